// Stand-in for the app's backend, which can't be had: a small working server on the JDK's HTTP
// server and Gson. Data is seeded from /seed/*.json (stubs/server/data) and kept in memory while it
// runs. Answers are {"data":...,"errcode":0,"errmsg":"OK"}, or errcode != 0 with the reason. SMS
// can't be sent: each code issued is kept (lastCode) and printed.
package server;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PeakServer {

    /** One endpoint: returns the answer's data, or throws {@link Call.Refusal}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** Never sends a password out. */
    static final Gson GSON = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getName().equals("password");
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    final Store store = new Store();
    public final AskStore ask = new AskStore();
    public final BookStore books = new BookStore();
    public final MainStore main = new MainStore();
    public final AccountStore account = new AccountStore();
    public final WrongStore wrong = new WrongStore();
    public final BookPagesStore pages = new BookPagesStore();
    public final PatchStore patch = new PatchStore();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static PeakServer start(int port) {
        PeakServer server = new PeakServer();
        UserApi.register(server);
        AskApi.register(server);
        MainApi.register(server);
        AccountApi.register(server);
        OrderApi.register(server);
        ListenSpeakApi.register(server);
        BookApi.register(server);
        WrongApi.register(server);
        PatchApi.register(server);
        BookPagesApi.register(server);
        LessonApi.register(server);
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::serve);
        server.http.start();
        System.out.println("PeakServer on http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to that phone, or null. */
    public String lastCode(String phone) {
        return store.codes.get(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(path.startsWith("/pictures/") ? "/pictures/" : path);
        int status = handler == null ? 404 : 200;
        try {
            if (handler == null) {
                throw new Call.Refusal(404, "接口不存在");
            }
            // The lesson API (api/lesson/*) is another version: its answer is under "body".
            answer.put(path.startsWith("/api/lesson/") ? "body" : "data", handler.handle(new Call(exchange, store)));
            answer.put("errcode", 0);
            answer.put("errmsg", "OK");
        } catch (Call.Refusal refusal) {
            answer.put("errcode", refusal.code);
            answer.put("errmsg", refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("errcode", 500);
            answer.put("errmsg", "服务器错误");
        }
        // A file (byte[]) is sent as it is.
        boolean file = answer.get("data") instanceof byte[];
        byte[] body = file ? (byte[]) answer.get("data") : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
