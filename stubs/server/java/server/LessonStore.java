package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Net lessons, in memory: seeded from /seed/lessons.json; who owns which lesson and the comments. */
class LessonStore {

    static class Lesson {
        String key, img, title, grade, subject, price, disprice, validitytime, details;
        int buyers, isunsub;
        List<Node> catalogue;
    }

    /** A chapter (children) or a video (size in MB). */
    static class Node {
        String title;
        int size;
        List<Node> children;
    }

    static class Subject {
        String key, name;
    }

    static class Comment {
        String user, key, content;
    }

    static class Seed {
        List<Subject> subjects;
        Map<String, List<String>> owned;
        List<Comment> comments;
        List<Lesson> lessons;
    }

    final Seed seed = Store.seed("lessons", Seed.class);

    Lesson lesson(String key) {
        for (Lesson lesson : seed.lessons) {
            if (lesson.key.equals(key)) {
                return lesson;
            }
        }
        throw Call.refuse("课程不存在");
    }

    boolean owns(String user, String key) {
        return seed.owned.getOrDefault(user, new ArrayList<>()).contains(key);
    }

    synchronized boolean commented(String user, String key) {
        for (Comment c : seed.comments) {
            if (c.user.equals(user) && c.key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** The videos under these nodes. */
    static List<Node> videos(List<Node> nodes) {
        List<Node> videos = new ArrayList<>();
        for (Node node : nodes) {
            if (node.children == null) {
                videos.add(node);
            } else {
                videos.addAll(videos(node.children));
            }
        }
        return videos;
    }
}
