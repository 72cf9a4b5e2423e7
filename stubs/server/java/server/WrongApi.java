package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Wrong-question endpoints: a section's question numbers with the user's marks, saving marks, a book's
 *  directories with the user's counts, the user's wrong questions counted by kind and listed page by page, and
 *  the questions' media files. */
class WrongApi {

    static final int PAGE_SIZE = 5;

    static void register(PeakServer server) {
        WrongStore wrong = server.wrong;

        server.route("/api/wrong/questions", call -> {
            String userId = call.user().id;
            String dirId = call.param("dirId");
            List<Map<String, Object>> groups = new ArrayList<>();
            for (WrongStore.Group group : wrong.section(dirId)) {
                List<Map<String, Object>> numbers = new ArrayList<>();
                for (String id : group.quesList) {
                    WrongStore.Question q = wrong.seed.questions.get(id);
                    Map<String, Object> number = new LinkedHashMap<>();
                    number.put("quesNo", q.quesNo);
                    number.put("quesType", q.quesType);
                    number.put("questionId", q.id);
                    number.put("wrong", wrong.wrong(userId, dirId).contains(id));
                    numbers.add(number);
                }
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("title", group.title);
                g.put("quesType", group.quesType);
                g.put("quesList", numbers);
                groups.add(g);
            }
            return groups;
        });

        server.route("/api/wrong/submit", call -> {
            String userId = call.user().id;
            wrong.mark(userId, call.param("dirId"), call.required("answers", "请先选择题号再提交"));
            return true;
        });

        server.route("/api/wrong/dirs", call -> {
            String userId = call.user().id;
            String bookId = call.param("bookId");
            if (server.books.byId(bookId) == null) {
                throw Call.refuse("未找到该书");
            }
            return wrong.dirs(bookId, userId);
        });

        server.route("/api/wrong/statistics", call -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (WrongStore.Question q : wrong.wrongQuestions(call.user().id)) {
                counts.merge(WrongStore.special(q.quesType), 1, Integer::sum);
            }
            List<Map<String, String>> statistics = new ArrayList<>();
            WrongStore.SPECIALS.forEach((special, title) -> {
                if (counts.containsKey(special)) {
                    Map<String, String> s = new LinkedHashMap<>();
                    s.put("special", String.valueOf(special));
                    s.put("count", String.valueOf(counts.get(special)));
                    s.put("title", title);
                    statistics.add(s);
                }
            });
            return statistics;
        });

        server.route("/api/wrong/list", call -> {
            String special = call.required("special", "请选择错题类型");
            int pageNum = Math.max(1, Integer.parseInt(call.param("page").isEmpty() ? "1" : call.param("page")));
            List<WrongStore.Question> all = new ArrayList<>();
            for (WrongStore.Question q : wrong.wrongQuestions(call.user().id)) {
                if (String.valueOf(WrongStore.special(q.quesType)).equals(special)) {
                    all.add(q);
                }
            }
            List<WrongStore.Question> list = new ArrayList<>();
            int start = (pageNum - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(all.size(), start + PAGE_SIZE); i++) {
                list.add(wrong.withStatistics(all.get(i)));
            }
            int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            List<Integer> numbers = new ArrayList<>();
            for (int i = 1; i <= pages; i++) {
                numbers.add(i);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", PAGE_SIZE);
            page.put("size", list.size());
            page.put("startRow", list.isEmpty() ? 0 : start + 1);
            page.put("endRow", start + list.size());
            page.put("total", all.size());
            page.put("pages", pages);
            page.put("firstPage", 1);
            page.put("lastPage", pages);
            page.put("prePage", pageNum > 1 ? pageNum - 1 : 0);
            page.put("nextPage", pageNum < pages ? pageNum + 1 : 0);
            page.put("isFirstPage", pageNum == 1);
            page.put("isLastPage", pageNum >= pages);
            page.put("hasPreviousPage", pageNum > 1);
            page.put("hasNextPage", pageNum < pages);
            page.put("navigatePages", 8);
            page.put("navigatepageNums", numbers);
            page.put("list", list);
            return page;
        });

        // Each media file a seed question names (api/wrong/resource/<name>) is sent as it is.
        for (WrongStore.Question q : wrong.seed.questions.values()) {
            for (String id : q.resourcesIdList == null ? List.<String>of() : q.resourcesIdList) {
                server.route("/" + id, call -> Store.file("wrong/" + id.substring(id.lastIndexOf('/') + 1)));
            }
        }
    }
}
