package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Asking endpoints: tags, asking for an explanation, a message to the editors, a book's chapters, sections and
 *  question numbers, a question about one of them, and photo search by the picture's bytes. */
class AskApi {

    static void register(PeakServer server) {
        Store store = server.store;
        AskStore ask = server.ask;

        server.route("/api/ask/gradeTags", call -> {
            List<Store.Grade> grades = new ArrayList<>();
            for (Store.Period period : store.grades) {
                grades.addAll(period.grades);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tags", ask.seed.tags);
            result.put("grades", grades);
            return result;
        });

        server.route("/api/ask/ask", call -> {
            AskStore.Ask a = ask.newAsk(call.user());
            a.askTitle = call.required("title", "请输入问题标题");
            a.askDesc = call.required("askDesc", "请描述问题详情");
            a.tag = call.required("tag", "请选择标签");
            if (!ask.seed.tags.contains(a.tag)) {
                throw Call.refuse("标签不存在");
            }
            a.askDescImgs = call.param("askDescImgs");
            String[] images = a.askDescImgs.isEmpty() ? new String[0] : a.askDescImgs.split(",");
            if (images.length > 3) {
                throw Call.refuse("最多可上传三张图片！");
            }
            for (String image : images) {
                if (!server.account.files.containsKey(image)) {
                    throw Call.refuse("图片不存在");
                }
            }
            ask.asks.add(a);
            return true;
        });

        server.route("/api/ask/leaveMessage", call -> {
            AskStore.Message m = new AskStore.Message();
            m.userId = call.user().id;
            m.title = call.required("title", "请输入问题标题");
            m.description = call.required("description", "请描述问题详情");
            m.id = String.valueOf(ask.messages.size() + 1);
            m.createDate = Store.now();
            ask.messages.add(m);
            return true;
        });

        server.route("/api/ask/dirs", call -> ask.dirs(call.param("bookId"), call.param("parentDirId")));

        server.route("/api/ask/questions", call -> {
            List<AskStore.Group> groups = ask.seed.questions.get(call.param("dirId"));
            if (groups == null) {
                throw Call.refuse("未找到该节");
            }
            // Marked wrong as the signed-in user marked them in the section (nobody signed in: none).
            Store.User user = call.userOrNull();
            Set<String> wrong = user == null ? Set.of() : server.wrong.wrong(user.id, call.param("dirId"));
            for (AskStore.Group group : groups) {
                for (AskStore.Ques q : group.quesList) {
                    q.wrong = wrong.contains(q.questionId);
                }
            }
            return groups;
        });

        server.route("/api/ask/bookQuestion", call -> {
            AskStore.Ask a = ask.newAsk(call.user());
            a.askDesc = call.param("questionDesc").trim();
            if (a.askDesc.length() < 4 || a.askDesc.length() > 200) {
                throw Call.refuse("问题描述需4-200字");
            }
            a.dirId = call.param("dirId");
            a.questionId = call.param("questionId");
            boolean found = false;
            for (AskStore.Group group : ask.seed.questions.getOrDefault(a.dirId, List.of())) {
                for (AskStore.Ques q : group.quesList) {
                    found |= q.questionId.equals(a.questionId);
                }
            }
            if (!found) {
                throw Call.refuse("该节中没有这道题");
            }
            a.askTitle = call.param("chapterDesc");
            ask.asks.add(a);
            return true;
        });

        server.route("/api/ask/photoSearch", call -> {
            List<AskStore.Found> found = new ArrayList<>();
            for (AskStore.Found f : ask.seed.photos) {
                if (Arrays.equals(call.body, Store.file(f.image))) {
                    found.add(f);
                }
            }
            if (found.isEmpty()) {
                AskStore.Found none = new AskStore.Found();
                none.is_figured_out = 0;
                found.add(none);
            }
            return found;
        });
    }
}
