package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The wrong-question area's data in memory: books' directories, the questions of each section and their media,
 *  seeded from /seed/wrong.json, and each user's marks (section id to the ids of the questions marked wrong),
 *  seeded there too and changed by entering. */
public class WrongStore {

    /** A chapter (children: its sections) or a section; wrongQuesCount is the user's, filled per answer. */
    static class Dir {
        String id, dirName, parentDirId, delFlag = "0";
        long bookId;
        int dirLevel, wrongQuesCount;
        List<Dir> children;
    }

    /** A group of numbered questions in a section, as the seed lists them. */
    static class Group {
        String title;
        int quesType;
        List<String> quesList;
    }

    /** A question; its sub-questions are made from it when sent. */
    static class Question {
        String id, quesNo, quesTag, quesMainBody, analysis, userAnswer;
        int quesType;
        long dirId;
        boolean hasSubQues;
        Map<String, String> optionMap, answerMap;
        List<String> resourcesIdList;
        List<Map<String, Object>> subQuestions;
    }

    static class Seed {
        Map<String, List<Dir>> dirs;
        Map<String, List<Group>> sections;
        Map<String, Question> questions;
        Map<String, Map<String, Set<String>>> marks;
    }

    /** The kinds of wrong questions the book of wrong questions is sorted by, in its order. */
    static final Map<Integer, String> SPECIALS = new LinkedHashMap<>();

    static {
        SPECIALS.put(1, "听力理解");
        SPECIALS.put(2, "完形填空");
        SPECIALS.put(3, "阅读理解");
        SPECIALS.put(4, "写作");
        SPECIALS.put(20, "词汇与语法");
        SPECIALS.put(31, "阅读理解七选五");
        SPECIALS.put(32, "语法填空");
        SPECIALS.put(33, "短文改错");
    }

    final Seed seed = Store.seed("wrong", Seed.class);
    /** User id to section id to the ids of the questions the user marked wrong there. */
    final Map<String, Map<String, Set<String>>> marks = seed.marks;

    /** The kind a question type is counted under: the two vocabulary and grammar types are one. */
    static int special(int quesType) {
        return quesType == 21 || quesType == 22 ? 20 : quesType;
    }

    List<Group> section(String dirId) {
        List<Group> groups = seed.sections.get(dirId);
        if (groups == null) {
            throw Call.refuse("未找到该节");
        }
        return groups;
    }

    Set<String> wrong(String userId, String dirId) {
        return marks.getOrDefault(userId, Map.of()).getOrDefault(dirId, Set.of());
    }

    /** Applies "questionId:flag*..." to the user's marks of the section: flag 0 marks the question wrong, 1 takes
     *  the mark off. The section counts as entered by the user from then on. */
    void mark(String userId, String dirId, String answers) {
        Set<String> ids = new LinkedHashSet<>();
        for (Group group : section(dirId)) {
            ids.addAll(group.quesList);
        }
        Map<String, String> flags = new LinkedHashMap<>();
        for (String pair : answers.split("\\*")) {
            String[] parts = pair.split(":");
            if (parts.length != 2 || !ids.contains(parts[0]) || !parts[1].matches("[01]")) {
                throw Call.refuse("提交的题号有误");
            }
            flags.put(parts[0], parts[1]);
        }
        Set<String> wrong = marks.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(dirId, k -> new LinkedHashSet<>());
        flags.forEach((id, flag) -> {
            if (flag.equals("0")) {
                wrong.add(id);
            } else {
                wrong.remove(id);
            }
        });
    }

    /** The book's chapters and sections, each with how many questions the user marked wrong in it. */
    List<Dir> dirs(String bookId, String userId) {
        List<Dir> chapters = seed.dirs.get(bookId);
        if (chapters == null) {
            throw Call.refuse("未找到该书");
        }
        for (Dir chapter : chapters) {
            chapter.wrongQuesCount = 0;
            for (Dir section : chapter.children) {
                section.wrongQuesCount = wrong(userId, section.id).size();
                chapter.wrongQuesCount += section.wrongQuesCount;
            }
        }
        return chapters;
    }

    /** The user's wrong questions, by section in seed order, then by their order in the section. */
    List<Question> wrongQuestions(String userId) {
        List<Question> list = new ArrayList<>();
        for (Map.Entry<String, List<Group>> section : seed.sections.entrySet()) {
            Set<String> wrong = wrong(userId, section.getKey());
            for (Group group : section.getValue()) {
                for (String id : group.quesList) {
                    if (wrong.contains(id)) {
                        list.add(seed.questions.get(id));
                    }
                }
            }
        }
        return list;
    }

    /** The question as the wrong-question pages show it: with one sub-question holding its options, answer and
     *  how many users entered its section (totalUserCount) and which share of them marked it wrong (wrongRate). */
    Question withStatistics(Question q) {
        String dirId = String.valueOf(q.dirId);
        int done = 0;
        int wrong = 0;
        for (Map<String, Set<String>> user : marks.values()) {
            if (user.containsKey(dirId)) {
                done++;
                wrong += user.get(dirId).contains(q.id) ? 1 : 0;
            }
        }
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("id", q.id);
        sub.put("quesNo", q.quesNo);
        sub.put("quesType", q.quesType);
        sub.put("optionMap", q.optionMap);
        sub.put("answerMap", q.answerMap);
        sub.put("analysis", q.analysis);
        sub.put("totalUserCount", String.valueOf(done));
        sub.put("wrongRate", done == 0 ? 0.0 : (double) wrong / done);
        Question question = PeakServer.GSON.fromJson(PeakServer.GSON.toJson(q), Question.class);
        question.subQuestions = List.of(sub);
        return question;
    }
}
