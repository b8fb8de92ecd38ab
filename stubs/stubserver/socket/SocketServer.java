// Replacement for the app's message-socket server (Centrifuge-style channels such as ROOM-KERNEL-<id>,
// TELE-HOUSE-<id>, AUDIO-VIDEO-ROOM-<id>): a small publish/subscribe server on 127.0.0.1 (free port)
// speaking the line protocol of the zeus client replacement (stubs/zeus/CentrifugeClient.java).
//
// Tests: `SocketServer.start()` (returns "tcp://127.0.0.1:<port>", also system property "socket.url";
// one server per process, a later start() only clears the records);
// the backend replacement hands that url out at `mb/messagebridge/config` (SocketRoutes) and starts a
// server itself if none runs. Backend routes publish what actions cause with
// `req.state().publish(channel, SocketServer.roomEvent(type, model))` (room channels, envelope
// {"data":"{type,model}"}) or raw JSON on a user's IM channel "IM-<imUser>" (EVIMClient: objects with
// "module" such as solo/sysMessage/broadcast, or chat messages {"type":"TEXT",...}).
// `published()`, `tokens()`, `subscribers(channel)` show what happened.
package stubserver.socket;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SocketServer {
    private static final Gson GSON = new Gson();
    private static SocketServer current;

    private final ServerSocket server;
    private final String url;
    private final Map<String, Set<Conn>> channels = new ConcurrentHashMap<>();
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private final List<String[]> published = Collections.synchronizedList(new ArrayList<>());
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<>());

    private SocketServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        url = "tcp://127.0.0.1:" + server.getLocalPort();
        Thread t = new Thread(this::accept, "socket-replacement");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Starts the server once per process and returns its url; later calls only clear the records.
     * The url stays the same because the app's socket client keeps the url it fetched first.
     */
    public static synchronized String start() {
        if (current == null) {
            try {
                current = new SocketServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("socket.url", current.url);
        }
        current.published.clear();
        current.tokens.clear();
        return current.url;
    }

    /** The running server, started on first use. */
    public static synchronized SocketServer get() {
        if (current == null) start();
        return current;
    }

    public String url() { return url; }

    /** Sends raw text to every subscriber of the channel; returns how many got it. */
    public static int publish(String channel, String data) {
        SocketServer s = get();
        s.published.add(new String[]{channel, data});
        JsonObject push = new JsonObject();
        push.addProperty("channel", channel);
        push.addProperty("data", data);
        JsonObject msg = new JsonObject();
        msg.add("push", push);
        int n = 0;
        for (Conn c : s.channels.getOrDefault(channel, Collections.emptySet())) if (c.write(msg)) n++;
        return n;
    }

    /** A room event in the app's envelope {"data":"{\"type\":N,\"model\":{...}}"}. */
    public static String roomEvent(int type, Object model) {
        JsonObject inner = new JsonObject();
        inner.addProperty("type", type);
        inner.add("model", GSON.toJsonTree(model));
        JsonObject outer = new JsonObject();
        outer.addProperty("data", inner.toString());
        return outer.toString();
    }

    /** Every publication so far as {channel, data}. */
    public List<String[]> published() { synchronized (published) { return new ArrayList<>(published); } }

    /** The tokens clients connected with, in order. */
    public List<String> tokens() { synchronized (tokens) { return new ArrayList<>(tokens); } }

    public int subscribers(String channel) { return channels.getOrDefault(channel, Collections.emptySet()).size(); }

    /** Drops every connection (clients see a disconnect). */
    public void dropConnections() { for (Conn c : conns) c.close(); }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c::serve, "socket-replacement-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Conn {
        final Socket socket;
        boolean authed;

        Conn(Socket socket) { this.socket = socket; }

        void serve() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    JsonObject cmd = JsonParser.parseString(line).getAsJsonObject();
                    JsonObject reply = new JsonObject();
                    reply.add("id", cmd.get("id"));
                    String error = handle(cmd);
                    if (error != null) reply.addProperty("error", error);
                    else if (cmd.has("connect")) reply.addProperty("client", Integer.toHexString(hashCode()));
                    write(reply);
                    if (error != null && !authed) break;
                }
            } catch (Exception ignored) {
                // connection gone or bad command
            } finally {
                close();
            }
        }

        private String handle(JsonObject cmd) {
            if (cmd.has("connect")) {
                String token = cmd.getAsJsonObject("connect").get("token").getAsString();
                tokens.add(token);
                if (token.isEmpty()) return "unauthorized";
                authed = true;
                return null;
            }
            if (!authed) return "unauthorized";
            if (cmd.has("subscribe")) {
                String ch = cmd.getAsJsonObject("subscribe").get("channel").getAsString();
                channels.computeIfAbsent(ch, k -> ConcurrentHashMap.newKeySet()).add(this);
            } else if (cmd.has("unsubscribe")) {
                String ch = cmd.getAsJsonObject("unsubscribe").get("channel").getAsString();
                channels.getOrDefault(ch, Collections.emptySet()).remove(this);
            } else if (cmd.has("publish")) {
                JsonObject p = cmd.getAsJsonObject("publish");
                publish(p.get("channel").getAsString(), p.get("data").getAsString());
            } else {
                return "unknown command";
            }
            return null;
        }

        boolean write(JsonObject msg) {
            try {
                OutputStream out = socket.getOutputStream();
                synchronized (this) {
                    out.write((msg + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            conns.remove(this);
            for (Set<Conn> set : channels.values()) set.remove(this);
            try { socket.close(); } catch (IOException ignored) { }
        }
    }
}
