package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The pages of a book in memory, seeded from /seed/book_pages.json: the banners, each book's resource
 *  directories and companion tests, and which tests each user has handed in (user id to test id to the
 *  number of questions answered in it), added to by {@link #markAnswered}. Resource files are in /seed/book/. */
public class BookPagesStore {

    /** A directory (subDirList: its sub-directories) or a sub-directory (resList: its resources). */
    static class Dir {
        String id, dirName;
        long bookId;
        int dirLevel;
        List<Dir> subDirList;
        List<Res> resList;
    }

    static class Res {
        String id, resName, downloadUrl;
        int resType;
        Map<String, String> resLrc;
    }

    /** A companion test of a book: type 1 before, 2 while, 3 after studying it. */
    static class Relate {
        String id, title;
        long bookId;
        int type;
        Boolean hasAnswered;
    }

    static class Seed {
        List<Map<String, Object>> banners;
        Map<String, List<Dir>> resources;
        Map<String, List<Relate>> relates;
        Map<String, Map<String, Integer>> answered;
    }

    final Seed seed = Store.seed("book_pages", Seed.class);
    public final Map<String, Map<String, Integer>> answered = seed.answered;

    List<Dir> resources(String bookId) {
        return seed.resources.getOrDefault(bookId, List.of());
    }

    int resCount(String bookId) {
        int count = 0;
        for (Dir dir : resources(bookId)) {
            for (Dir sub : dir.subDirList) {
                count += sub.resList.size();
            }
        }
        return count;
    }

    Res res(String resId) {
        for (List<Dir> dirs : seed.resources.values()) {
            for (Dir dir : dirs) {
                for (Dir sub : dir.subDirList) {
                    for (Res res : sub.resList) {
                        if (res.id.equals(resId)) {
                            return res;
                        }
                    }
                }
            }
        }
        return null;
    }

    List<Relate> relates(String bookId) {
        return seed.relates.getOrDefault(bookId, List.of());
    }

    /** The book's tests, each marked handed in or not by that user. */
    List<Relate> relates(String bookId, String userId) {
        List<Relate> list = new ArrayList<>();
        for (Relate relate : relates(bookId)) {
            Relate r = PeakServer.GSON.fromJson(PeakServer.GSON.toJson(relate), Relate.class);
            r.hasAnswered = answered.getOrDefault(userId, Map.of()).containsKey(relate.id);
            list.add(r);
        }
        return list;
    }

    /** Records that the user handed in that test with that many questions answered. */
    public void markAnswered(String userId, String relateId, int questions) {
        answered.computeIfAbsent(userId, k -> new HashMap<>()).put(relateId, questions);
    }

    static byte[] file(String name) {
        if (!name.matches("[\\w.]+")) {
            return null;
        }
        return Store.file("book/" + name);
    }
}
