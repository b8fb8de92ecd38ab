// Replacement backend routes of the live room's user card (part of the backend replacement): revealing a
// mystery user (costs coins), blocking and shielding a user, and reports. The card's profile is app/user/userInfo
// (ScreensRoutes), follow is social/follow (LiveRoutes), kick-out is kickoutuser (LiveRoutes).
package stubserver.backend;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CardRoutes implements BackendServer.Routes {
    private static volatile CardRoutes current;
    public static CardRoutes get() { return current; }

    /** Price in coins of revealing a mystery user. */
    public int identifyPrice = 100;
    /** "viewer>name" pairs: revealed mystery users, blocked and shielded users. */
    public final Set<String> identified = ConcurrentHashMap.newKeySet();
    public final Set<String> blocked = ConcurrentHashMap.newKeySet();
    public final Set<String> shielded = ConcurrentHashMap.newKeySet();
    /** Reports: reporter and reported name. */
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/user/mystery/identify/info", req -> {
            BackendState.User me = req.user();
            boolean done = identified.contains(me.name + ">" + req.need("name"));
            return BackendServer.obj("identify", done, "available", !done && me.coins >= identifyPrice, "price", identifyPrice);
        });
        s.route("app/user/mystery/identify", req -> {
            BackendState.User me = req.user();
            if (me.coins < identifyPrice) throw new BackendServer.ApiError("19009", "insufficient balance");
            me.coins -= identifyPrice;
            identified.add(me.name + ">" + req.need("name"));
            return BackendServer.obj();
        });
        s.route("app/user/black/add", req -> { blocked.add(req.user().name + ">" + req.need("name")); return BackendServer.obj(); });
        s.route("app/user/shield/add", req -> { shielded.add(req.user().name + ">" + req.need("name")); return BackendServer.obj(); });
        s.route("app/user/report", req -> {
            reports.add(BackendServer.obj("by", req.user().name, "name", req.need("name")));
            return BackendServer.obj();
        });
    }
}
