package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Listen-and-speak data: regions, items (specials) with their problems and answer keys, simulated papers
 *  (seed listenspeak.json, audio under /seed/audio/), and each user's last score per item. */
class ListenSpeakStore {

    static final String[] TYPE_NAMES = {"", "短对话理解", "长对话理解", "短文理解", "跟读与模仿", "朗读"};

    static class Region {
        String id, code, parentId, name;
        int level;
    }

    static class Problem {
        String id, parentId, title, question, key;
        int type, number;
        Map<String, String> options;
        List<Problem> subProblems;
    }

    static class Special {
        String id, regionId, title, content;
        int studyPeriod, type, totalScore;
        List<Problem> problems;
    }

    static class Paper {
        String paperId, regionId, title;
        int studyPeriod;
        List<String> specials;
    }

    static class Seed {
        List<Region> regions;
        List<Special> specials;
        List<Paper> papers;
    }

    final Seed seed = Store.seed("listenspeak", Seed.class);
    /** Answer keys by question id; the problems sent out carry none. */
    final Map<String, String> keys = new HashMap<>();
    /** The questions a hand-in marks, in order, by id: a problem, or the sub-problems of one. */
    final Map<String, Problem> questions = new LinkedHashMap<>();
    final Map<String, Special> specialOfQuestion = new HashMap<>();
    /** user id → item id → last score. */
    final Map<String, Map<String, Integer>> lastScores = new HashMap<>();
    /** user id + item id → when its problems were last fetched. */
    final Map<String, Long> started = new HashMap<>();

    ListenSpeakStore() {
        for (Special s : seed.specials) {
            for (Problem p : s.problems) {
                p.type = s.type;
                for (Problem sub : p.subProblems == null ? List.<Problem>of() : p.subProblems) {
                    sub.type = s.type;
                    sub.parentId = p.id;
                    index(s, sub);
                }
                if (p.subProblems == null) {
                    index(s, p);
                }
            }
        }
    }

    private void index(Special s, Problem q) {
        questions.put(q.id, q);
        specialOfQuestion.put(q.id, s);
        keys.put(q.id, q.key);
        q.key = null;
    }

    Region region(String id) {
        for (Region r : seed.regions) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        throw Call.refuse("地区不存在");
    }

    Special special(String id) {
        for (Special s : seed.specials) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw Call.refuse("专项不存在");
    }

    Paper paper(String id) {
        for (Paper p : seed.papers) {
            if (p.paperId.equals(id)) {
                return p;
            }
        }
        throw Call.refuse("试卷不存在");
    }

    /** The item's questions in hand-in order. */
    List<Problem> questionsOf(Special s) {
        List<Problem> list = new ArrayList<>();
        for (Problem p : s.problems) {
            if (p.subProblems == null) {
                list.add(p);
            } else {
                list.addAll(p.subProblems);
            }
        }
        return list;
    }

    /** A row of an item list, with the user's last score (null for none or signed out). */
    Map<String, Object> item(Special s, Store.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", s.id);
        item.put("title", s.title);
        item.put("content", s.content);
        item.put("type", s.type);
        item.put("problemCount", questionsOf(s).size());
        item.put("totalScore", s.totalScore);
        Integer last = user == null ? null : lastScores.getOrDefault(user.id, Map.of()).get(s.id);
        item.put("lastRecord", last == null ? null : Map.of("score", last));
        return item;
    }

    /** How many users have handed in an item of this type, region and study period. */
    int doneBy(String regionId, int studyPeriod, int type) {
        int count = 0;
        for (Map<String, Integer> scores : lastScores.values()) {
            for (Special s : seed.specials) {
                if (s.regionId.equals(regionId) && s.studyPeriod == studyPeriod && s.type == type && scores.containsKey(s.id)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    static byte[] audio(String name) {
        if (!name.matches("[0-9a-zA-Z_-]+\\.mp3")) {
            return null;
        }
        return Store.file("audio/" + name);
    }
}
