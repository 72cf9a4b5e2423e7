package server;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Profile, uploads, feedback, notifications and the user's messages to the editors (kept in AskStore). */
class AccountApi {

    static void register(PeakServer server) {
        AccountStore account = server.account;
        List<AskStore.Message> leavemsgs = server.ask.messages;
        leavemsgs.addAll(Store.seed("leavemsgs", new TypeToken<List<AskStore.Message>>() { }.getType()));

        server.route("/api/user/info", Call::user);

        server.route("/api/user/nickname", call -> {
            Store.User user = call.user();
            String nickname = call.required("nickname", "昵称不能为空").trim();
            if (nickname.getBytes(Charset.forName("GBK")).length > 12) {
                throw Call.refuse("昵称不能超过6个汉字或12个字符");
            }
            user.nickname = nickname;
            return true;
        });

        server.route("/api/file/upload", call -> {
            call.user();
            if (call.body.length == 0) {
                throw Call.refuse("文件为空");
            }
            String name = call.param("name");
            String stored = UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            account.files.put(stored, call.body);
            return stored;
        });

        // A picture by name (/pictures/{name}): an uploaded file, else a seeded picture.
        server.route("/pictures/", call -> {
            String name = call.path().substring("/pictures/".length());
            byte[] picture = account.files.containsKey(name) ? account.files.get(name)
                    : name.matches("[\\w/]+\\.(png|jpg)") ? Store.file(name) : null;
            if (picture == null) {
                throw new Call.Refusal(404, "图片不存在");
            }
            return picture;
        });

        server.route("/api/user/headImage", call -> {
            Store.User user = call.user();
            String name = call.param("headImgUrl");
            if (!account.files.containsKey(name)) {
                throw Call.refuse("图片不存在");
            }
            user.headImgUrl = name;
            return true;
        });

        server.route("/api/feedback/submit", call -> {
            AccountStore.Feedback feedback = new AccountStore.Feedback();
            feedback.userId = call.user().id;
            feedback.content = call.param("content").trim();
            if (feedback.content.length() < 4 || feedback.content.length() > 200) {
                throw Call.refuse("反馈内容需4-200字");
            }
            feedback.createDate = Store.now();
            account.feedbacks.add(feedback);
            return true;
        });

        server.route("/api/message/list", call -> {
            call.user();
            int pageNum = number(call.param("pageNum"));
            int pageSize = number(call.param("pageSize"));
            int total = account.messages.size();
            int from = Math.min((pageNum - 1) * pageSize, total);
            int to = Math.min(from + pageSize, total);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("total", total);
            page.put("hasNextPage", to < total);
            page.put("nextPage", to < total ? pageNum + 1 : 0);
            page.put("list", account.messages.subList(from, to));
            return page;
        });

        server.route("/api/message/detail", call -> {
            call.user();
            for (AccountStore.Message message : account.messages) {
                if (message.id.equals(call.param("id"))) {
                    return message;
                }
            }
            throw Call.refuse("消息不存在");
        });

        server.route("/api/leavemsg/list", call -> {
            String userId = call.user().id;
            List<AskStore.Message> mine = new ArrayList<>();
            for (AskStore.Message m : leavemsgs) {
                if (m.userId.equals(userId)) {
                    mine.add(m);
                }
            }
            Collections.reverse(mine);
            return mine;
        });

        server.route("/api/leavemsg/detail", call -> {
            String userId = call.user().id;
            for (AskStore.Message m : leavemsgs) {
                if (m.id.equals(call.param("id")) && m.userId.equals(userId)) {
                    return m;
                }
            }
            throw Call.refuse("留言不存在");
        });
    }

    /** A whole number from 1 up, or refused. */
    private static int number(String value) {
        try {
            int n = Integer.parseInt(value);
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw Call.refuse("分页参数错误");
    }
}
