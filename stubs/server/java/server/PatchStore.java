package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The tests' data in memory, seeded from /seed/patch.json: each test (a book's test by its bookRelateId, as
 *  book_pages.json names them, or a barrier by its id) with its questions and earlier students' scores, the levels of each
 *  special, and per question how many earlier students answered it and got it wrong; each user's latest hand-in
 *  per test as it comes. */
public class PatchStore {

    static class Test {
        List<String> questions;
        List<Double> scores = new ArrayList<>();
    }

    /** A question; answer is the right one (type 33: "1" true, "0" false; type 4: "1" for "我答对了");
     *  stats: earlier students' [answered, wrong]. Sub-questions take their parent's type. */
    static class Question {
        String id, quesNo, quesTag, quesMainBody, analysis, answer;
        int quesType;
        Map<String, String> optionMap;
        List<String> resourcesIdList;
        List<Question> subQuestions;
        int[] stats = {0, 0};
    }

    /** A user's hand-in: the answers by question id and, per answered item, whether it was wrong. */
    static class Attempt {
        String testId;
        long seq;
        final Map<String, String> answers = new HashMap<>();
        final Map<String, Boolean> wrong = new HashMap<>();
        double seconds;
        int total, right;
        BigDecimal score;
    }

    static class Seed {
        Map<String, Test> tests;
        Map<String, List<String>> specials;
        Map<String, Question> questions;
    }

    final Seed seed = Store.seed("patch", Seed.class);
    /** userId → testId → the latest hand-in. */
    public final Map<String, Map<String, Attempt>> attempts = new HashMap<>();
    private long seq;

    PatchStore() {
        seed.questions.forEach((id, q) -> q.id = id);
    }

    Test test(String id) {
        Test test = seed.tests.get(id);
        if (test == null) {
            throw Call.refuse("暂无数据");
        }
        return test;
    }

    /** The answerable items of a question: its sub-questions, or itself. */
    static List<Question> items(Question q) {
        return q.subQuestions == null ? List.of(q) : q.subQuestions;
    }

    /** Marks "id:answer:seconds*..." (the answer may hold ':') against the test and keeps it as the user's latest. */
    Attempt mark(String userId, String testId, String answers) {
        Test test = test(testId);
        Map<String, Question> items = new HashMap<>();
        for (String id : test.questions) {
            for (Question item : items(seed.questions.get(id))) {
                items.put(item.id, item);
            }
        }
        Attempt a = new Attempt();
        a.testId = testId;
        a.seq = ++seq;
        a.total = items.size();
        for (String entry : answers.isEmpty() ? new String[0] : answers.split("\\*")) {
            int first = entry.indexOf(':');
            int last = entry.lastIndexOf(':');
            if (first < 0 || last == first || !items.containsKey(entry.substring(0, first))) {
                throw Call.refuse("提交的题号有误");
            }
            a.answers.put(entry.substring(0, first), entry.substring(first + 1, last).trim());
            a.seconds += Double.parseDouble(entry.substring(last + 1));
        }
        a.answers.values().removeIf(String::isEmpty);
        a.answers.forEach((id, answer) -> {
            Question item = items.get(id);
            // A key, "1"/"0" or a word: the same but for case and runs of spaces.
            boolean right = answer.replaceAll("\\s+", " ").equalsIgnoreCase(item.answer);
            a.wrong.put(id, !right);
            a.right += right ? 1 : 0;
        });
        a.score = a.total == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(a.right * 100.0 / a.total).setScale(2, RoundingMode.HALF_UP);
        attempts.computeIfAbsent(userId, k -> new HashMap<>()).put(testId, a);
        return a;
    }

    Attempt latest(String userId, String testId) {
        Attempt a = attempts.getOrDefault(userId, Map.of()).get(testId);
        if (a == null) {
            throw Call.refuse("请先提交答题卡");
        }
        return a;
    }

    /** The user's latest hand-in that holds the question, or refused. */
    Attempt latestWith(String userId, String questionId) {
        Attempt found = null;
        for (Attempt a : attempts.getOrDefault(userId, Map.of()).values()) {
            if (seed.tests.get(a.testId).questions.contains(questionId) && (found == null || a.seq > found.seq)) {
                found = a;
            }
        }
        if (found == null) {
            throw Call.refuse("请先提交答题卡");
        }
        return found;
    }

    /** Whether the hand-in passes: at least 60% right. */
    static boolean passed(Attempt a) {
        return a.right * 100 >= 60 * a.total;
    }

    /** The question as the app reads it; with a hand-in, also the right answer, the user's, whether it was wrong,
     *  the analysis and how many answered it and which share got it wrong. */
    Map<String, Object> out(Question q, String parentId, int type, Attempt a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", q.id);
        m.put("parentId", parentId);
        m.put("quesNo", q.quesNo);
        m.put("quesType", type);
        m.put("quesTag", q.quesTag);
        m.put("quesMainBody", q.quesMainBody);
        m.put("hasSubQues", q.subQuestions != null);
        m.put("optionMap", type == 33 && a != null ? Map.of("A", "正确", "B", "错误") : q.optionMap);
        m.put("resourcesIdList", q.resourcesIdList);
        if (q.subQuestions != null) {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Question sub : q.subQuestions) {
                subs.add(out(sub, q.id, type, a));
            }
            m.put("subQuestions", subs);
        }
        if (a != null) {
            m.put("analysis", q.analysis);
            if (q.answer != null) {
                m.put("answerMap", Map.of(q.quesNo, type == 33 ? ("1".equals(q.answer) ? "A" : "B") : q.answer));
                String user = a.answers.get(q.id);
                m.put("userAnswer", type == 33 && user != null ? ("1".equals(user) ? "A" : "0".equals(user) ? "B" : user) : user);
                m.put("isWrong", a.wrong.get(q.id));
                int done = q.stats[0];
                int wrong = q.stats[1];
                for (Map<String, Attempt> user2 : attempts.values()) {
                    for (Attempt other : user2.values()) {
                        if (other.wrong.containsKey(q.id)) {
                            done++;
                            wrong += other.wrong.get(q.id) ? 1 : 0;
                        }
                    }
                }
                m.put("totalUserCount", done);
                m.put("wrongRate", done == 0 ? 0 : (float) wrong / done);
            }
        }
        return m;
    }

    List<Map<String, Object>> questions(String testId, Attempt a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : test(testId).questions) {
            Question q = seed.questions.get(id);
            list.add(out(q, "0", q.quesType, a));
        }
        return list;
    }

    /** The report of the user's latest hand-in: counts, rate, score, time, the share of other students' scores it
     *  beats, and the questions with their wrong flags. */
    Map<String, Object> report(String userId, String testId) {
        Attempt a = latest(userId, testId);
        List<Double> others = new ArrayList<>(test(testId).scores);
        attempts.forEach((user, tests) -> {
            if (!user.equals(userId) && tests.containsKey(testId)) {
                others.add(tests.get(testId).score.doubleValue());
            }
        });
        long beaten = others.stream().filter(s -> s < a.score.doubleValue()).count();
        long seconds = Math.round(a.seconds);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalTime", String.format("%02d:%02d", seconds / 60, seconds % 60));
        m.put("rightRate", (a.total == 0 ? 0 : a.right * 100 / a.total) + "%");
        m.put("totalScore", a.score.toPlainString());
        m.put("totalDefeat", (others.isEmpty() ? 0 : beaten * 100 / others.size()) + "%");
        m.put("totalCount", a.total);
        m.put("rigthCount", a.right);
        m.put("wrongCount", a.wrong.size() - a.right);
        m.put("unanswerCount", a.total - a.wrong.size());
        m.put("quesList", questions(testId, a));
        return m;
    }
}
