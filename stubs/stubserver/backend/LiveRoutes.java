// Replacement backend routes for the live studio: rooms (join, the rooms to swipe to, a user's live
// room, its extras and programmes), follow, fan club and guard options, the anchors a user guards, live-room themes, kick-out, room games, and room comments, which are published to the room's channel LIVE-STUDIO-<vid> as
// {"type":"custom","data":[{"barrage":{...}}]}.
package stubserver.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveRoutes implements BackendServer.Routes {
    /** A live room and its anchor. */
    public static final class Room {
        public final String vid; public final BackendState.User anchor; public String title, thumb = ""; public boolean living = true; public int themeId;
        /** Who joined the room (app/video/join). */
        public final java.util.Set<String> viewers = ConcurrentHashMap.newKeySet();
        Room(String vid, BackendState.User anchor, String title) { this.vid = vid; this.anchor = anchor; this.title = title; }
    }

    private static volatile LiveRoutes current;
    public final Map<String, Room> rooms = new ConcurrentHashMap<>();

    /** The live routes of the running server (tests seed rooms through it). */
    public static LiveRoutes get() { return current; }

    /** Seeds a live room of {@code anchor} and returns it. */
    public Room addRoom(BackendServer s, BackendState.User anchor, String title) {
        Room r = new Room("v" + s.getState().nextId(), anchor, title);
        rooms.put(r.vid, r);
        return r;
    }

    public static String channel(String vid) { return "LIVE-STUDIO-" + vid; }

    /** Publishes custom room events (a JSON array of event objects) to the room's channel. */
    public static void publishCustom(BackendState state, String vid, Object events) {
        state.publish(channel(vid), BackendServer.GSON.toJson(BackendServer.obj("type", "custom", "data", events)));
    }

    private static final long[] FAN_PRICE = {10, 100, 1000};
    private static final long[] GUARD_PRICE = {1000, 5000, 20000};
    /** "member>anchor" -> fan-club expiry time. */
    public final Map<String, Long> fans = new ConcurrentHashMap<>();

    /** A programme of an anchor's list; audit 2 = approved (shown to viewers), 1 = pending. */
    public static final class Programme {
        public final int programmesId; public final String title; public final int iconId; public int audit = 1;
        Programme(int id, String title, int iconId) { programmesId = id; this.title = title; this.iconId = iconId; }
    }

    /** anchor name -> their programmes, newest first. */
    public final Map<String, List<Programme>> programmes = new ConcurrentHashMap<>();
    public final Map<String, Boolean> programmesShown = new ConcurrentHashMap<>();

    private List<Programme> programmesOf(String name) {
        return programmes.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private List<Programme> approved(String name) {
        List<Programme> out = new ArrayList<>();
        for (Programme p : programmesOf(name)) if (p.audit == 2) out.add(p);
        return out;
    }

    /** Live-room themes on offer (id, title, price, previewImage, resourceUrl) and who bought which. */
    public final List<Map<String, Object>> themes = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final java.util.Set<String> themesBought = ConcurrentHashMap.newKeySet(); // "user>themeId"

    /** Games/activities offered in every room (type, gameUrl, iconUrl, ratioWidth, ratioHeight). */
    public final List<Map<String, Object>> games = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** anchor name -> the names of their guards. */
    public final Map<String, List<String>> guards = new ConcurrentHashMap<>();
    /** A viewer's guard of an anchor: the level (1..3) opened, until when (ms) and the hours bought in all. */
    public static final class Guard {
        public int level; public long expireAt; public int hours;
    }
    /** "viewer>anchor" -> the viewer's guard of that anchor. */
    public final Map<String, Guard> guardOf = new ConcurrentHashMap<>();
    private static final long GUARD_MONTH = 30L * 24 * 3600 * 1000;

    /** Opens (or renews for a month) {@code viewer}'s guard of {@code anchor} at {@code level}. */
    public Guard openGuard(String viewer, String anchor, int level) {
        Guard g = guardOf.computeIfAbsent(viewer + ">" + anchor, k -> new Guard());
        long now = System.currentTimeMillis();
        g.level = level;
        g.expireAt = Math.max(g.expireAt, now) + GUARD_MONTH;
        g.hours += 30 * 24;
        List<String> list = guards.computeIfAbsent(anchor, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        if (!list.contains(viewer)) list.add(viewer);
        return g;
    }

    /** "vid>name" -> until when (ms; Long.MAX_VALUE for this live / for ever) a user is kept out. */
    public final Map<String, Long> kicked = new ConcurrentHashMap<>();

    private Object follow(BackendServer.Request req, boolean on) throws BackendServer.ApiError {
        BackendState.User me = req.user();
        String name = req.need("name");
        if (!req.state().users.containsKey(name)) throw new BackendServer.ApiError("E_USER_NOT_EXISTS", "no such user");
        if (on) req.state().follows.add(me.name + ">" + name); else req.state().follows.remove(me.name + ">" + name);
        return BackendServer.obj("data", on);
    }

    private Room room(BackendServer.Request req) throws BackendServer.ApiError {
        Room r = rooms.get(req.need("vid"));
        if (r == null) throw new BackendServer.ApiError("19216", "room not found");
        return r;
    }

    private static Map<String, Object> info(Room r) {
        return BackendServer.obj("vid", r.vid, "isLiving", r.living);
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/video/join", req -> {
            BackendState.User me = req.user();
            Room r = room(req);
            if (kicked.getOrDefault(r.vid + ">" + me.name, 0L) > System.currentTimeMillis())
                throw new BackendServer.ApiError("E_KICKED_OUT", "you were asked to leave this room");
            r.viewers.add(me.name);
            return BackendServer.obj("vid", r.vid, "name", r.anchor.name, "nickname", r.anchor.nickname,
                    "logourl", r.anchor.avatar, "vip", r.anchor.vip, "title", r.title, "living", r.living,
                    "playUrl", BackendServer.get().url() + "live/" + r.vid + ".flv",
                    "followed", req.state().follows.contains(me.name + ">" + r.anchor.name), "watchCount", r.viewers.size(), "viewer", me.name,
                    "manager", GuardRoutes.managerType(r.anchor.name, me.name) > 0, "superManager", GuardRoutes.managerType(r.anchor.name, me.name) == 2);
        });
        s.route("app/video/living/scroll", req -> {
            req.user();
            List<Object> out = new ArrayList<>();
            for (Room r : rooms.values()) if (r.living && !r.vid.equals(req.param("vid"))) out.add(info(r));
            return out;
        });
        s.route("app/video/living/byname", req -> {
            req.user();
            String name = req.need("name");
            for (Room r : rooms.values()) if (r.living && r.anchor.name.equals(name)) return info(r);
            throw new BackendServer.ApiError("19216", "not living");
        });
        s.route("app/video/join/extra", req -> {
            req.user();
            Room r = room(req);
            return BackendServer.obj("themeId", r.themeId, "showProgrammes", programmesShown.getOrDefault(r.anchor.name, true),
                    "videoProgrammesList", approved(r.anchor.name));
        });
        s.route("app/video/programme/list/all", req -> programmesOf(req.user().name));
        s.route("app/video/programme/list", req -> { req.user(); return approved(req.need("anchorName")); });
        s.route("app/video/programme/add", req -> {
            List<Programme> list = programmesOf(req.user().name);
            String title = req.need("programme").trim();
            if (title.isEmpty() || title.length() > 20) throw new BackendServer.ApiError("E_PARAM", "bad programme");
            if (list.size() >= 15) throw new BackendServer.ApiError("E_PROGRAMME_LIMIT", "at most 15 programmes");
            Programme p = new Programme(Integer.parseInt(req.state().nextId()), title, req.intParam("iconId", 0));
            p.audit = 2; // the review: a programme that meets the rules above is approved
            list.add(0, p);
            return p.programmesId;
        });
        s.route("app/video/programme/delete", req -> {
            int id = req.intParam("programmeId", -1);
            if (!programmesOf(req.user().name).removeIf(p -> p.programmesId == id)) throw new BackendServer.ApiError("E_PARAM", "no such programme");
            return BackendServer.obj();
        });
        s.route("app/video/programme/show", req -> {
            programmesShown.put(req.user().name, Boolean.parseBoolean(req.need("show")));
            return BackendServer.obj();
        });
        s.route("app/live/theme/list", req -> { req.user(); return themes; });
        s.route("app/live/theme/purchased", req -> {
            String me = req.user().name;
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> t : themes) if (themesBought.contains(me + ">" + t.get("id"))) ids.add(t.get("id"));
            return ids;
        });
        s.route("app/live/theme/buy", req -> {
            BackendState.User me = req.user();
            int id = req.intParam("id", -1);
            Map<String, Object> theme = null;
            for (Map<String, Object> t : themes) if (((Number) t.get("id")).intValue() == id) theme = t;
            if (theme == null) throw new BackendServer.ApiError("E_PARAM", "no such theme");
            long price = ((Number) theme.get("price")).longValue();
            if (!themesBought.contains(me.name + ">" + id)) {
                if (me.coins < price) throw new BackendServer.ApiError("19009", "insufficient balance");
                me.coins -= price;
                themesBought.add(me.name + ">" + id);
            }
            return BackendServer.obj();
        });
        s.legacy("kickoutuser", req -> {
            BackendState.User me = req.user();
            Room r = room(req);
            String name = req.need("name");
            if (!r.anchor.name.equals(me.name) && GuardRoutes.managerType(r.anchor.name, me.name) == 0) throw new BackendServer.ApiError("E_KICKED_OUT_FAIL", "only the anchor can do this");
            if (name.equals(r.anchor.name) || !req.state().users.containsKey(name))
                throw new BackendServer.ApiError("E_KICKED_OUT_FAIL", "this user can't be kicked out");
            String type = req.need("type");
            long until = "1".equals(type) ? System.currentTimeMillis() + 60_000L * Math.max(1, req.intParam("time", 1)) : Long.MAX_VALUE;
            kicked.put(r.vid + ">" + name, until);
            List<Object> events = new ArrayList<>();
            events.add(BackendServer.obj("kicked_out_room", BackendServer.obj("name", name, "vid", r.vid)));
            publishCustom(req.state(), r.vid, events);
            return null;
        });
        s.route("app/live/game/list", req -> { req.user(); room(req); return games; });
        s.route("social/follow", req -> follow(req, true));
        s.route("social/unfollow", req -> follow(req, false));
        s.route("app/fans/group/options", req -> {
            BackendState.User me = req.user();
            String anchor = req.need("anchorName");
            long expireAt = fans.getOrDefault(me.name + ">" + anchor, 0L);
            List<Object> costs = new ArrayList<>();
            String[] names = {"Silent", "Life", "Love"};
            for (int i = 0; i < 3; i++) costs.add(BackendServer.obj("type", i + 1, "name", names[i], "price", FAN_PRICE[i], "expireAt", expireAt));
            long members = fans.keySet().stream().filter(k -> k.endsWith(">" + anchor)).count();
            List<Object> memberList = new ArrayList<>();
            fans.keySet().stream().filter(k -> k.endsWith(">" + anchor)).sorted().limit(20).forEach(k -> {
                BackendState.User u = req.state().users.get(k.substring(0, k.length() - anchor.length() - 1));
                memberList.add(BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar));
            });
            GuardRoutes g = GuardRoutes.get();
            return BackendServer.obj("costList", costs, "totalMembers", members, "name", GuardRoutes.groupName(anchor), "level", g.fanLevel(anchor),
                    "thisMonthExp", g.monthExp.getOrDefault(anchor, 0L), "thisMonthRank", g.monthRank(anchor),
                    "totalExp", g.totalExp.getOrDefault(anchor, 0L), "fid", members > 0 ? 1 : 0,
                    "memberList", BackendServer.obj("list", memberList, "next", -1));
        });
        s.route("app/fans/group/join", req -> {
            BackendState.User me = req.user();
            int type = req.intParam("type", 1);
            if (type < 1 || type > 3) throw new BackendServer.ApiError("E_PARAM", "bad type");
            if (me.coins < FAN_PRICE[type - 1]) throw new BackendServer.ApiError("19009", "insufficient balance");
            me.coins -= FAN_PRICE[type - 1];
            String anchor = req.need("anchorName");
            fans.put(me.name + ">" + anchor, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            // a join from a room tells that room (the corner banner's fan-club page)
            if (rooms.containsKey(req.param("vid", "")))
                publishCustom(req.state(), req.param("vid", ""), List.of(BackendServer.obj("fans_group_join", BackendServer.obj("type", type, "name", me.nickname))));
            // the coins paid are the fan group's experience
            GuardRoutes.get().monthExp.merge(anchor, FAN_PRICE[type - 1], Long::sum);
            GuardRoutes.get().totalExp.merge(anchor, FAN_PRICE[type - 1], Long::sum);
            return true;
        });
        // Both readers of the options are served: the room sheet reads camelCase, the guard/fans panel snake_case.
        s.route("app/guardian/options", req -> {
            String anchor = req.param("anchorName", "");
            Guard mine = guardOf.get(req.user().name + ">" + anchor);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                boolean open = mine != null && mine.level == i + 1 && mine.expireAt > System.currentTimeMillis();
                long expire = open ? mine.expireAt : 0;
                list.add(BackendServer.obj("guardianId", i + 1, "openStatus", open, "guardianLevel", i + 1, "guardianType", i + 1,
                        "monthGuardianEcoin", GUARD_PRICE[i], "advancePrice", GUARD_PRICE[i] * 2, "description", "", "upgradeTips", "",
                        "expireTime", expire, "guardian_id", i + 1, "open_status", open ? 1 : 0, "guardian_level", i + 1,
                        "month_guardian_ecoin", GUARD_PRICE[i], "upgrade_tips", "", "expire_time", expire));
            }
            int opened = guards.getOrDefault(anchor, java.util.Collections.emptyList()).size();
            return BackendServer.obj("list", list, "defaultImagePic", "", "openedPeoples", opened,
                    "default_image_pic", "", "opened_peoples", opened);
        });
        // opening (or renewing) a guard level for an anchor: its month price is charged and the viewer joins the guards
        s.route("app/guardian/open", req -> {
            BackendState.User me = req.user();
            int id = req.intParam("guardianId", 0);
            if (id < 1 || id > GUARD_PRICE.length) throw new BackendServer.ApiError("E_PARAM", "bad guardian");
            if (me.coins < GUARD_PRICE[id - 1]) throw new BackendServer.ApiError("19009", "insufficient balance");
            me.coins -= GUARD_PRICE[id - 1];
            openGuard(me.name, req.need("anchorName"), id);
            return BackendServer.obj();
        });
        s.route("app/guardian/user/list", req -> {
            BackendState.User me = req.user();
            String anchor = req.need("anchorName");
            List<Object> list = new ArrayList<>();
            for (String name : guards.getOrDefault(anchor, java.util.Collections.emptyList())) {
                BackendState.User g = req.state().users.get(name);
                Guard guard = guardOf.getOrDefault(name + ">" + anchor, new Guard());
                list.add(BackendServer.obj("name", g.name, "nickname", g.nickname, "logoUrl", g.avatar, "guardianId", guard.level,
                        "guardianLevel", guard.level, "guardianType", guard.level, "type", guard.level, "expireTime", guard.expireAt,
                        "totalGuardianHour", guard.hours, "isFollowed", req.state().follows.contains(me.name + ">" + g.name)));
            }
            return BackendServer.obj("total", list.size(), "hasMore", false, "list", list);
        });
        // the anchors the caller guards, the guard that ends first at the top
        s.route("app/guardian/guardedPeople/list", req -> {
            BackendState.User me = req.user();
            List<Object> list = new ArrayList<>();
            guardOf.entrySet().stream().filter(e -> e.getKey().startsWith(me.name + ">"))
                    .sorted(java.util.Comparator.comparingLong(e -> e.getValue().expireAt)).forEach(e -> {
                        BackendState.User a = req.state().users.get(e.getKey().substring(me.name.length() + 1));
                        Guard g = e.getValue();
                        list.add(BackendServer.obj("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar, "guardianId", g.level,
                                "guardianLevel", g.level, "guardianType", g.level, "expireTime", g.expireAt, "totalGuardianHour", g.hours,
                                "isFollowed", req.state().follows.contains(me.name + ">" + a.name)));
                    });
            return BackendServer.obj("list", list);
        });
        s.route("app/video/comment/send", req -> {
            BackendState.User me = req.user();
            Room r = room(req);
            String content = req.need("content").trim();
            if (content.isEmpty() || content.length() > 50) throw new BackendServer.ApiError("E_PARAM", "bad comment");
            boolean anonymous = "1".equals(req.param("anonymous"));
            List<Object> events = new ArrayList<>();
            events.add(BackendServer.obj("barrage", BackendServer.obj(
                    "name", anonymous ? "" : me.name, "nickname", anonymous ? "神秘人" : me.nickname,
                    "logo", anonymous ? "" : me.avatar, "content", content, "whole_room", true)));
            publishCustom(req.state(), r.vid, events);
            return BackendServer.obj();
        });
    }
}
