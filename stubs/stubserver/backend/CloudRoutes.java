// Replacement backend routes for cloud-listen rooms (VoiceRoutes rooms marked cloud, host seat 0 empty until
// someone opens the room): taking, leaving, moving and muting seats, applications, invitations (host-seat
// hand-over), sound-light circles and the recording report. Seat events go to ROOM-KERNEL-<vid>,
// applications, managers and circles to AUDIO-VIDEO-ROOM-<vid>, invitations to the invitee's IM-<name>.
package stubserver.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CloudRoutes implements BackendServer.Routes {
    public static final int CIRCLE_PRICE = 100, CIRCLES = 3;
    private static volatile CloudRoutes current;
    /** id -> {id, vid, from, name, seatIndex, status}. */
    public final Map<Integer, Map<String, Object>> invitations = new ConcurrentHashMap<>();
    public final Map<String, Set<Integer>> ownCircles = new ConcurrentHashMap<>();
    public final Map<String, Integer> chosenCircle = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> audioReports = new CopyOnWriteArrayList<>();

    public static CloudRoutes get() { return current; }

    /** Seeds a cloud-listen room of {@code owner}, not opened yet. */
    public VoiceRoutes.Room addRoom(BackendServer s, BackendState.User owner, String title) {
        VoiceRoutes.Room r = VoiceRoutes.get().addRoom(s, owner, title);
        r.cloud = true; r.seats[0] = null;
        return r;
    }

    private static VoiceRoutes.Room room(String vid) throws BackendServer.ApiError {
        VoiceRoutes.Room r = vid == null ? null : VoiceRoutes.get().rooms.get(vid);
        if (r == null || !r.cloud) throw new BackendServer.ApiError("19216", "room not found");
        return r;
    }

    private static int seatOf(VoiceRoutes.Room r, String name) {
        for (int i = 0; i < VoiceRoutes.SEATS; i++) if (name.equals(r.seats[i])) return i;
        return -1;
    }

    private static void leave(BackendState st, VoiceRoutes.Room r, int i) {
        String who = r.seats[i];
        r.seats[i] = null;
        VoiceRoutes.publish(st, "ROOM-KERNEL-" + r.vid, 1008, BackendServer.obj("roomId", r.vid, "seatIndex", i, "userId", who, "seatRecordId", String.valueOf(i + 1)));
    }

    private static boolean canManage(VoiceRoutes.Room r, String name) {
        return r.owner.name.equals(name) || r.managers.contains(name) || name.equals(r.seats[0]);
    }

    private List<Object> circles(String user) {
        List<Object> out = new ArrayList<>();
        Set<Integer> own = user == null ? Set.of() : ownCircles.getOrDefault(user, Set.of());
        for (int level = 1; level <= CIRCLES; level++)
            out.add(BackendServer.obj("uiLevel", level, "price", CIRCLE_PRICE, "own", own.contains(level),
                    "defaultFlag", user != null && Integer.valueOf(level).equals(chosenCircle.get(user)), "title", "声浪" + level));
        return out;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        // Seat 0 opens the room (its owner, or the one handed it); guests queue in review rooms unless invited.
        s.route("biz/room/seat/apply", req -> {
            BackendState.User me = req.user();
            VoiceRoutes.Room r = room(req.need("vid"));
            int index = req.intParam("seatIndex", -1), was = seatOf(r, me.name);
            Map<String, Object> inv = invitations.get(req.intParam("invitationId", -1));
            boolean invited = inv != null && me.name.equals(inv.get("name")) && r.vid.equals(inv.get("vid"));
            if (index < 0 || index >= VoiceRoutes.SEATS) throw new BackendServer.ApiError("19220", "no such seat");
            if (index == was) return BackendServer.obj("takeSeatReview", false, "id", 0, "alreadyOnSeatBeforeApply", true);
            if (r.seats[index] != null && !(index == 0 && invited)) throw new BackendServer.ApiError("19221", "seat taken");
            if (index == 0 && !invited && !r.owner.name.equals(me.name)) throw new BackendServer.ApiError("19217", "only the owner opens the room");
            if (index > 0 && r.review && !invited && !canManage(r, me.name)) {
                int id = Integer.parseInt(req.state().nextId()) % 1_000_000;
                r.cloudApplies.removeIf(a -> me.name.equals(a.get("name")));
                r.cloudApplies.add(BackendServer.obj("id", id, "name", me.name, "seatIndex", index));
                VoiceRoutes.publish(req.state(), "AUDIO-VIDEO-ROOM-" + r.vid, 2001, BackendServer.obj("vid", r.vid, "name", me.name));
                return BackendServer.obj("takeSeatReview", true, "id", id, "alreadyOnSeatBeforeApply", false);
            }
            if (inv != null) inv.put("status", 1);
            if (index == 0 && r.seats[0] != null) leave(req.state(), r, 0);
            if (was >= 0) leave(req.state(), r, was);
            VoiceRoutes.takeSeat(req.state(), r, me, index);
            return BackendServer.obj("takeSeatReview", false, "id", 0, "alreadyOnSeatBeforeApply", false);
        });
        s.route("biz/room/seat/apply/cancel", req -> {
            BackendState.User me = req.user();
            int id = req.intParam("id", -1);
            for (VoiceRoutes.Room r : VoiceRoutes.get().rooms.values())
                for (Map<String, Object> a : r.cloudApplies) if (((Integer) a.get("id")) == id && me.name.equals(a.get("name"))) {
                    r.cloudApplies.remove(a);
                    VoiceRoutes.publish(req.state(), "AUDIO-VIDEO-ROOM-" + r.vid, 2002, BackendServer.obj("vid", r.vid, "name", me.name));
                    return BackendServer.obj();
                }
            throw new BackendServer.ApiError("19222", "no such application");
        });
        // Leaving one's own seat, or (host/managers) taking someone off theirs.
        s.route("biz/room/seat/leave", req -> {
            BackendState.User me = req.user();
            VoiceRoutes.Room r = room(req.need("vid"));
            String name = req.need("name");
            if (!name.equals(me.name) && !canManage(r, me.name)) throw new BackendServer.ApiError("19217", "no right");
            int i = seatOf(r, name);
            if (i < 0) throw new BackendServer.ApiError("19223", "not on a seat");
            leave(req.state(), r, i);
            return BackendServer.obj();
        });
        s.route("biz/room/seat/move", req -> {
            BackendState.User me = req.user();
            VoiceRoutes.Room r = room(req.need("vid"));
            int from = seatOf(r, me.name), to = req.intParam("seatIndex", -1);
            if (from < 0 || to < 1 || to >= VoiceRoutes.SEATS) throw new BackendServer.ApiError("19220", "no such seat");
            if (r.seats[to] != null) throw new BackendServer.ApiError("19221", "seat taken");
            r.seats[from] = null; r.seats[to] = me.name;
            VoiceRoutes.publish(req.state(), "ROOM-KERNEL-" + r.vid, 1009, BackendServer.obj("roomId", r.vid, "userId", me.name, "seatIndex", to, "seatRecordId", to + 1));
            return BackendServer.obj();
        });
        s.route("biz/room/seat/mute", req -> mute(req, List.of(req.need("name"))));
        s.route("biz/room/seat/mute/all", req -> {
            VoiceRoutes.Room r = room(req.need("vid"));
            List<String> all = new ArrayList<>();
            for (int i = 1; i < VoiceRoutes.SEATS; i++) if (r.seats[i] != null) all.add(r.seats[i]);
            return mute(req, all);
        });
        // The host opens or closes every guest's mic ("控麦"), in a cloud or a voice room.
        s.route("biz/room/room/mute", req -> {
            BackendState.User me = req.user();
            VoiceRoutes.Room r = VoiceRoutes.get().rooms.get(req.need("vid"));
            if (r == null) throw new BackendServer.ApiError("19216", "room not found");
            if (!canManage(r, me.name)) throw new BackendServer.ApiError("19217", "no right");
            VoiceRoutes.publish(req.state(), "ROOM-KERNEL-" + r.vid, 1011, BackendServer.obj("roomId", r.vid,
                    "enableAudio", Boolean.parseBoolean(req.need("enableAudio")), "operateUserId", me.name));
            return BackendServer.obj();
        });
        // The owner and the room managers (roomManager), all hosts of the room (role "HOST"), with their gender and level.
        s.route("biz/room/manager/list", req -> {
            VoiceRoutes.Room r = room(req.need("vid"));
            List<Object> out = new ArrayList<>();
            List<String> all = new ArrayList<>(r.managers);
            all.add(0, r.owner.name);
            for (String m : all) {
                BackendState.User u = req.state().users.get(m);
                boolean owner = m.equals(r.owner.name);
                out.add(BackendServer.obj("name", m, "nickname", u == null ? m : u.nickname, "logoUrl", u == null ? "" : u.avatar,
                        "gender", u == null ? "" : u.gender, "level", ScreensRoutes.userLevel(m), "platformManager", false,
                        "roomManager", !owner, "roleList", List.of("HOST")));
            }
            return out;
        });
        s.route("biz/room/invitation/take/seat", req -> {
            BackendState.User me = req.user();
            VoiceRoutes.Room r = room(req.need("vid"));
            if (!canManage(r, me.name)) throw new BackendServer.ApiError("19217", "no right");
            int id = Integer.parseInt(req.state().nextId()) % 1_000_000, index = req.intParam("seatIndex", 0);
            String name = req.need("name");
            invitations.put(id, new ConcurrentHashMap<>(BackendServer.obj("id", id, "vid", r.vid, "from", me.name, "name", name, "seatIndex", index, "status", 0)));
            req.state().publish("IM-" + name, BackendServer.GSON.toJson(BackendServer.obj("module", "voice", "on-receive-new-invitation",
                    BackendServer.obj("cmd", "invite", "fromName", me.name, "id", id, "roomId", r.vid, "seatIndex", index, "status", 0, "toName", name))));
            return String.valueOf(id);
        });
        // Status 2 refuses: the inviter hears of it.
        s.route("biz/room/invitation/status/update", req -> {
            req.user();
            Map<String, Object> inv = invitations.get(req.intParam("id", -1));
            if (inv == null) throw new BackendServer.ApiError("19222", "no such invitation");
            inv.put("status", req.intParam("status", 0));
            if (req.intParam("status", 0) == 2)
                req.state().publish("IM-" + inv.get("from"), BackendServer.GSON.toJson(BackendServer.obj("module", "voice", "on-invitee-rejected",
                        BackendServer.obj("cmd", "reject", "fromName", inv.get("from"), "id", inv.get("id"), "roomId", inv.get("vid"),
                                "seatIndex", inv.get("seatIndex"), "status", 2, "toName", inv.get("name")))));
            return BackendServer.obj();
        });
        s.route("biz/room/audio/content", req -> {
            req.user();
            room(req.need("vid"));
            audioReports.add(BackendServer.obj("vid", req.param("vid"), "fileName", req.need("fileName"), "format", req.param("format", "")));
            return BackendServer.obj();
        });
        s.route("app/decoration/sound/wave/list", req -> {
            BackendState.User me = req.state().userBySession(req.header("sessionid"));
            return circles(me == null ? null : me.name);
        });
        s.route("app/decoration/sound/wave/buy", req -> {
            BackendState.User me = req.user();
            int level = req.intParam("uiLevel", 0);
            if (level < 1 || level > CIRCLES) throw new BackendServer.ApiError("19230", "no such circle");
            if (me.coins < CIRCLE_PRICE) throw new BackendServer.ApiError("19231", "余额不足");
            me.coins -= CIRCLE_PRICE;
            ownCircles.computeIfAbsent(me.name, k -> ConcurrentHashMap.newKeySet()).add(level);
            return wear(req, me, level);
        });
        // Level 0 takes the circle off; the room sees the wearer's new level.
        s.route("app/decoration/sound/wave/choose", req -> {
            BackendState.User me = req.user();
            int level = req.intParam("uiLevel", 0);
            if (level != 0 && !ownCircles.getOrDefault(me.name, Set.of()).contains(level)) throw new BackendServer.ApiError("19232", "not bought");
            return wear(req, me, level);
        });
    }

    /** A bought circle is worn at once. */
    private Object wear(BackendServer.Request req, BackendState.User me, int level) {
        if (level == 0) chosenCircle.remove(me.name); else chosenCircle.put(me.name, level);
        String vid = req.param("vid");
        if (vid != null && !vid.isEmpty()) VoiceRoutes.publish(req.state(), "AUDIO-VIDEO-ROOM-" + vid, 2009,
                BackendServer.obj("vid", vid, "fromUserName", me.name, "uiLevel", level, "type", 1));
        return circles(me.name);
    }

    private Object mute(BackendServer.Request req, List<String> names) throws BackendServer.ApiError {
        BackendState.User me = req.user();
        VoiceRoutes.Room r = room(req.need("vid"));
        boolean hasAudio = Boolean.parseBoolean(req.param("hasAudio", "true"));
        if (!(names.size() == 1 && names.get(0).equals(me.name)) && !canManage(r, me.name)) throw new BackendServer.ApiError("19217", "no right");
        VoiceRoutes.publish(req.state(), "ROOM-KERNEL-" + r.vid, 1011, BackendServer.obj("roomId", r.vid, "operateUserId", me.name,
                "userAudioVideoStatus", BackendServer.obj("userIds", names, "hasAudio", hasAudio)));
        return BackendServer.obj();
    }
}
