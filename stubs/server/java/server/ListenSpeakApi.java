package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Listen-and-speak endpoints: regions, a region's special types and simulated papers, paged items,
 *  a paper's items, an item's problems, audio files and their address, and hand-in, which marks the
 *  answers into the report and keeps the user's score. */
class ListenSpeakApi {

    static void register(PeakServer server) {
        ListenSpeakStore ls = new ListenSpeakStore();

        server.route("/api/listenspeak/regions", call -> ls.seed.regions);

        server.route("/api/listenspeak/home", call -> {
            ListenSpeakStore.Region region = ls.region(call.param("regionId"));
            int period = number(call.param("studyPeriod"), 0);
            List<Map<String, Object>> specials = new ArrayList<>();
            for (int type = 1; type < ListenSpeakStore.TYPE_NAMES.length; type++) {
                for (ListenSpeakStore.Special s : ls.seed.specials) {
                    if (s.regionId.equals(region.id) && s.studyPeriod == period && s.type == type) {
                        Map<String, Object> special = new LinkedHashMap<>();
                        special.put("index", period);
                        special.put("name", ListenSpeakStore.TYPE_NAMES[type]);
                        special.put("type", type);
                        special.put("region", region);
                        special.put("count", ls.doneBy(region.id, period, type));
                        specials.add(special);
                        break;
                    }
                }
            }
            List<Map<String, Object>> papers = new ArrayList<>();
            for (ListenSpeakStore.Paper p : ls.seed.papers) {
                if (p.regionId.equals(region.id) && p.studyPeriod == period) {
                    papers.add(Map.of("title", p.title, "paperId", p.paperId));
                }
            }
            return Map.of("specials", specials, "fangzhens", papers);
        });

        server.route("/api/listenspeak/specials", call -> {
            String city = call.required("cityId", "请选择地区");
            int period = number(call.param("studyPeriod"), 0);
            int type = number(call.required("type", "请选择专项"), 0);
            int page = Math.max(1, number(call.param("pageNum"), 1));
            int size = Math.max(1, number(call.param("pageSize"), 10));
            List<ListenSpeakStore.Special> all = new ArrayList<>();
            for (ListenSpeakStore.Special s : ls.seed.specials) {
                if (s.regionId.equals(city) && s.type == type && (period <= 0 || s.studyPeriod == period)) {
                    all.add(s);
                }
            }
            Store.User user = call.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(ls.item(all.get(i), user));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("hasNextPage", page * size < all.size());
            result.put("nextPage", page + 1);
            result.put("list", list);
            return result;
        });

        server.route("/api/listenspeak/paper", call -> {
            Store.User user = call.userOrNull();
            List<Map<String, Object>> items = new ArrayList<>();
            for (String id : ls.paper(call.param("paperId")).specials) {
                items.add(ls.item(ls.special(id), user));
            }
            return items;
        });

        server.route("/api/listenspeak/problems", call -> {
            ListenSpeakStore.Special s = ls.special(call.param("specialId"));
            Store.User user = call.userOrNull();
            if (user != null) {
                ls.started.put(user.id + "/" + s.id, System.currentTimeMillis());
            }
            return s.problems;
        });

        server.route("/api/listenspeak/audioUrl", call -> {
            String name = call.required("fileName", "缺少音频文件名");
            if (ListenSpeakStore.audio(name) == null) {
                throw Call.refuse("音频不存在");
            }
            return "http://127.0.0.1:" + server.port() + "/api/listenspeak/audio?name=" + name;
        });

        server.route("/api/listenspeak/audio", call -> {
            byte[] audio = ListenSpeakStore.audio(call.param("name"));
            if (audio == null) {
                throw Call.refuse("音频不存在");
            }
            return audio;
        });

        server.route("/api/listenspeak/submit", call -> submit(ls, call));
    }

    /** Marks the answers of the handed-in items (a paper's, or else those answered): a choice scores the
     *  question's points when it matches the key, a spoken one its share of the engine's 0-100 score. */
    private static Map<String, Object> submit(ListenSpeakStore ls, Call call) {
        Store.User user = call.user();
        Map<String, String> given = new LinkedHashMap<>();
        Set<ListenSpeakStore.Special> specials = new LinkedHashSet<>();
        if (!call.param("paperId").isEmpty()) {
            for (String id : ls.paper(call.param("paperId")).specials) {
                specials.add(ls.special(id));
            }
        }
        for (String one : call.param("problemIdsAnswers").split("\\*")) {
            if (one.isEmpty()) {
                continue;
            }
            String[] part = one.split(":", -1);
            if (part.length != 5) {
                throw Call.refuse("答案格式错误");
            }
            String id = part[1].isEmpty() ? part[0] : part[1];
            ListenSpeakStore.Problem q = ls.questions.get(id);
            if (q == null || (!part[1].isEmpty() && !part[0].equals(q.parentId))) {
                throw Call.refuse("题目不存在");
            }
            given.put(id, q.type >= 4 ? part[4] : part[3]);
            if (call.param("paperId").isEmpty()) {
                specials.add(ls.specialOfQuestion.get(id));
            }
        }
        if (specials.isEmpty()) {
            throw Call.refuse("请先答题");
        }
        List<Map<String, Object>> details = new ArrayList<>();
        int score = 0, right = 0;
        long start = System.currentTimeMillis();
        for (ListenSpeakStore.Special s : specials) {
            List<ListenSpeakStore.Problem> questions = ls.questionsOf(s);
            int worth = s.totalScore / questions.size(), itemScore = 0;
            for (ListenSpeakStore.Problem q : questions) {
                String answer = given.getOrDefault(q.id, "");
                int got = q.type >= 4 ? (int) Math.round(worth * Math.min(100, Math.max(0, number(answer, 0))) / 100.0)
                        : answer.equals(ls.keys.get(q.id)) ? worth : 0;
                itemScore += got;
                right += got == worth ? 1 : 0;
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("order", details.size() + 1);
                detail.put("content", answer);
                detail.put("correctCount", worth);
                detail.put("useTime", got);
                details.add(detail);
            }
            score += itemScore;
            ls.lastScores.computeIfAbsent(user.id, k -> new LinkedHashMap<>()).put(s.id, itemScore);
            start = Math.min(start, ls.started.getOrDefault(user.id + "/" + s.id, start));
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("questionCount", details.size());
        report.put("rightCount", right);
        report.put("wrongCount", details.size() - right);
        report.put("rate", right / (double) details.size());
        report.put("score", score);
        report.put("useTime", (System.currentTimeMillis() - start) / 1000);
        report.put("details", details);
        return report;
    }

    private static int number(String text, int otherwise) {
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
