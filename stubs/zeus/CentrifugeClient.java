// Replacement for the zeus Centrifuge client library: a client of the message-socket replacement
// (stubs/stubserver/socket/SocketServer.java). Wire protocol: one JSON object per line over TCP,
// url "tcp://host:port". Commands {"id":n,"connect":{"token":..}} / "subscribe" / "unsubscribe" /
// "publish" {"channel":..,"data":".."}; replies {"id":n[,"error":".."]}; server pushes
// {"push":{"channel":..,"data":".."}}. Handlers run on the client's reader thread.
package zeus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one plain TCP connection on a daemon reader thread. connect() starts run(), which sends the
 * connect command and then dispatches each line. Pushes go to the Subscription registered for
 * their channel. The first non-push reply finishes the connection, fires onConnect and re-sends
 * every subscription marked wanted. Later replies are matched by id through the pending map to the
 * subscription whose subscribe reply is awaited.
 */
public class CentrifugeClient {
    private final URI uri;
    private final CentrifugeConfig config;
    private final Map<String, Subscription> subs = new ConcurrentHashMap<>();
    private final Map<Integer, Subscription> pending = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private volatile ConnectHandler connectHandler;
    private volatile DisconnectHandler disconnectHandler;
    private volatile ErrorHandler errorHandler;
    private volatile MessageHandler messageHandler;
    private volatile String token = "";
    private volatile Socket socket;
    private volatile boolean connected;
    private volatile boolean closed;

    CentrifugeClient(String url, CentrifugeConfig config) {
        this.uri = URI.create(url);
        this.config = config;
    }

    public void onConnect(ConnectHandler h) { connectHandler = h; }
    public void onDisconnect(DisconnectHandler h) { disconnectHandler = h; }
    public void onError(ErrorHandler h) { errorHandler = h; }
    public void onMessage(MessageHandler h) { messageHandler = h; }

    public void setToken(String token) { this.token = token == null ? "" : token; }

    /** Headers are a WebSocket handshake matter; the line protocol has none. */
    public void setHeader(String key, String value) { }

    public boolean isConnected() { return connected; }

    /** Connects in the background; the outcome arrives as onConnect or onError. */
    public void connect() {
        closed = false;
        Thread t = new Thread(this::run, "zeus-client");
        t.setDaemon(true);
        t.start();
    }

    /** Closes the connection; no handler is called after this. */
    public void close() {
        closed = true;
        connectHandler = null; disconnectHandler = null; errorHandler = null; messageHandler = null;
        Socket s = socket;
        if (s != null) try { s.close(); } catch (IOException ignored) { }
    }

    public Subscription newSubscription(String channel) {
        return subs.computeIfAbsent(channel, c -> new Subscription(this, c));
    }

    /** Publishes data (UTF-8 JSON text) to every subscriber of the channel. */
    public void publish(String channel, byte[] data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("channel", channel);
        body.addProperty("data", new String(data, StandardCharsets.UTF_8));
        if (!send("publish", body, null)) throw new IOException("not connected");
    }

    boolean send(String method, JsonObject body, Subscription sub) {
        Socket s = socket;
        if (!connected && !"connect".equals(method) || s == null) return false;
        int id = ids.incrementAndGet();
        if (sub != null) pending.put(id, sub);
        JsonObject cmd = new JsonObject();
        cmd.addProperty("id", id);
        cmd.add(method, body);
        try {
            OutputStream out = s.getOutputStream();
            synchronized (this) {
                out.write((cmd + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            pending.remove(id);
            return false;
        }
    }

    private void run() {
        Socket s = new Socket();
        socket = s;
        try {
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), config.readTimeoutMillis);
            JsonObject body = new JsonObject();
            body.addProperty("token", token);
            send("connect", body, null);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject msg = JsonParser.parseString(line).getAsJsonObject();
                if (msg.has("push")) {
                    JsonObject push = msg.getAsJsonObject("push");
                    Subscription sub = subs.get(push.get("channel").getAsString());
                    if (sub != null) sub.deliver(push.get("data").getAsString());
                } else if (!connected) {
                    if (msg.has("error")) {
                        fail(msg.get("error").getAsString());
                        return;
                    }
                    connected = true;
                    ConnectHandler h = connectHandler;
                    if (h != null) h.onConnect(this, new ConnectEvent(msg.has("client") ? msg.get("client").getAsString() : ""));
                    for (Subscription sub : subs.values()) if (sub.wanted) sub.subscribe();
                } else {
                    Subscription sub = pending.remove(msg.get("id").getAsInt());
                    if (sub != null) sub.reply(msg.has("error") ? msg.get("error").getAsString() : null);
                }
            }
            // Unlike the Centrifuge client, which reconnects by itself after a drop, this stub
            // reports the disconnect once and its reader thread ends. A new connect() is needed to
            // get back online.
            disconnected("connection closed");
        } catch (Exception e) {
            if (connected) disconnected(String.valueOf(e.getMessage()));
            else fail(String.valueOf(e.getMessage()));
        } finally {
            try { s.close(); } catch (IOException ignored) { }
        }
    }

    private void fail(String message) {
        ErrorHandler h = errorHandler;
        if (!closed && h != null) h.onError(this, new ErrorEvent(message));
    }

    private void disconnected(String reason) {
        boolean was = connected;
        connected = false;
        DisconnectHandler h = disconnectHandler;
        if (was && !closed && h != null) h.onDisconnect(this, new DisconnectEvent(reason));
    }
}
