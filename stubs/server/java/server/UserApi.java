package server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/** Account endpoints: sign-in, SMS codes, register, password, third-party link, grade. */
class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(PeakServer server) {
        Store store = server.store;

        server.route("/api/user/login", call -> {
            Store.User user = store.userByMobile(call.param("username"));
            if (user == null || !user.password.equals(call.param("password"))) {
                throw Call.refuse("手机号或密码错误");
            }
            call.signIn(user);
            return user;
        });

        server.route("/api/user/thirdPartyLogin", call -> {
            int party = Integer.parseInt(call.required("thirdParty", "缺少第三方平台"));
            String uid = call.required("thirdPartyUid", "缺少第三方账号");
            Store.Third third = null;
            for (Store.Third t : store.thirds) {
                if (t.thirdParty == party && t.thirdPartyUid.equals(uid)) {
                    third = t;
                }
            }
            if (third == null) {
                third = new Store.Third();
                third.id = String.valueOf(store.thirds.size() + 1);
                third.thirdParty = party;
                third.thirdPartyUid = uid;
                third.createDate = Store.now();
                store.thirds.add(third);
            }
            third.nickName = call.param("nickName");
            third.headImg = call.param("headImg");
            if (third.user != null) {
                call.signIn(third.user);
            }
            return third;
        });

        server.route("/api/user/logout", call -> {
            String userId = call.user().id;
            store.sessions.values().removeIf(userId::equals);
            return true;
        });

        server.route("/api/user/registrationId", call -> {
            call.user().registrationId = call.required("registrationId", "缺少推送id");
            return true;
        });

        server.route("/api/user/sendCode", call -> {
            String mobile = call.mobile("mobile");
            boolean known = store.userByMobile(mobile) != null;
            String type = call.param("type");
            if (type.equals("register") && known) {
                throw Call.refuse("该手机号已注册");
            }
            if ((type.equals("reset") || type.equals("login")) && !known) {
                throw Call.refuse("该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.codes.put(mobile, code);
            store.pending.put(mobile, code);
            // The code is only printed to standard output and kept in the store's codes and
            // pending maps, where the code checks later read it; no SMS is sent, unlike the app's
            // real backend, which texts the code to the phone.
            System.out.println("PeakServer SMS to " + mobile + ": " + code);
            return "验证码已发送";
        });

        server.route("/api/user/checkCode", call -> {
            String mobile = call.mobile("mobile");
            store.checkCode(mobile, call.param("code"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("mobileExist", store.userByMobile(mobile) != null);
            result.put("success", true);
            return result;
        });

        server.route("/api/user/codeLogin", call -> {
            Store.User user = store.userByMobile(call.mobile("mobile"));
            if (user == null) {
                throw Call.refuse("该手机号未注册");
            }
            store.useCode(user.mobile, call.param("verifyCode"));
            call.signIn(user);
            return user;
        });

        server.route("/api/user/register", call -> {
            String mobile = call.mobile("username");
            if (store.userByMobile(mobile) != null) {
                throw Call.refuse("该手机号已注册");
            }
            String nick = call.required("nick", "请输入昵称");
            String password = call.required("password", "请输入密码");
            store.useCode(mobile, call.param("verifyCode"));
            Store.User user = store.newUser(mobile, nick, password, "");
            call.signIn(user);
            return user;
        });

        server.route("/api/user/resetPassword", call -> {
            Store.User user = store.userByMobile(call.mobile("username"));
            if (user == null) {
                throw Call.refuse("该手机号未注册");
            }
            String password = call.required("password", "请输入密码");
            store.useCode(user.mobile, call.param("verifyCode"));
            user.password = password;
            return true;
        });

        server.route("/api/user/bindPhone", call -> {
            Store.Third third = null;
            for (Store.Third t : store.thirds) {
                if (t.id.equals(call.param("thirdId"))) {
                    third = t;
                }
            }
            if (third == null) {
                throw Call.refuse("第三方账号不存在");
            }
            String mobile = call.mobile("mobile");
            Store.User user = store.userByMobile(mobile);
            String password = user == null ? call.required("password", "请设置密码") : null;
            store.useCode(mobile, call.param("verifyCode"));
            if (user == null) {
                user = store.newUser(mobile, third.nickName, password, third.headImg);
            }
            third.user = user;
            third.userId = Long.parseLong(user.id);
            call.signIn(user);
            return user;
        });

        server.route("/api/user/grades", call -> store.grades);

        server.route("/api/user/grade", call -> {
            Store.User user = call.user();
            for (Store.Period period : store.grades) {
                for (Store.Grade grade : period.grades) {
                    if (grade.id.equals(call.param("grade"))) {
                        user.grade = Integer.parseInt(grade.id);
                        user.gradeDesc = grade.title;
                        user.studyPeriod = period.id;
                        return user;
                    }
                }
            }
            throw Call.refuse("年级不存在");
        });
    }
}
