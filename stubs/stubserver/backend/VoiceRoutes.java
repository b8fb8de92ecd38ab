// Replacement backend routes for voice rooms: room list, prepare and start, the kernel room (token,
// seats) and seat applications. Room events go to TELE-HOUSE-<vid> (applications, managers) and
// ROOM-KERNEL-<vid> (seat taken/left) as {"data":"{\"type\":N,\"model\":{...}}"}.
// A seat invitation goes to the invitee's IM-<name> as {"module":"voice","pl_message":{"messageContent":"{vid,nick,index}"}}.
package stubserver.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps voice rooms in memory by vid and serves their listing, prepare and start, the kernel RTC
 * room calls, seat applications, invitations, managers, muting and cloud-room reviews. Prepare
 * creates an unstarted room, and biz/room/list shows it only after start, run by its owner, or
 * addRoom sets started. Seats live in each room's seats array: takeSeat fills an index and
 * publishes type 1007 on ROOM-KERNEL-<vid>, while exit and remove/guest clear it with 1008.
 * register must run first, because it sets current and the host and port that streamUrl uses.
 */
public final class VoiceRoutes implements BackendServer.Routes {
    public static final int SEATS = 9;

    /** A voice room: seat 0 is the owner's, 1..8 the guests'. */
    public static final class Room {
        public final String vid; public final BackendState.User owner;
        public String title = "", category = ""; public boolean started, review = true;
        public final String[] seats = new String[SEATS];
        public final List<Map<String, Object>> applies = new ArrayList<>();
        public final List<String> managers = new ArrayList<>();
        public final int[] scores = new int[SEATS];                 // gift contribution per seat
        public boolean cloud;                                       // a cloud-listen room (CloudRoutes)
        public int seatCount = SEATS;                               // host + guest seats shown (7: the six-seat row)
        public final List<Map<String, Object>> cloudApplies = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Who entered the room (kernel enter/success) and has not left it (kernel exit). */
        public final java.util.Set<String> present = ConcurrentHashMap.newKeySet();
        /** Invited guests and the seat they were invited to (biz/teleHouse/invite/guest). */
        public final Map<String, Integer> invited = new ConcurrentHashMap<>();
        Room(String vid, BackendState.User owner) { this.vid = vid; this.owner = owner; seats[0] = owner.name; }
    }

    private static volatile VoiceRoutes current;
    public final Map<String, Room> rooms = new ConcurrentHashMap<>();
    /** The real-time audio settings this replacement hands out (app id of the RTC stand-in, push resolution). */
    public volatile String sdkAppId = "1400000000", resolution = "540";
    /** Host and port of this replacement, where the stream URLs point. */
    private String host, port;

    public static VoiceRoutes get() { return current; }

    /** Seeds a started room of {@code owner}. */
    public Room addRoom(BackendServer s, BackendState.User owner, String title) {
        Room r = new Room("v" + s.getState().nextId(), owner);
        r.title = title; r.started = true;
        rooms.put(r.vid, r);
        return r;
    }

    /** Publishes one room message of {@code type} to {@code channel}. */
    static void publish(BackendState state, String channel, int type, Object model) {
        String inner = BackendServer.GSON.toJson(BackendServer.obj("type", type, "model", model));
        state.publish(channel, BackendServer.GSON.toJson(BackendServer.obj("data", inner)));
    }

    private Room room(String vid) throws BackendServer.ApiError {
        Room r = vid == null ? null : rooms.get(vid);
        if (r == null) throw new BackendServer.ApiError("19216", "room not found");
        return r;
    }

    private static Map<String, Object> userInfo(BackendState.User u) {
        return BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar, "liveStealth", false);
    }

    private Map<String, Object> bizRoom(BackendServer.Request req, Room r) {
        List<Object> logos = new ArrayList<>();
        for (int i = 1; i < SEATS; i++) {
            BackendState.User u = r.seats[i] == null ? null : req.state().users.get(r.seats[i]);
            if (u != null) logos.add(u.avatar);
        }
        List<Object> scores = new ArrayList<>();
        for (int i = 0; i < SEATS; i++) scores.add(BackendServer.obj("seatRecordId", i + 1, "score", r.scores[i]));
        return BackendServer.obj("vid", r.vid, "title", r.title, "bizScene", r.cloud ? 12 : 10, "seatList", scores, "logoUrl", r.owner.avatar,
                "seatCount", r.seatCount, "takeSeatReview", r.review, "watchCount", watchCount(r), "seatLogoList", logos,
                "category", BackendServer.obj("name", r.category),
                "user", BackendServer.obj("name", r.owner.name, "nickname", r.owner.nickname, "logoUrl", r.owner.avatar,
                        "gender", r.owner.gender, "platformManager", false, "roomManager", false));
    }

    /** Everyone present in the room but its owner. */
    private static long watchCount(Room r) {
        return r.present.stream().filter(n -> !n.equals(r.owner.name)).count();
    }

    private String streamUrl(Room r) { return "rtmp://" + host + ":" + port + "/live/" + r.vid; }

    private Map<String, Object> seatList(BackendServer.Request req, Room r) {
        List<Object> seats = new ArrayList<>();
        for (int i = 0; i < SEATS; i++) {
            BackendState.User u = r.seats[i] == null ? null : req.state().users.get(r.seats[i]);
            seats.add(BackendServer.obj("seatIndex", i, "userId", r.seats[i] == null ? "" : r.seats[i],
                    "userInfo", u == null ? null : userInfo(u), "hasAudio", true, "enableAudio", true,
                    "hasVideo", false, "enableVideo", false, "status", u == null ? 0 : 1, "seatRecordId", i + 1));
        }
        return BackendServer.obj("seatList", seats, "seatCount", SEATS, "enableAudio", true);
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        java.net.URI self = java.net.URI.create(s.url());
        host = self.getHost(); port = String.valueOf(self.getPort());
        s.route("biz/room/list", req -> {
            List<Object> out = new ArrayList<>();
            for (Room r : rooms.values()) if (r.started) out.add(bizRoom(req, r));
            return out;
        });
        s.route("biz/room/get", req -> bizRoom(req, room(req.param("vid"))));
        s.route("app/live/v2/prepare", req -> {
            BackendState.User me = req.user();
            Room r = new Room("v" + req.state().nextId(), me);
            rooms.put(r.vid, r);
            List<String> titles = new ArrayList<>(); titles.add("一起聊聊天"); titles.add("听歌交友");
            List<String> categories = new ArrayList<>(); categories.add("交友"); categories.add("唱歌");
            return BackendServer.obj("vid", r.vid, "teleHouseTitles", titles, "teleHouseCategories", categories);
        });
        s.route("app/live/start", req -> {
            BackendState.User me = req.user();
            Room r = room(req.need("vid"));
            if (!r.owner.name.equals(me.name)) throw new BackendServer.ApiError("19217", "not your room");
            r.title = req.param("title", ""); r.category = req.param("category", "");
            r.review = "1".equals(req.param("teleHouseCheck")); r.started = true;
            return BackendServer.obj("liveUrl", streamUrl(r), "hcsIp", host, "hcsPort", port);
        });
        s.route("app/video/watch", req -> BackendServer.obj("playUrl", streamUrl(room(req.need("vid")))));
        // the provider the app asks for, with this replacement's settings
        s.route("video/live/kernel/room/config/get", req -> BackendServer.obj("providerId", req.intParam("providerId", 7), "providerType", 1,
                "sdkAppId", sdkAppId, "resolution", resolution));
        // The app sends no session here: the room's owner gets the RTC room.
        s.route("video/live/kernel/room/create", req -> {
            Room r = room(req.param("roomId"));
            return BackendServer.obj("roomId", r.vid, "userId", r.owner.name, "sign", "sig-" + r.owner.name,
                    "publishCdnList", List.of(BackendServer.obj("pushUrl", streamUrl(r), "providerType", 1)));
        });
        s.route("video/live/kernel/room/token", req -> BackendServer.obj("sdkAppId", sdkAppId, "userId", req.user().name, "sign", "sig-" + req.user().name));
        s.route("video/live/kernel/room/get", req -> seatList(req, room(req.param("roomId"))));
        s.route("video/live/kernel/room/enter/success", req -> {
            Room r = room(req.param("roomId"));
            String who = req.param("userId", "");
            if (!who.isEmpty()) r.present.add(who);
            return seatList(req, r);
        });
        s.route("video/live/kernel/room/enter/fail", req -> BackendServer.obj());
        s.route("video/live/kernel/room/exit", req -> {
            Room r = room(req.param("roomId"));
            String who = req.param("userId", "");
            r.present.remove(who);
            for (int i = 1; i < SEATS; i++) if (who.equals(r.seats[i])) {
                r.seats[i] = null;
                publish(req.state(), "ROOM-KERNEL-" + r.vid, 1008, BackendServer.obj("roomId", r.vid, "seatIndex", i, "userId", who, "seatRecordId", String.valueOf(i + 1)));
            }
            return BackendServer.obj();
        });
        // An audience member asks for a guest seat: auto rooms seat at once, review rooms queue (but for an invitation).
        s.route("biz/teleHouse/apply", req -> {
            BackendState.User me = req.user();
            Room r = room(req.need("vid"));
            int index = req.intParam("index", -1);
            if (index < 1 || index >= SEATS) throw new BackendServer.ApiError("19220", "no such seat");
            if (r.seats[index] != null) throw new BackendServer.ApiError("19221", "seat taken");
            // an invited guest taking the seat they were invited to needs no review
            if (r.review && !Integer.valueOf(index).equals(r.invited.remove(me.name))) {
                r.applies.removeIf(a -> me.name.equals(a.get("name")));
                r.applies.add(BackendServer.obj("name", me.name, "nickname", me.nickname, "logoUrl", me.avatar, "index", index));
                publish(req.state(), "TELE-HOUSE-" + r.vid, 2001, BackendServer.obj("vid", r.vid, "name", me.name, "index", index));
            } else {
                takeSeat(req.state(), r, me, index);
            }
            return BackendServer.obj();
        });
        s.route("biz/teleHouse/list/apply", req -> room(req.param("vid")).applies);
        s.route("biz/teleHouse/accept/apply", req -> {
            Room r = room(req.need("vid"));
            String name = req.need("name");
            BackendState.User u = req.state().users.get(name);
            Map<String, Object> a = null;
            for (Map<String, Object> x : r.applies) if (name.equals(x.get("name"))) a = x;
            if (u == null || a == null) throw new BackendServer.ApiError("19222", "no such application");
            r.applies.remove(a);
            takeSeat(req.state(), r, u, (Integer) a.get("index"));
            return BackendServer.obj();
        });
        s.route("biz/teleHouse/cancel/apply", req -> {
            Room r = room(req.need("vid"));
            String name = req.param("name", "");
            r.applies.removeIf(a -> name.equals(a.get("name")));
            publish(req.state(), "TELE-HOUSE-" + r.vid, 2004, BackendServer.obj("vid", r.vid, "name", name));
            return BackendServer.obj();
        });
        s.route("video/live/kernel/room/create/success", req -> BackendServer.obj());
        s.route("biz/teleHouse/list/manager", req -> {
            List<Object> out = new ArrayList<>();
            for (Room r : rooms.values()) if (r.owner.name.equals(req.user().name)) for (String m : r.managers) out.add(BackendServer.obj("name", m));
            return out;
        });
        s.route("biz/teleHouse/add/manager", req -> manager(req, true));
        s.route("biz/teleHouse/cancel/manager", req -> manager(req, false));
        // Mute or unmute one guest (host/manager): everyone in the room hears of it.
        s.route("biz/teleHouse/mute", req -> {
            Room r = room(req.need("vid"));
            String name = req.need("name");
            boolean mute = "1".equals(req.param("mute"));
            publish(req.state(), "ROOM-KERNEL-" + r.vid, 1005, BackendServer.obj("userIds", List.of(name),
                    "operateUserId", req.user().name, "hasAudio", !mute));
            return BackendServer.obj();
        });
        // The host takes a guest off their seat.
        s.route("biz/teleHouse/remove/guest", req -> {
            Room r = room(req.need("vid"));
            String name = req.need("name");
            for (int i = 1; i < SEATS; i++) if (name.equals(r.seats[i])) {
                r.seats[i] = null;
                publish(req.state(), "ROOM-KERNEL-" + r.vid, 1008, BackendServer.obj("roomId", r.vid, "seatIndex", i, "userId", name, "seatRecordId", String.valueOf(i + 1)));
            }
            return BackendServer.obj();
        });
        // Cloud-listen rooms: review mode, seat applications (events on AUDIO-VIDEO-ROOM-<vid>).
        s.route("biz/room/seat/review/toggle", req -> {
            Room r = room(req.need("vid"));
            if (!r.owner.name.equals(req.user().name)) throw new BackendServer.ApiError("19217", "not your room");
            r.review = Boolean.parseBoolean(req.need("takeSeatReview"));
            publish(req.state(), "AUDIO-VIDEO-ROOM-" + r.vid, 2007, BackendServer.obj("vid", r.vid, "check", r.review ? 1.0 : 0.0));
            return BackendServer.obj();
        });
        s.route("biz/room/seat/apply/list", req -> {
            req.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : room(req.param("vid")).cloudApplies) {
                BackendState.User u = req.state().users.get((String) a.get("name"));
                out.add(BackendServer.obj("id", a.get("id"), "seatIndex", a.get("seatIndex"), "contribute", 0,
                        "user", BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar, "gender", u.gender,
                                "level", ScreensRoutes.userLevel(u.name), "platformManager", false, "roomManager", false)));
            }
            return out;
        });
        // Review of an application: "3" refuses, anything else seats the applicant.
        s.route("biz/room/seat/apply/review", req -> {
            req.user();
            int id = req.intParam("id", -1);
            for (Room r : rooms.values()) for (Map<String, Object> a : r.cloudApplies) if (((Integer) a.get("id")) == id) {
                r.cloudApplies.remove(a);
                BackendState.User u = req.state().users.get((String) a.get("name"));
                if ("3".equals(req.param("status"))) publish(req.state(), "AUDIO-VIDEO-ROOM-" + r.vid, 2004, BackendServer.obj("vid", r.vid, "name", u.name));
                else takeSeat(req.state(), r, u, (Integer) a.get("seatIndex"));
                return BackendServer.obj();
            }
            throw new BackendServer.ApiError("19222", "no such application");
        });
        // The users "name" (default: the caller) follows (the app's follow list), from the stored follows, a page at a
        // time, each with the caller's relation to it.
        s.route("social/list/followers", req -> {
            BackendState.User me = req.user();
            String name = req.param("name", "").isEmpty() ? me.name : req.param("name");
            List<Object> all = new ArrayList<>();
            for (String f : req.state().follows) if (f.startsWith(name + ">")) {
                BackendState.User u = req.state().users.get(f.substring(name.length() + 1));
                if (u == null) continue;
                Map<String, Object> row = userInfo(u);
                row.put("logourl", u.avatar);
                row.put("followed", req.state().follows.contains(me.name + ">" + u.name) ? 1 : 0);
                row.put("faned", req.state().follows.contains(u.name + ">" + me.name) ? 1 : 0);
                all.add(row);
            }
            int start = Math.max(0, req.intParam("start", 0)), count = Math.max(1, req.intParam("count", 20));
            List<Object> page = all.subList(Math.min(start, all.size()), Math.min(start + count, all.size()));
            int next = start + page.size() < all.size() ? start + page.size() : -1;
            return BackendServer.obj("list", new ArrayList<>(page), "count", page.size(), "next", next, "start", start, "total", all.size());
        });
        // The host (or a manager) invites a user to a free guest seat: the invitation reaches the invitee's IM channel.
        s.route("biz/teleHouse/invite/guest", req -> {
            BackendState.User me = req.user();
            Room r = room(req.need("vid"));
            if (!r.owner.name.equals(me.name) && !r.managers.contains(me.name)) throw new BackendServer.ApiError("19217", "not your room");
            String name = req.need("name");
            int index = req.intParam("index", -1);
            if (index < 1 || index >= SEATS) throw new BackendServer.ApiError("19220", "no such seat");
            if (r.seats[index] != null) throw new BackendServer.ApiError("19221", "seat taken");
            if (!req.state().users.containsKey(name)) throw new BackendServer.ApiError("E_USER_NOT_EXISTS", "no such user");
            r.invited.put(name, index);
            String invite = BackendServer.GSON.toJson(BackendServer.obj("vid", r.vid, "nick", me.nickname, "index", index));
            req.state().publish("IM-" + name, BackendServer.GSON.toJson(BackendServer.obj("module", "voice",
                    "pl_message", BackendServer.obj("messageContent", invite))));
            return BackendServer.obj();
        });
        s.route("biz/teleHouse/change/check", req -> {
            Room r = room(req.need("vid"));
            r.review = req.intParam("check", 1) != 0;
            publish(req.state(), "TELE-HOUSE-" + r.vid, 2007, BackendServer.obj("vid", r.vid, "check", r.review ? 1.0 : 0.0, "msg", r.review ? "审核上麦" : "自动上麦"));
            return BackendServer.obj();
        });
    }

    /** Seeds a cloud-room application of [user] for seat [seatIndex]; returns its id. */
    public int cloudApply(BackendServer s, Room r, BackendState.User user, int seatIndex) {
        int id = Integer.parseInt(s.getState().nextId()) % 1_000_000;
        r.cloudApplies.add(BackendServer.obj("id", id, "name", user.name, "seatIndex", seatIndex));
        publish(s.getState(), "AUDIO-VIDEO-ROOM-" + r.vid, 2001, BackendServer.obj("vid", r.vid, "name", user.name));
        return id;
    }

    private Object manager(BackendServer.Request req, boolean add) throws BackendServer.ApiError {
        Room r = room(req.need("vid"));
        if (!r.owner.name.equals(req.user().name)) throw new BackendServer.ApiError("19217", "not your room");
        String name = req.need("name");
        if (add && !r.managers.contains(name)) r.managers.add(name);
        if (!add) r.managers.remove(name);
        publish(req.state(), (r.cloud ? "AUDIO-VIDEO-ROOM-" : "TELE-HOUSE-") + r.vid, add ? 2005 : 2006, BackendServer.obj("vid", r.vid, "name", name));
        return BackendServer.obj();
    }

    static void takeSeat(BackendState state, Room r, BackendState.User u, int index) {
        r.seats[index] = u.name;
        publish(state, "ROOM-KERNEL-" + r.vid, 1007, BackendServer.obj("roomId", r.vid, "seatIndex", index,
                "userInfo", userInfo(u), "seatRecordId", index + 1));
    }
}
