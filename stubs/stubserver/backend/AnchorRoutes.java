// Replacement backend routes of an anchor's own live: prepare (a new vid, allowed permissions, topics), start
// (the room joins LiveRoutes' rooms, so the home lists and the watchers find it), heartbeats, the check of an
// unfinished live, and stop. JSON-body calls name their user by the "sessionid" header.
package stubserver.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnchorRoutes implements BackendServer.Routes {
    /** An anchor's live as the backend recorded it. */
    public static final class Live {
        public final String vid; public final String anchor; public String title; public String permission;
        public boolean started, stopped; public int heartbeats, cover;
        Live(String vid, String anchor) { this.vid = vid; this.anchor = anchor; }
    }

    private static volatile AnchorRoutes current;
    public static AnchorRoutes get() { return current; }

    /** vid -> live, in the order prepared. */
    public final Map<String, Live> lives = new ConcurrentHashMap<>();
    /** Users who must pass the real-name verification before going live. */
    public final java.util.Set<String> unverified = ConcurrentHashMap.newKeySet();
    public final List<String> topics = new java.util.concurrent.CopyOnWriteArrayList<>(Arrays.asList("Chat", "Music", "Games"));

    static JsonObject json(BackendServer.Request req) {
        try { return JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject(); }
        catch (RuntimeException e) { return new JsonObject(); }
    }

    private Live own(BackendServer.Request req, String vid) throws BackendServer.ApiError {
        Live l = vid == null ? null : lives.get(vid);
        if (l == null || !l.anchor.equals(req.user().name)) throw new BackendServer.ApiError("19216", "no such live");
        return l;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/live/prepare", req -> {
            BackendState.User me = req.user();
            if (unverified.contains(me.name)) throw new BackendServer.ApiError("19213", "real-name verification needed");
            Live l = new Live("v" + s.getState().nextId(), me.name);
            lives.put(l.vid, l);
            return BackendServer.obj("vid", l.vid, "showPermissions", Arrays.asList("0", "2", "7"), "titles", topics);
        });
        s.route("app/live/topic/list", req -> {
            req.user();
            List<Object> out = new java.util.ArrayList<>();
            for (String t : topics) out.add(BackendServer.obj("title", t));
            return out;
        });
        s.route("app/live/video/start", req -> {
            Live l = own(req, req.param("vid"));
            if (l.stopped) throw new BackendServer.ApiError("19216", "live ended");
            LiveRoutes live = LiveRoutes.get();
            for (Live o : lives.values()) if (o.anchor.equals(l.anchor) && o.started && !o.stopped) { // an unfinished live ends
                o.stopped = true;
                if (live != null && live.rooms.containsKey(o.vid)) live.rooms.get(o.vid).living = false;
            }
            l.title = req.param("title", ""); l.permission = req.param("permission", "0"); l.started = true;
            if (live != null) {
                LiveRoutes.Room room = new LiveRoutes.Room(l.vid, req.state().users.get(l.anchor), l.title);
                room.themeId = req.intParam("themeId", 0);
                live.rooms.put(l.vid, room);
            }
            String base = BackendServer.get().url();
            return BackendServer.obj("vid", l.vid, "pushUrl", "rtmp://" + base.substring(7) + "push/" + l.vid,
                    "playUrl", base + "live/" + l.vid + ".flv", "streamParams", "txSecret=" + l.vid.hashCode());
        });
        s.route("app/live/heartbeat", req -> {
            Live l = own(req, json(req).has("vid") ? json(req).get("vid").getAsString() : null);
            if (!l.started || l.stopped) throw new BackendServer.ApiError("19216", "not living");
            l.heartbeats++;
            return BackendServer.obj();
        });
        s.route("app/live/studio/empty", req -> {
            String me = req.user().name;
            for (Live l : lives.values()) if (l.anchor.equals(me) && l.started && !l.stopped)
                return BackendServer.obj("living", true, "vid", l.vid);
            return BackendServer.obj("living", false, "vid", "");
        });
        s.route("app/live/cover/set", req -> {
            Live l = own(req, req.param("vid"));
            l.cover = req.intParam("id", 0);
            return BackendServer.obj();
        });
        s.route("app/live/stop", req -> {
            Live l = own(req, req.param("vid"));
            l.stopped = true;
            LiveRoutes live = LiveRoutes.get();
            if (live != null && live.rooms.containsKey(l.vid)) live.rooms.get(l.vid).living = false;
            return BackendServer.obj("vid", l.vid, "heartbeats", l.heartbeats);
        });
    }
}
