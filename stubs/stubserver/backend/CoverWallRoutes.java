// Replacement backend routes of the cover wall (part of the backend replacement): each user's covers
// {id, cover, type 0, auditStatus (0 review, 1 approved), active}.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CoverWallRoutes implements BackendServer.Routes {
    private static volatile CoverWallRoutes current;
    public static CoverWallRoutes get() { return current; }

    /** Covers by user name. */
    public final Map<String, List<Map<String, Object>>> covers = new ConcurrentHashMap<>();

    /** Adds a cover of [user] (tests seed approved ones through it). */
    public Map<String, Object> addCover(BackendState state, String user, String url, boolean approved) {
        Map<String, Object> c = new ConcurrentHashMap<>(obj("id", Integer.parseInt(state.nextId().substring(2)), "cover", url,
                "type", 0, "auditStatus", approved ? 1 : 0, "active", false));
        covers.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(c);
        return c;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/user/coverWall/list", req -> {
            List<Map<String, Object>> mine = covers.getOrDefault(req.user().name, List.of());
            return obj("list", new ArrayList<>(mine), "count", mine.size(), "start", 0, "next", -1, "total", mine.size());
        });
    }
}
