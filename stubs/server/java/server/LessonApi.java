package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Net lesson endpoints (the other API version: answers carry "body"): search, sections and grades,
 *  a grade's subjects, a lesson for the signed-in user, its catalogue, its detail, and commenting on it. */
class LessonApi {

    static void register(PeakServer server) {
        LessonStore ls = new LessonStore();

        server.route("/api/lesson/search", call -> {
            String keyword = call.param("keyword").trim();
            List<LessonStore.Lesson> found = new ArrayList<>();
            for (LessonStore.Lesson l : ls.seed.lessons) {
                if (l.title.contains(keyword) && (call.param("grade").isEmpty() || l.grade.equals(call.param("grade")))
                        && (call.param("subject").isEmpty() || l.subject.equals(call.param("subject")))) {
                    found.add(l);
                }
            }
            if ("1".equals(call.param("sortingmode"))) {
                found.sort(Comparator.comparingInt((LessonStore.Lesson l) -> l.buyers).reversed());
            }
            int step = Math.max(1, number(call.param("step"), 10));
            int from = Math.max(0, (number(call.param("page"), 1) - 1) * step);
            List<Map<String, Object>> items = new ArrayList<>();
            for (LessonStore.Lesson l : found.subList(Math.min(from, found.size()), Math.min(from + step, found.size()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("key", l.key);
                item.put("img", l.img);
                item.put("title", l.title);
                item.put("period", LessonStore.videos(l.catalogue).size());
                item.put("buyers", l.buyers);
                item.put("price", l.price);
                item.put("disprice", l.disprice);
                items.add(item);
            }
            return items;
        });

        server.route("/api/lesson/sections", call -> {
            List<Map<String, Object>> sections = new ArrayList<>();
            for (Store.Period p : server.store.grades) {
                List<Map<String, Object>> grades = new ArrayList<>();
                for (Store.Grade g : p.grades) {
                    grades.add(Map.of("id", g.id, "name", g.title));
                }
                sections.add(Map.of("catalogKey", String.valueOf(p.id), "catalogName", p.title, "resourceList", grades));
            }
            return Map.of("list", sections);
        });

        server.route("/api/lesson/subjects", call -> {
            List<LessonStore.Subject> subjects = new ArrayList<>();
            for (LessonStore.Subject s : ls.seed.subjects) {
                for (LessonStore.Lesson l : ls.seed.lessons) {
                    if (l.grade.equals(call.param("key")) && l.subject.equals(s.key)) {
                        subjects.add(s);
                        break;
                    }
                }
            }
            return Map.of("list", subjects);
        });

        server.route("/api/lesson/lesson", call -> {
            Store.User user = call.user();
            LessonStore.Lesson l = ls.lesson(call.param("key"));
            return Map.of("title", l.title, "validitytime", l.validitytime,
                    "isown", ls.owns(user.id, l.key) ? 1 : 0, "iscomment", ls.commented(user.id, l.key) ? 1 : 0);
        });

        server.route("/api/lesson/catalogue", call -> {
            LessonStore.Lesson l = ls.lesson(call.param("key"));
            int size = 0;
            for (LessonStore.Node video : LessonStore.videos(l.catalogue)) {
                size += video.size;
            }
            return Map.of("title", l.title, "children", l.catalogue,
                    "mediacount", LessonStore.videos(l.catalogue).size(), "mediasize", size + "M");
        });

        server.route("/api/lesson/detail", call -> {
            LessonStore.Lesson l = ls.lesson(call.param("key"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("title", l.title);
            detail.put("buyers", l.buyers);
            detail.put("validitytime", l.validitytime);
            detail.put("price", l.price);
            detail.put("disprice", l.disprice);
            detail.put("isunsub", l.isunsub);
            detail.put("details", l.details);
            return detail;
        });

        server.route("/api/lesson/comment", call -> {
            Store.User user = call.user();
            LessonStore.Lesson l = ls.lesson(call.param("key"));
            String content = call.required("content", "请输入评论内容").trim();
            if (!ls.owns(user.id, l.key)) {
                throw Call.refuse("购买后才能评论");
            }
            synchronized (ls) {
                if (ls.commented(user.id, l.key)) {
                    throw Call.refuse("已评论过该课程");
                }
                LessonStore.Comment c = new LessonStore.Comment();
                c.user = user.id;
                c.key = l.key;
                c.content = content;
                ls.seed.comments.add(c);
                return c;
            }
        });
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
