// Replacement backend routes for the noble centre: the noble levels (price per 30 days, coins back,
// permissions each level grants) with the user's expiry of each (app/user/noble/list), and buying one
// in a live room (app/user/noble/buy): the price is taken from the buyer's coins (refused when short),
// the rebate given back, the rest credited to the room's anchor, 30 days added to the level's expiry
// and the buyer's noble level (GiftRoutes privilege) raised.
package stubserver.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NobleRoutes implements BackendServer.Routes {
    /** A noble level of the catalogue. */
    public static final class Level {
        public final int level, imageId; public final String name; public final long price, rebate; public boolean allowBuy = true;
        Level(int level, String name, long price, long rebate, int imageId) {
            this.level = level; this.name = name; this.price = price; this.rebate = rebate; this.imageId = imageId;
        }
    }

    /** Permissions: key, title, lowest level granting it. */
    static final Object[][] PERMISSIONS = {
            {"logo_tag", "Noble badge", 1}, {"open_effect", "Entrance effect", 1}, {"comment_bg", "Comment background", 2},
            {"special_image", "Exclusive mount", 3}, {"prevent_kicked", "Kick-proof", 5}, {"live_stealth", "Invisible in rooms", 6},
            {"list_stealth", "Hidden in lists", 7},
    };
    static final long DAYS_30 = 30L * 24 * 3600 * 1000;

    private static volatile NobleRoutes current;
    public static NobleRoutes get() { return current; }

    public final Map<Integer, Level> levels = new ConcurrentHashMap<>();
    /** user name -> level -> end of the title (ms). */
    public final Map<String, Map<Integer, Long>> ends = new ConcurrentHashMap<>();

    public NobleRoutes() {
        String[] names = {"Knight", "Baron", "Viscount", "Earl", "Marquis", "Duke", "King"};
        for (int i = 1; i <= 7; i++) levels.put(i, new Level(i, names[i - 1], 1000L * i * i, 100L * i * i, 100 + i));
    }

    private static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    private Map<String, Object> row(Level l, Long end) {
        List<Object> nodes = new ArrayList<>();
        for (Object[] p : PERMISSIONS)
            nodes.add(BackendServer.obj("pkey", p[0], "title", p[1], "desc", p[1] + " from " + levels.get((Integer) p[2]).name,
                    "detail", "", "show", l.level >= (Integer) p[2]));
        return BackendServer.obj("nobleLevel", l.level, "nobleName", l.name, "ecoin", l.price, "rebateEcoin", l.rebate,
                "imageId", l.imageId, "allowBuy", l.allowBuy, "endTime", end != null && end > System.currentTimeMillis() ? time(end) : "",
                "nodes", nodes);
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/user/noble/list", req -> {
            Map<Integer, Long> mine = ends.getOrDefault(req.user().name, Map.of());
            List<Object> list = new ArrayList<>();
            levels.values().stream().sorted((a, b) -> a.level - b.level).forEach(l -> list.add(row(l, mine.get(l.level))));
            return list;
        });
        s.route("app/user/noble/buy", req -> {
            BackendState.User me = req.user();
            Level l = levels.get(Integer.parseInt(req.need("nobleLevel")));
            if (l == null || !l.allowBuy) throw new BackendServer.ApiError("E_NOBLE", "this title can't be bought");
            LiveRoutes.Room room = LiveRoutes.get().rooms.get(req.need("vid"));
            if (room == null) throw new BackendServer.ApiError("E_ROOM", "no such room");
            synchronized (me) {
                if (me.coins < l.price) throw new BackendServer.ApiError("E_BALANCE", "Not enough coins");
                me.coins -= l.price - l.rebate;
            }
            synchronized (room.anchor) { room.anchor.diamonds += l.price - l.rebate; }
            Map<Integer, Long> mine = ends.computeIfAbsent(me.name, k -> new ConcurrentHashMap<>());
            long end = mine.merge(l.level, System.currentTimeMillis() + DAYS_30, (old, fresh) -> Math.max(old, System.currentTimeMillis()) + DAYS_30);
            GiftRoutes.Privilege p = GiftRoutes.get().privilege(me.name);
            p.nobleLevel = Math.max(p.nobleLevel, l.level);
            return row(l, end);
        });
    }
}
