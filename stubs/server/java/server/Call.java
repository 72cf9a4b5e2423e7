package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** One request to the stand-in server: its parameters (query and form body) and its session. */
public class Call {

    /** A refused request: errcode and its message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpExchange exchange;
    private final Store store;
    private final Map<String, String> params = new HashMap<>();
    /** The body as sent: a form, or a picture's bytes. */
    final byte[] body;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        parse(exchange.getRequestURI().getRawQuery());
        body = exchange.getRequestBody().readAllBytes();
        if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("image/")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The request's path. */
    String path() {
        return exchange.getRequestURI().getPath();
    }

    static Refusal refuse(String message) {
        return new Refusal(1, message);
    }

    /** The parameter, or "" when absent. */
    String param(String name) {
        return params.getOrDefault(name, "");
    }

    String required(String name, String message) {
        String value = param(name);
        if (value.trim().isEmpty()) {
            throw refuse(message);
        }
        return value;
    }

    String mobile(String name) {
        String mobile = param(name);
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw refuse("请输入正确的手机号码");
        }
        return mobile;
    }

    /** The signed-in user of this session, or refused. */
    Store.User user() {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                if (cookie.startsWith("SESSION=")) {
                    Store.User user = store.userById(store.sessions.get(cookie.substring(8)));
                    if (user != null) {
                        return user;
                    }
                }
            }
        }
        throw new Refusal(401, "请先登录");
    }

    /** The signed-in user of this session, or null. */
    Store.User userOrNull() {
        try {
            return user();
        } catch (Refusal signedOut) {
            return null;
        }
    }

    /** Opens a session for the user; the answer sets its cookie. */
    void signIn(Store.User user) {
        String token = UUID.randomUUID().toString();
        store.sessions.put(token, user.id);
        user.lastLoginTime = Store.now();
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/; HttpOnly");
    }
}
