package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The account area's data in memory: notifications seeded from /seed/messages.json, and the files and
 *  feedback users send while the server runs. */
public class AccountStore {

    public static class Feedback {
        public String userId, content, createDate;
    }

    /** A notification to all users. */
    static class Message {
        String id, title, description, createDate;
    }

    /** Uploaded files by the name they are stored under. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** Newest first. */
    final List<Message> messages = Store.seed("messages", new TypeToken<List<Message>>() { }.getType());
}
