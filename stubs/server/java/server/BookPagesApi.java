package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A book's pages: the banners, a book's details with its resource directories, its companion tests (and
 *  which the user handed in), a resource's play address and its files, and the user's counts of questions
 *  entered from paper books and done online. */
class BookPagesApi {

    static void register(PeakServer server) {
        BookPagesStore pages = server.pages;

        server.route("/api/book/banners", call -> pages.seed.banners);

        server.route("/api/book/detail", call -> {
            String bookId = call.param("bookId");
            BookStore.Book book = server.books.byId(bookId);
            if (book == null) {
                throw Call.refuse("未找到该书");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", book.id);
            detail.put("bookName", book.bookName);
            detail.put("bookDesc", book.bookDesc);
            detail.put("coverUrl", book.coverUrl);
            detail.put("grade", book.grade);
            detail.put("studyPeriod", book.studyPeriod);
            detail.put("price", book.price);
            detail.put("resDirList", pages.resources(bookId));
            detail.put("resCount", pages.resCount(bookId));
            detail.put("haveBookQuestions", server.wrong.seed.dirs.containsKey(bookId));
            detail.put("haveBookRelates", !pages.relates(bookId).isEmpty());
            return detail;
        });

        server.route("/api/book/relates", call -> pages.relates(call.param("bookId"), call.user().id));

        server.route("/api/book/patchTests", call -> pages.relates(call.param("bookId")));

        server.route("/api/book/resUrl", call -> {
            BookPagesStore.Res res = pages.res(call.param("resId"));
            if (res == null) {
                throw Call.refuse("资源不存在");
            }
            return "http://127.0.0.1:" + server.port() + "/" + res.downloadUrl;
        });

        server.route("/api/book/file", call -> {
            byte[] file = BookPagesStore.file(call.param("name"));
            if (file == null) {
                throw Call.refuse("文件不存在");
            }
            return file;
        });

        server.route("/api/book/statistics", call -> {
            String userId = call.user().id;
            int online = 0;
            for (int questions : pages.answered.getOrDefault(userId, Map.of()).values()) {
                online += questions;
            }
            List<Map<String, Integer>> statistics = new ArrayList<>();
            statistics.add(Map.of("quesFrom", 1, "count", server.wrong.wrongQuestions(userId).size()));
            statistics.add(Map.of("quesFrom", 2, "count", online));
            return statistics;
        });
    }
}
