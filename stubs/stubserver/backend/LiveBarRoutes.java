// Replacement backend routes for the live room's bottom bar and menus: the room menus (watcher / anchor),
// the free gift earned by watching (app/live/memeda/countdown) and publishing a red packet, which takes its
// coins from the sender and publishes {"popular_redpack":{...}} on the room's channel LIVE-STUDIO-<vid>.
package stubserver.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LiveBarRoutes implements BackendServer.Routes {
    private static volatile LiveBarRoutes current;
    public static LiveBarRoutes get() { return current; }

    /** Menu entries of the watcher's and the anchor's "more" menus: {menuType, name[, url]}. */
    public final List<Map<String, Object>> watcherMenu = new ArrayList<>();
    public final List<Map<String, Object>> anchorMenu = new ArrayList<>();
    public final List<Map<String, Object>> shareMenu = new ArrayList<>();
    /** The free gift a watcher earns (catalogue id and name); its id is the app config's freeGiftID. */
    public int freeGiftId = 0;
    public String freeGiftName = "";
    /** Red packets published: sender, room, type, coins, count. */
    public final List<Map<String, Object>> redPacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer s) {
        current = this;
        watcherMenu.add(BackendServer.obj("menuType", 1, "name", "Letters"));
        watcherMenu.add(BackendServer.obj("menuType", 2, "name", "Red packet"));
        watcherMenu.add(BackendServer.obj("menuType", 10, "name", "Share"));
        watcherMenu.add(BackendServer.obj("menuType", 12, "name", "Mute"));
        watcherMenu.add(BackendServer.obj("menuType", 16, "name", "Games"));
        anchorMenu.add(BackendServer.obj("menuType", 1, "name", "Letters"));
        anchorMenu.add(BackendServer.obj("menuType", 2, "name", "Red packet"));
        anchorMenu.add(BackendServer.obj("menuType", 5, "name", "Mirror"));
        anchorMenu.add(BackendServer.obj("menuType", 12, "name", "Mute"));
        shareMenu.add(BackendServer.obj("menuType", 22, "name", "Copy link"));
        s.route("app/live/bottom/menu", req -> BackendServer.obj(
                "watcherMenu", BackendServer.obj("menuOptions", watcherMenu, "shareOptions", shareMenu),
                "anchorMenu", BackendServer.obj("menuOptions", anchorMenu, "shareOptions", shareMenu)));
        s.route("app/live/memeda/countdown", req -> {
            req.user();
            if (LiveRoutes.get().rooms.get(req.need("vid")) == null) throw new BackendServer.ApiError("19216", "room not found");
            return BackendServer.obj("giftName", freeGiftName, "explain", "Watch on to earn another one");
        });
        s.route("app/live/redpack/publish", req -> {
            BackendState.User me = req.user();
            String vid = req.need("vid");
            if (LiveRoutes.get().rooms.get(vid) == null) throw new BackendServer.ApiError("19216", "room not found");
            long coins = Long.parseLong(req.need("coins"));
            int count = Integer.parseInt(req.need("count"));
            int type = Integer.parseInt(req.need("type"));
            if (count < 1 || coins < count) throw new BackendServer.ApiError("E_REDPACK", "each share needs at least one coin");
            GiftRoutes.charge(me, coins);
            Map<String, Object> pack = BackendServer.obj("id", "r" + req.state().nextId(), "name", me.name, "nickname", me.nickname,
                    "vid", vid, "type", type, "coins", coins, "count", count);
            redPacks.add(pack);
            List<Object> events = new ArrayList<>();
            events.add(BackendServer.obj("popular_redpack", pack));
            LiveRoutes.publishCustom(req.state(), vid, events);
            return pack;
        });
    }
}
