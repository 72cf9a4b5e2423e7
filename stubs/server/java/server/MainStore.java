package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The main screen's data in memory, seeded from /seed/main.json: the newest app version and its file, the exercise
 *  barriers, and the seeded questions with the teachers' answers; follows (同问), views and passed barriers as they come. */
public class MainStore {

    /** The newest version; version is compared part by part with the app's. */
    public static class Version {
        public String id, version, downloadUrl, updateDesc, createDate, file;
        public int platform;
    }

    /** A group of barriers of one study period: type 1 specials, 2 comprehensive barriers in order. */
    static class Group {
        String title;
        int type, studyPeriod;
        List<Barrier> items;
    }

    static class Barrier {
        String id, title;
        int barrierType, special, grade, studyPeriod, userCount;
        boolean enable;
    }

    /** A teacher's answer to a question, which makes it explained. */
    static class Answer {
        String answerUserId, answerDesc, answerDescImgs, answerDate;
    }

    static class Seed {
        Version version;
        List<Group> groups;
        List<AskStore.Ask> asks;
        Map<String, Answer> answers;
    }

    /** 同问 this many times, a question waits for a teacher. */
    static final int ASK_COUNT_THRESHOLD = 10;

    private final Seed seed = Store.seed("main", Seed.class);
    public final Version version = seed.version;
    final List<Group> groups = seed.groups;
    final List<AskStore.Ask> asks = seed.asks;
    final Map<String, Answer> answers = seed.answers;
    /** askId → the users who follow it (同问). */
    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, Integer> views = new HashMap<>();
    final Map<String, Integer> shares = new HashMap<>();
    /** userId → the barriers the user passed. */
    public final Map<String, Set<String>> passed = new HashMap<>();

    /** The barriers of the study period; for a user (else null) a comprehensive barrier opens once the one before is passed. */
    List<Group> barriers(int studyPeriod, String userId) {
        Set<String> done = passed.getOrDefault(userId, new HashSet<>());
        List<Group> result = new ArrayList<>();
        for (Group group : groups) {
            if (group.studyPeriod == studyPeriod) {
                for (int i = 0; i < group.items.size(); i++) {
                    group.items.get(i).enable = group.type == 1 || i == 0 || done.contains(group.items.get(i - 1).id);
                }
                result.add(group);
            }
        }
        return result;
    }

    Set<String> followers(String askId) {
        return follows.computeIfAbsent(askId, id -> new HashSet<>());
    }
}
