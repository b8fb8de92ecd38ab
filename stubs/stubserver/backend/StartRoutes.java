// Replacement backend routes of the app's start: the app configuration (app/config: free and quick
// gift from the gift catalogue, the gift-config channel and the limited gifts' levels, the PK rank ladder), the user's start settings
// (app/user/initial/check), the resource catalogue (app/resources/list: the gift catalogue, its
// menu, the live-room themes), the home tab configuration (app/home/tab/config), the password
// check of the home shell (checkinitpassword), the daily sign-in (app/user/sign/status, app/user/sign/auto)
// the teenager-mode state (app/user/teenager/status), the server clock (app/general/time), the lives
// that stopped (app/live/stopped/vids) and the user's daily tasks (app/user/task/daily).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StartRoutes implements BackendServer.Routes {
    private static volatile StartRoutes current;
    public static StartRoutes get() { return current; }

    /** One page of a home tab: its title, its kind (the app's SecondMenuType number), whether it opens first. */
    public static final class Tab {
        public final String title; public final int type; public final boolean first;
        public Tab(String title, int type, boolean first) { this.title = title; this.type = type; this.first = first; }
    }

    /** The pages of the home, follow and discovery tabs, in order (tests may change them). */
    public final List<Tab> homeTabs = new CopyOnWriteArrayList<>(List.of(
            new Tab("推荐", 3, false), new Tab("热门", 1, true), new Tab("精品回放", 7, false),
            new Tab("预告", 10, false), new Tab("频道", 11, false)));
    public final List<Tab> followTabs = new CopyOnWriteArrayList<>(List.of(
            new Tab("关注", 0, true), new Tab("私聊", 2, false)));
    public final List<Tab> discoveryTabs = new CopyOnWriteArrayList<>(List.of(
            new Tab("排行", 5, true), new Tab("圈子", 6, false)));

    /** The socket channel the backend names for gift-configuration changes (AppConfig giftPublishChannel). */
    public static final String GIFT_CONFIG_CHANNEL = "GIFT-CONFIG";

    /** The user levels the limited gifts (types 5 and 14) need, online and offline (app/config giftLimitConfig). */
    public volatile int giftLimitOnline, giftLimitOffline;

    /** The operator changes the limited gifts' levels: kept for app/config and published on the gift-config channel (type 4). */
    public void setGiftLimit(BackendState state, int online, int offline) {
        giftLimitOnline = online;
        giftLimitOffline = offline;
        VoiceRoutes.publish(state, GIFT_CONFIG_CHANNEL, 4, obj("online", online, "offline", offline));
    }

    /** Names of the gift panel's tabs by tab id; the catalogue's menu holds those with gifts. */
    public final Map<Integer, String> giftTabs = new java.util.concurrent.ConcurrentHashMap<>(Map.of(1, "Gifts", 2, "Luxury", 11, "PK"));

    /** The gift counts offered in rooms ("giftSendingOptions": count and its wording). */
    public final Map<Integer, String> giftCounts = new java.util.concurrent.ConcurrentSkipListMap<>(Map.of(1, "", 10, "", 66, "", 99, "", 520, ""));

    /** user name -> days signed in (epoch days). */
    public final Map<String, java.util.Set<Long>> signDays = new java.util.concurrent.ConcurrentHashMap<>();
    /** Users with teenager mode on. */
    public final java.util.Set<String> teenagers = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The home's video switch that the start settings carry ("home_page_vedio"). */
    public volatile boolean homeVideo;

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/config", req -> {
            // the free gift: the first gift costing nothing; the quick gift: the cheapest paid one
            GiftRoutes.Gift free = null, quick = null;
            for (GiftRoutes.Gift g : gifts()) {
                if (g.cost == 0 && free == null) free = g;
                if (g.cost > 0 && (quick == null || g.cost < quick.cost)) quick = g;
            }
            List<Map<String, Object>> counts = new ArrayList<>();
            giftCounts.forEach((n, desc) -> counts.add(obj("num", n, "desc", desc)));
            return obj("freeGiftID", free == null ? "" : String.valueOf(free.id), "quickGiftID", quick == null ? "" : String.valueOf(quick.id),
                    "giftPublishChannel", GIFT_CONFIG_CHANNEL, "giftSendingOptions", counts, "pkRankSetting", PkRoutes.RANKS,
                    "giftLimitConfig", obj("online", giftLimitOnline, "offline", giftLimitOffline));
        });
        s.route("app/user/initial/check", req -> obj("home_page_vedio", homeVideo ? 1 : 0,
                "key_recharge_pro", s.url() + "web/recharge/protocol?name=" + req.user().name));
        s.route("app/resources/list", req -> {
            List<Map<String, Object>> gifts = new ArrayList<>();
            Map<String, String> menu = new java.util.TreeMap<>();
            for (GiftRoutes.Gift g : gifts()) {
                gifts.add(obj("id", g.id, "name", g.name, "cost", g.cost, "tabId", g.tabId, "type", g.type));
                menu.put(String.valueOf(g.tabId), giftTabs.getOrDefault(g.tabId, String.valueOf(g.tabId)));
            }
            List<Map<String, Object>> themes = new ArrayList<>();
            for (Map<String, Object> t : LiveRoutes.get().themes) themes.add(obj("id", t.get("id"), "resourceUrl", t.get("resourceUrl")));
            return obj("gifts", gifts, "giftMenu", menu, "liveThemes", themes);
        });
        s.route("app/home/tab/config", req -> {
            req.user();
            return obj("homeMenu", menu(homeTabs), "followMenu", menu(followTabs), "discoveryMenu", menu(discoveryTabs));
        });
        s.route("app/user/sign/status", req -> obj("signed", days(req.user().name).contains(java.time.LocalDate.now().toEpochDay())));
        // signs today in: 10 points a day of the run of days in a row (up to 7), sevenDay when the run reaches a week
        s.route("app/user/sign/auto", req -> {
            java.util.Set<Long> days = days(req.user().name);
            long today = java.time.LocalDate.now().toEpochDay();
            if (!days.add(today)) return obj("score", 0, "sevenDay", false);
            int run = 0;
            while (days.contains(today - run)) run++;
            return obj("score", 10 * Math.min(run, 7), "sevenDay", run % 7 == 0);
        });
        s.route("app/user/teenager/status", req -> obj("open", teenagers.contains(req.user().name)));
        s.route("app/general/time", req -> obj("time", System.currentTimeMillis()));
        // the lives no longer on (the replacement keeps no stop time: every stopped room)
        s.route("app/live/stopped/vids", req -> {
            req.user();
            List<String> out = new ArrayList<>();
            for (LiveRoutes.Room r : LiveRoutes.get().rooms.values()) if (!r.living) out.add(r.vid);
            return out;
        });
        // today's tasks: sign in, follow someone, send a gift; each finished by what the user did
        s.route("app/user/task/daily", req -> {
            BackendState.User me = req.user();
            boolean followed = false, gave = false;
            for (String f : req.state().follows) followed |= f.startsWith(me.name + ">");
            for (GiftRoutes.Sent g : GiftRoutes.get().sent) gave |= g.sender.equals(me.name);
            return List.of(obj("title", "Sign in", "finished", days(me.name).contains(java.time.LocalDate.now().toEpochDay())),
                    obj("title", "Follow someone", "finished", followed), obj("title", "Send a gift", "finished", gave));
        });
        // whether the account has a password (the home shell reminds those without one)
        s.legacy("checkinitpassword", req -> obj("passwordSet", req.user().password != null));
    }

    private java.util.Set<Long> days(String user) {
        return signDays.computeIfAbsent(user, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    /** The gift catalogue by id. */
    private static List<GiftRoutes.Gift> gifts() {
        List<GiftRoutes.Gift> out = new ArrayList<>(GiftRoutes.get().gifts.values());
        out.sort(java.util.Comparator.comparingInt(g -> g.id));
        return out;
    }

    private static List<Map<String, Object>> menu(List<Tab> tabs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Tab t : tabs) out.add(obj("title", t.title, "secondMenuType", t.type, "defaultShow", t.first));
        return out;
    }
}
