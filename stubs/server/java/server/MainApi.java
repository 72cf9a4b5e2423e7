package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Main screen endpoints: the newest version and its file, the exercise barriers, and the 精讲 questions (waiting and
 *  explained lists, paged and filtered, the user's own, detail, 同问 and a link to share). Questions are the seeded ones
 *  and those users ask (AskStore). */
class MainApi {

    static void register(PeakServer server) {
        Store store = server.store;
        MainStore main = server.main;

        server.route("/api/main/version", call -> {
            if (!call.param("platform").equals(String.valueOf(main.version.platform))) {
                throw Call.refuse("没有该平台的版本");
            }
            return main.version;
        });

        server.route("/api/main/apk", call -> Store.file(main.version.file));

        server.route("/api/exercise/guestBarriers", call -> main.barriers(2, null));

        server.route("/api/exercise/barriers", call -> {
            Store.User user = call.user();
            return main.barriers(user.studyPeriod, user.id);
        });

        server.route("/api/jingjiang/questions", call -> {
            Store.User user = call.user();
            return page(call, main, store, user, filter(server, call.param("type"), call.param("gradeId"), call.param("tag"), null));
        });

        server.route("/api/jingjiang/guestQuestions", call ->
                page(call, main, store, null, filter(server, call.param("type"), call.param("gradeId"), call.param("tag"), null)));

        server.route("/api/jingjiang/myQuestions", call -> {
            Store.User user = call.user();
            return page(call, main, store, user, filter(server, call.param("type"), "", "", user.id));
        });

        server.route("/api/jingjiang/follow", call -> {
            Store.User user = call.user();
            AskStore.Ask ask = find(server, call.param("askId"));
            if (ask.askUserId.equals(user.id)) {
                throw Call.refuse("不能同问自己的问题");
            }
            if (!main.followers(ask.id).add(user.id)) {
                throw Call.refuse("您已同问过");
            }
            ask.askCount++;
            return true;
        });

        server.route("/api/jingjiang/detail", call -> {
            AskStore.Ask ask = find(server, call.param("askId"));
            main.views.merge(ask.id, 1, Integer::sum);
            return row(main, store, ask, call.userOrNull());
        });

        server.route("/api/jingjiang/shareUrl", call -> {
            AskStore.Ask ask = find(server, call.param("askId"));
            main.shares.merge(ask.id, 1, Integer::sum);
            return "http://127.0.0.1:" + server.port() + "/api/jingjiang/detail?askId=" + ask.id;
        });
    }

    /** Seeded and asked questions of the type ("1" explained, "2" waiting), newest first; "" grade or tag for all. */
    private static List<AskStore.Ask> filter(PeakServer server, String type, String grade, String tag, String askUserId) {
        List<AskStore.Ask> result = new ArrayList<>();
        for (AskStore.Ask ask : all(server)) {
            if (String.valueOf(ask.type).equals(type) && (grade.isEmpty() || grade.equals(String.valueOf(ask.grade)))
                    && (tag.isEmpty() || tag.equals(ask.tag)) && (askUserId == null || askUserId.equals(ask.askUserId))) {
                result.add(ask);
            }
        }
        result.sort(Comparator.comparing((AskStore.Ask ask) -> ask.createDate).reversed());
        return result;
    }

    private static List<AskStore.Ask> all(PeakServer server) {
        List<AskStore.Ask> all = new ArrayList<>(server.main.asks);
        all.addAll(server.ask.asks);
        return all;
    }

    private static AskStore.Ask find(PeakServer server, String askId) {
        for (AskStore.Ask ask : all(server)) {
            if (ask.id.equals(askId)) {
                return ask;
            }
        }
        throw Call.refuse("问题不存在");
    }

    /** Page pageNum (from 1) of pageSize rows, with the paging fields the app reads. */
    private static Map<String, Object> page(Call call, MainStore main, Store store, Store.User user, List<AskStore.Ask> asks) {
        int pageNum = Math.max(1, Integer.parseInt(call.param("pageNum")));
        int pageSize = Integer.parseInt(call.param("pageSize"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(asks.size(), pageNum * pageSize); i++) {
            rows.add(row(main, store, asks.get(i), user));
        }
        boolean hasNext = pageNum * pageSize < asks.size();
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("size", rows.size());
        page.put("total", asks.size());
        page.put("pages", (asks.size() + pageSize - 1) / pageSize);
        page.put("isFirstPage", pageNum == 1);
        page.put("isLastPage", !hasNext);
        page.put("hasNextPage", hasNext);
        page.put("nextPage", hasNext ? pageNum + 1 : 0);
        page.put("list", rows);
        return page;
    }

    /** A question as the lists and the detail show it; isFollowed for the user (null: a guest). */
    private static Map<String, Object> row(MainStore main, Store store, AskStore.Ask ask, Store.User user) {
        MainStore.Answer answer = main.answers.getOrDefault(ask.id, new MainStore.Answer());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", ask.id);
        row.put("askTitle", ask.askTitle);
        row.put("askDesc", ask.askDesc);
        row.put("askDescImgs", ask.askDescImgs);
        row.put("askUserId", ask.askUserId);
        row.put("askUserInfo", store.userById(ask.askUserId));
        row.put("studyPeriod", ask.studyPeriod);
        row.put("tag", ask.tag);
        row.put("grade", ask.grade);
        row.put("gradeDesc", ask.gradeDesc);
        row.put("createDate", ask.createDate);
        row.put("askCount", ask.askCount);
        row.put("askCountThreshold", MainStore.ASK_COUNT_THRESHOLD);
        row.put("viewCount", main.views.getOrDefault(ask.id, 0));
        row.put("shareCount", main.shares.getOrDefault(ask.id, 0));
        row.put("isFollowed", user != null && main.followers(ask.id).contains(user.id));
        row.put("answerUserId", answer.answerUserId);
        row.put("answerDesc", answer.answerDesc);
        row.put("answerDescImgs", answer.answerDescImgs);
        row.put("answerDate", answer.answerDate);
        return row;
    }
}
