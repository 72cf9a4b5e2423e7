package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Test endpoints (a book's test by bookRelateId, or a barrier by barrierId): its questions (for anyone), handing
 *  in the answers (marked and kept as the user's latest; the book's page then shows the test handed in, and a
 *  barrier passed at 60% opens the next), the report, the
 *  analysis of the whole test or of one question, a special's levels, and the questions' media. */
class PatchApi {

    static void register(PeakServer server) {
        PatchStore patch = server.patch;

        server.route("/api/patch/questions", call -> patch.questions(testId(call), null));

        server.route("/api/patch/submit", call -> {
            String userId = call.user().id;
            String testId = testId(call);
            PatchStore.Attempt a = patch.mark(userId, testId, call.param("questionIdsAnswers"));
            if (!call.param("bookRelateId").isEmpty()) {
                server.pages.markAnswered(userId, testId, a.wrong.size());
            } else if (PatchStore.passed(a)) {
                server.main.passed.computeIfAbsent(userId, k -> new HashSet<>()).add(testId);
            }
            return true;
        });

        server.route("/api/patch/report", call -> patch.report(call.user().id, testId(call)));

        server.route("/api/patch/analysis", call -> {
            String testId = testId(call);
            return patch.questions(testId, patch.latest(call.user().id, testId));
        });

        server.route("/api/patch/question", call -> {
            String id = call.required("parentId", "请选择题目");
            PatchStore.Question q = patch.seed.questions.get(id);
            if (q == null) {
                throw Call.refuse("暂无数据");
            }
            return patch.out(q, "0", q.quesType, patch.latestWith(call.user().id, id));
        });

        // A special's levels in order; each opens once the one before is passed.
        server.route("/api/patch/specials", call -> {
            Store.User user = call.user();
            Set<String> passed = server.main.passed.getOrDefault(user.id, Set.of());
            List<String> ids = patch.seed.specials.getOrDefault(call.param("special"), List.of());
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                Map<String, Object> level = new LinkedHashMap<>();
                level.put("id", ids.get(i));
                level.put("level", i + 1);
                level.put("special", Integer.parseInt(call.param("special")));
                level.put("barrierType", 1);
                level.put("studyPeriod", user.studyPeriod);
                level.put("enable", i == 0 || passed.contains(ids.get(i - 1)));
                levels.add(level);
            }
            return levels;
        });

        for (PatchStore.Question q : patch.seed.questions.values()) {
            for (String id : q.resourcesIdList == null ? List.<String>of() : q.resourcesIdList) {
                server.route("/" + id, call -> Store.file("patch/" + id.substring(id.lastIndexOf('/') + 1)));
            }
        }
    }

    private static String testId(Call call) {
        String id = call.param("bookRelateId").isEmpty() ? call.param("barrierId") : call.param("bookRelateId");
        if (id.isEmpty()) {
            throw Call.refuse("出错啦");
        }
        return id;
    }
}
