// Replacement backend state (part of BackendServer): users, sessions, SMS codes, balances, uploads,
// the request log and the room events the backend publishes.
package stubserver.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

public final class BackendState {
    public static final class User {
        public final String name;          // account id ("name" in the app)
        public String phone, nickname, avatar = "", gender = "male", signature = "";
        public long coins, diamonds;       // ecoin / riceroll style balances
        public boolean registered;         // nickname and avatar completed
        public String password;
        public boolean vip;                // VIP member (the home's quality replays and moments tabs)
        User(String name) { this.name = name; }
    }

    public static final class Sms {
        public final String smsId, phone, code;
        public boolean used;
        Sms(String smsId, String phone, String code) { this.smsId = smsId; this.phone = phone; this.code = code; }
    }

    /** Receives room events the backend publishes (channel, json data); set by the socket replacement. */
    public static volatile BiConsumer<String, String> publisher;

    /** The newest app release the update check offers (0 = none). */
    public volatile int latestVersionCode;
    public volatile String latestVersionName = "";

    private final AtomicLong ids = new AtomicLong(10_000_000L);
    public final Map<String, User> users = new ConcurrentHashMap<>();          // name -> user
    public final Map<String, String> sessions = new ConcurrentHashMap<>();     // sessionid -> name
    public final Map<String, Sms> sms = new ConcurrentHashMap<>();             // smsId -> sms
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();        // storage key -> bytes
    public final List<BackendServer.Request> requests = new CopyOnWriteArrayList<>();
    public final List<String[]> published = new CopyOnWriteArrayList<>();     // {channel, data}
    public final java.util.Set<String> follows = ConcurrentHashMap.newKeySet(); // "follower>followee" names

    public String nextId() { return String.valueOf(ids.incrementAndGet()); }

    void record(BackendServer.Request r) { requests.add(r); }

    /** Requests received for one path, in order. */
    public List<BackendServer.Request> requests(String path) {
        List<BackendServer.Request> out = new ArrayList<>();
        for (BackendServer.Request r : requests) if (r.path.equals(path)) out.add(r);
        return Collections.unmodifiableList(out);
    }

    public User userBySession(String sessionId) {
        String name = sessionId == null ? null : sessions.get(sessionId);
        return name == null ? null : users.get(name);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    /** Creates a user (tests use it to seed accounts). */
    public User addUser(String phone, String nickname) {
        User u = new User(nextId());
        u.phone = phone; u.nickname = nickname; u.registered = nickname != null;
        users.put(u.name, u);
        return u;
    }

    /** Opens a session for a user and returns its id. */
    public String openSession(User u) {
        String sid = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.name);
        return sid;
    }

    /** Publishes a room event to the message socket (and records it). */
    public void publish(String channel, String data) {
        published.add(new String[]{channel, data});
        BiConsumer<String, String> p = publisher;
        if (p != null) p.accept(channel, data);
    }
}
