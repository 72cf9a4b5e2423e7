package server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in server's data, in memory: seeded from /seed/<name>.json at start. */
class Store {

    /** An account; password is the hash the app sends. */
    static class User {
        String id, username, mobile, nickname, headImgUrl, gradeDesc, registerDate, lastLoginTime, registrationId;
        int grade, studyPeriod, level;
        String password;
    }

    /** A QQ/WeChat/Sina identity; user is set once a phone is bound to it. */
    static class Third {
        String id, thirdPartyUid, nickName, headImg, createDate;
        int thirdParty;
        long userId;
        User user;
    }

    /** A study period (小学, 初中, 高中) and its grades. */
    static class Period {
        int id;
        String title;
        List<Grade> grades;
    }

    static class Grade {
        String id, title;
    }

    final List<User> users = seed("users", new TypeToken<List<User>>() { }.getType());
    final List<Period> grades = seed("grades", new TypeToken<List<Period>>() { }.getType());
    final List<Third> thirds = new ArrayList<>();
    /** Last code issued per phone; pending holds those not yet used. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> pending = new HashMap<>();
    /** Session token → user id. */
    final Map<String, String> sessions = new HashMap<>();

    static <T> T seed(String name, Type type) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed/" + name + ".json"), StandardCharsets.UTF_8)) {
            return PeakServer.GSON.fromJson(in, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A seed file's bytes (a path under /seed/), or null when there is none. */
    static byte[] file(String path) {
        try (InputStream in = Store.class.getResourceAsStream("/seed/" + path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    User userById(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User user : users) {
            if (mobile.equals(user.mobile) || mobile.equals(user.username)) {
                return user;
            }
        }
        return null;
    }

    User newUser(String mobile, String nickname, String password, String headImgUrl) {
        User user = new User();
        user.id = String.valueOf(Integer.parseInt(users.get(users.size() - 1).id) + 1);
        user.username = user.mobile = mobile;
        user.nickname = nickname;
        user.password = password;
        user.headImgUrl = headImgUrl;
        user.gradeDesc = "";
        user.registerDate = now();
        users.add(user);
        return user;
    }

    /** Uses up the phone's pending code, or refuses. */
    void useCode(String mobile, String code) {
        checkCode(mobile, code);
        pending.remove(mobile);
    }

    void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(pending.get(mobile))) {
            throw Call.refuse("验证码错误");
        }
    }
}
