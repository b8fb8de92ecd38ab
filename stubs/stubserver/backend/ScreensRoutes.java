// Replacement backend routes of the settings, account, wallet and social screens and the 1-to-1 call.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubserver.backend.BackendState.User;

public final class ScreensRoutes implements BackendServer.Routes {
    /** The routes of the running server (tests seed notices through it). */
    public static volatile ScreensRoutes current;
    /** user name -> server-side switches (app/user/setting/info). */
    final Map<String, Map<String, Object>> settings = new ConcurrentHashMap<>();

    /** mlId -> 1-to-1 call: caller, anchor, price per minute, start time; "ended" once stopped. */
    public final Map<String, Map<String, Object>> calls = new ConcurrentHashMap<>();

    /** nid -> live notice (author name, title, desc, start time, location) and who subscribed. */
    public final Map<String, Map<String, Object>> notices = new ConcurrentHashMap<>();
    final Map<String, java.util.Set<String>> subscribers = new ConcurrentHashMap<>();

    /** Adds a live notice of an author (for tests and seeding); returns its id. */
    public String addNotice(BackendState st, String author, String title) {
        String nid = st.nextId();
        notices.put(nid, new ConcurrentHashMap<>(obj("nid", nid, "name", author, "title", title, "desc", "",
                "location", "", "live_start_time", "2030-01-01 20:00:00", "live_start_time_span", 3600, "share_url", "")));
        return nid;
    }

    /** user name -> name of the capture account bound to it. */
    public final Map<String, String> captures = new ConcurrentHashMap<>();
    /** user name -> third-party account types bound (qq, weixin, sina). */
    public final Map<String, java.util.Set<String>> auths = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer s) {
        current = this;
        // the capture (camera app) account bound to a user: another account, proven by its password
        s.route("app/user/capture/account/info", req -> {
            String bound = captures.get(req.user().name);
            User u = bound == null ? null : req.state().users.get(bound);
            return u == null ? obj() : obj("captureUserInfo", AccountRoutes.info(u));
        });
        s.route("app/user/capture/account/bind", req -> {
            User me = req.user();
            User u = req.state().users.get(req.need("captureName"));
            if (u == null || u.password == null || !u.password.equals(req.param("password"))) {
                throw new BackendServer.ApiError("E_PASSWORD", "wrong account or password");
            }
            captures.put(me.name, u.name);
            return obj();
        });
        // the accounts united with a user: the capture accounts bound to it, and the account it is bound to as one
        s.route("app/user/union/account", req -> {
            User me = req.user();
            java.util.List<Object> out = new java.util.ArrayList<>();
            for (Map.Entry<String, String> c : captures.entrySet()) {
                String other = me.name.equals(c.getKey()) ? c.getValue() : me.name.equals(c.getValue()) ? c.getKey() : null;
                User u = other == null ? null : req.state().users.get(other);
                if (u != null) out.add(obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar, "itemType", 0));
            }
            return out;
        });
        s.legacy("userauthcheck", req -> {
            req.user();
            String type = req.need("authtype");
            for (Map.Entry<String, java.util.Set<String>> e : auths.entrySet()) {
                if (e.getValue().contains(type + ":" + req.param("token"))) {
                    throw new BackendServer.ApiError("E_AUTH_MERGE_CONFLICTS", "bound to another user");
                }
            }
            return obj();
        });
        s.legacy("userauthbind", req -> {
            User me = req.user();
            auths.computeIfAbsent(me.name, k -> ConcurrentHashMap.newKeySet()).add(req.need("authtype") + ":" + req.param("token"));
            return obj();
        });
        s.legacy("userauthunbind", req -> {
            User me = req.user();
            String type = req.need("authtype");
            java.util.Set<String> mine = auths.getOrDefault(me.name, java.util.Collections.emptySet());
            if (!mine.removeIf(a -> a.startsWith(type + ":"))) throw new BackendServer.ApiError("E_AUTH_NOT_BOUND", "not bound");
            return obj();
        });
        s.route("app/live/notice/info", req -> noticeFor(req.state(), req.user(), notice(req)));
        s.route("app/live/notice/list", req -> {
            User me = req.user();
            String author = req.param("name");
            java.util.List<Map<String, Object>> all = new java.util.ArrayList<>();
            for (Map<String, Object> n : notices.values()) {
                if (author == null || author.equals(n.get("name"))) all.add(noticeFor(req.state(), me, n));
            }
            all.sort(java.util.Comparator.comparing(n -> Long.parseLong(String.valueOf(n.get("nid")))));
            int start = req.intParam("start", 0), count = req.intParam("count", 20);
            java.util.List<Map<String, Object>> page = all.subList(Math.min(start, all.size()), Math.min(start + count, all.size()));
            int next = start + page.size() < all.size() ? start + page.size() : -1;
            return obj("list", page, "next", next, "count", page.size());
        });
        s.route("app/live/notice/sub", req -> {
            User me = req.user();
            Map<String, Object> n = notice(req);
            java.util.Set<String> subs = subscribers.computeIfAbsent(String.valueOf(n.get("nid")), k -> ConcurrentHashMap.newKeySet());
            if ("1".equals(req.param("subscribe"))) subs.add(me.name); else subs.remove(me.name);
            return obj();
        });
        s.route("app/live/notice/del", req -> {
            User me = req.user();
            Map<String, Object> n = notice(req);
            if (!me.name.equals(n.get("name"))) throw new BackendServer.ApiError(403, "E_PERMISSION", "not your notice");
            notices.remove(String.valueOf(n.get("nid")));
            return obj();
        });
        s.route("app/user/userInfo", req -> {
            req.user();
            User u = req.state().users.get(req.need("name"));
            if (u == null) throw new BackendServer.ApiError(404, "E_USER_NOT_EXISTS", "no such user");
            Map<String, Object> out = AccountRoutes.info(u);
            out.put("followed", req.state().follows.contains(req.user().name + ">" + u.name));
            long fans = req.state().follows.stream().filter(f -> f.endsWith(">" + u.name)).count();
            long follows = req.state().follows.stream().filter(f -> f.startsWith(u.name + ">")).count();
            long trends = SocialRoutes.current == null ? 0 : SocialRoutes.current.trends.stream().filter(t -> t.author.equals(u.name)).count();
            out.putAll(obj("fansCount", fans, "followCount", follows, "trendsCount", trends, "userLevel", userLevel(u.name),
                    "vipLevel", vipLevel(u.name), "nobleLevel", nobleLevel(u.name)));
            int manager = GuardRoutes.managerType(req.param("anchorName", ""), u.name);
            out.putAll(obj("isManager", manager == 1, "isSuperManager", manager == 2));
            return out;
        });
        // the call room: joining, keeping the call alive, ending it (minutes charged from the caller)
        s.route("ml/join/channel", req -> {
            call(req).put("joined", true);
            return obj();
        });
        s.route("ml/anchor/start", req -> {
            call(req).put("startedAt", System.currentTimeMillis());
            return obj();
        });
        s.route("ml/user/updateHeartBt", req -> {
            call(req).put("lastBeat", System.currentTimeMillis());
            return obj();
        });
        s.route("ml/stop", req -> {
            Map<String, Object> c = call(req);
            if (!c.containsKey("ended")) {
                c.put("ended", true);
                long started = ((Number) c.getOrDefault("startedAt", System.currentTimeMillis())).longValue();
                long minutes = Math.max(1, (System.currentTimeMillis() - started + 59_999) / 60_000);
                User caller = req.state().users.get(String.valueOf(c.get("caller")));
                int price = ((Number) c.getOrDefault("price", 0)).intValue();
                if (caller != null) caller.coins = Math.max(0, caller.coins - minutes * price);
                c.put("charged", minutes * price);
            }
            return obj();
        });
        s.route("app/user/setting/info", req -> settingsOf(req.user()));
        s.route("app/user/setting/info/update", req -> {
            Map<String, Object> m = settingsOf(req.user());
            for (String k : new String[]{"live", "follow", "notDisturb", "noDisturbMode", "pickupAutoReply",
                    "liveStealth", "listStealth", "richManPendantStealth", "vipUiSelect"}) {
                String v = req.param(k);
                if (v == null) continue;
                int value = Integer.parseInt(v);
                // a stealth switch the user may not use (0) stays hidden; otherwise 1 = on, 2 = off
                if (k.endsWith("Stealth")) {
                    if (((Number) m.get(k)).intValue() == 0) continue;
                    value = value == 1 ? 1 : 2;
                }
                m.put(k, value);
            }
            return obj();
        });
    }

    /** Coins [name] has given in gifts (GiftRoutes' record of gifts sent). */
    static long coinsGiven(String name) {
        GiftRoutes g = GiftRoutes.get();
        long sum = 0;
        if (g != null) for (GiftRoutes.Sent x : g.sent) {
            GiftRoutes.Gift gift = g.gifts.get(x.giftId);
            if (name.equals(x.sender) && gift != null) sum += gift.cost * x.number;
        }
        return sum;
    }

    /** The user level: 1, and one more per 100 coins given in gifts. */
    public static int userLevel(String name) { return 1 + (int) (coinsGiven(name) / 100); }

    /** The wealth (VIP) level: one per 1,000 coins given in gifts (0: none). */
    public static int vipLevel(String name) { return (int) (coinsGiven(name) / 1000); }

    /** The highest noble title [name] holds now (NobleRoutes' purchases; 0: none). */
    public static int nobleLevel(String name) {
        NobleRoutes n = NobleRoutes.get();
        int level = 0;
        if (n != null) for (Map.Entry<Integer, Long> e : n.ends.getOrDefault(name, Map.of()).entrySet()) {
            if (e.getValue() > System.currentTimeMillis()) level = Math.max(level, e.getKey());
        }
        return level;
    }

    Map<String, Object> settingsOf(User u) {
        return settings.computeIfAbsent(u.name, n -> new ConcurrentHashMap<>(obj(
                "vipUiSelect", 0, "noDisturbMode", 0, "pickupAutoReply", 0, "live", 1, "follow", 1, "notDisturb", 0,
                "liveStealth", 2, "listStealth", 0, "richManPendantStealth", 0)));
    }

    /** The call of the request's mlId; only its caller and anchor may act on it. */
    Map<String, Object> call(BackendServer.Request req) throws BackendServer.ApiError {
        User me = req.user();
        Map<String, Object> c = calls.get(req.need("mlId"));
        if (c == null || !me.name.equals(c.get("caller")) && !me.name.equals(c.get("anchor")))
            throw new BackendServer.ApiError(404, "E_ML_NOT_EXISTS", "no such call");
        return c;
    }

    Map<String, Object> notice(BackendServer.Request req) throws BackendServer.ApiError {
        Map<String, Object> n = notices.get(req.need("noticeId"));
        if (n == null) throw new BackendServer.ApiError(404, "E_NOTICE_NOT_EXISTS", "no such notice");
        return n;
    }

    /** A notice as the viewer sees it: the author's nickname and avatar, whether the viewer subscribed, how many did. */
    Map<String, Object> noticeFor(BackendState st, User viewer, Map<String, Object> n) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(n);
        User author = st.users.get(String.valueOf(n.get("name")));
        if (author != null) {
            out.put("nickname", author.nickname);
            out.put("logourl", author.avatar);
        }
        java.util.Set<String> subs = subscribers.getOrDefault(String.valueOf(n.get("nid")), java.util.Collections.emptySet());
        out.put("subscribe", subs.contains(viewer.name) ? 1 : 0);
        out.put("subscribe_count", subs.size());
        return out;
    }
}
