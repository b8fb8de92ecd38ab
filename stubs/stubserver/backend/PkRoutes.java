// Replacement backend routes of anchor PK battles (flat-named, BaseResponse envelope): the anchors on offer, an
// invitation (published as {"pk_apply":...} on the invited anchor's room channel), acceptance or refusal
// ({"pk_reject":...} to the inviter), then the PK itself: {"pk_info":...} to both rooms, {"pk_score":...} each time
// a gift sent in either room changes the scores, and at the end of the countdown {"pk_result":...}, then after the
// punishment time {"pk_end":...}. With the result comes {"pkLevelChange":[...]}: each anchor's PK rank (tier levelId,
// level levelNum, stars) before and after, the winner a star up, the loser a star down, along the tiers of RANKS (which
// app/config hands on as pkRankSetting). Also the PK gifts of a room with the time they may be sent (the running PK's), and the
// supporters of one side of a PK.
package stubserver.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PkRoutes implements BackendServer.Routes {
    /** A PK between anchors a (inviter) and b. */
    public static final class Pk {
        public final String pkId; public final LiveRoutes.Room a, b;
        public String state = "inviting"; // inviting, rejected, running, punishing, ended
        public final Map<String, Long> scores = new LinkedHashMap<>();
        /** anchor name -> (supporter name -> coins). */
        public final Map<String, Map<String, Long>> supporters = new ConcurrentHashMap<>();
        public String winner; // null = tie
        public boolean revenge; // asked by the loser of an earlier PK
        public long startedAt, endsAt; // ms, while running
        int giftsSeen;
        Pk(String pkId, LiveRoutes.Room a, LiveRoutes.Room b) { this.pkId = pkId; this.a = a; this.b = b; }
    }

    /** The rank ladder: tiers 1..8 of three levels, each level full at levelStar stars; the last tier counts stars without end (0). */
    public static final List<Map<String, Object>> RANKS = new ArrayList<>();
    static {
        for (int tier = 1; tier <= 8; tier++)
            for (int level = 1; level <= (tier == 8 ? 1 : 3); level++)
                RANKS.add(BackendServer.obj("levelId", tier, "levelNum", level, "levelStar", tier == 8 ? 0 : Math.min(tier + 2, 6)));
    }

    /** anchor name -> {index in RANKS, stars}; new anchors start at the first level with no star. */
    public final Map<String, int[]> ranks = new ConcurrentHashMap<>();

    private static int starsOf(int index) { return (Integer) RANKS.get(index).get("levelStar"); }

    /** Moves anchor name a star up (won) or down (lost), across levels, and says the rank before and after. */
    private Map<String, Object> rankChange(String name, int step) {
        int[] r = ranks.computeIfAbsent(name, k -> new int[2]);
        Map<String, Object> before = RANKS.get(r[0]);
        int oldStar = r[1];
        r[1] += step;
        int full = starsOf(r[0]);
        if (full > 0 && r[1] > full) { r[0]++; r[1] = 1; }
        if (r[1] < 0) {
            if (r[0] == 0) r[1] = 0; else { r[0]--; r[1] = starsOf(r[0]) - 1; }
        }
        Map<String, Object> after = RANKS.get(r[0]);
        return BackendServer.obj("name", name, "oldLevelId", before.get("levelId"), "oldLevelNum", before.get("levelNum"), "oldLevelStar", oldStar,
                "newLevelId", after.get("levelId"), "newLevelNum", after.get("levelNum"), "newLevelStar", r[1]);
    }

    private static volatile PkRoutes current;
    public static PkRoutes get() { return current; }

    public final Map<String, Pk> pks = new ConcurrentHashMap<>();
    /** Seconds of a PK, and of the punishment after its result. */
    public volatile int durationSeconds = 300, punishSeconds = 60;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pk-replacement"); t.setDaemon(true); return t;
    });
    private BackendState state;

    private LiveRoutes.Room livingRoomOf(String name) {
        for (LiveRoutes.Room r : LiveRoutes.get().rooms.values()) if (r.living && r.anchor.name.equals(name)) return r;
        return null;
    }

    private Pk activeOf(String name) {
        for (Pk p : pks.values())
            if (!p.state.equals("ended") && !p.state.equals("rejected") && (p.a.anchor.name.equals(name) || p.b.anchor.name.equals(name))) return p;
        return null;
    }

    private static Map<String, Object> user(BackendState.User u) {
        return BackendServer.obj("name", u.name, "nickname", u.nickname, "logourl", u.avatar);
    }

    private void publish(LiveRoutes.Room room, String key, Object value) {
        List<Object> events = new ArrayList<>();
        events.add(BackendServer.obj(key, value));
        LiveRoutes.publishCustom(state, room.vid, events);
    }

    /** One side's supporters, most coins first. */
    private List<Object> ranked(Map<String, Long> supporters) {
        List<Object> ranked = new ArrayList<>();
        supporters.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).forEach(e -> {
            BackendState.User u = state.users.get(e.getKey());
            ranked.add(BackendServer.obj("name", e.getKey(), "nickname", u == null ? e.getKey() : u.nickname,
                    "logoUrl", u == null ? "" : u.avatar, "score", e.getValue()));
        });
        return ranked;
    }

    /** Scores = coins of the gifts sent to each room since the PK began. */
    private synchronized void score(Pk p) {
        GiftRoutes gifts = GiftRoutes.get();
        if (gifts == null || !p.state.equals("running")) return;
        List<GiftRoutes.Sent> sent = gifts.sent;
        if (sent.size() == p.giftsSeen) return;
        for (int i = p.giftsSeen; i < sent.size(); i++) {
            GiftRoutes.Sent s = sent.get(i);
            GiftRoutes.Gift g = gifts.gifts.get(s.giftId);
            long coins = g == null ? 0 : g.cost * s.number;
            for (LiveRoutes.Room side : new LiveRoutes.Room[]{p.a, p.b}) {
                if (!s.vid.equals(side.vid)) continue;
                p.scores.merge(side.anchor.name, coins, Long::sum);
                p.supporters.computeIfAbsent(side.anchor.name, k -> new ConcurrentHashMap<>()).merge(s.sender, coins, Long::sum);
            }
        }
        p.giftsSeen = sent.size();
        Map<String, Object> sides = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Long>> side : p.supporters.entrySet()) sides.put(side.getKey(), ranked(side.getValue()));
        Map<String, Object> score = BackendServer.obj("pkId", p.pkId, "scores", new LinkedHashMap<>(p.scores), "contributions", sides);
        publish(p.a, "pk_score", score);
        publish(p.b, "pk_score", score);
    }

    private void start(Pk p) {
        p.state = "running";
        p.startedAt = System.currentTimeMillis();
        p.endsAt = p.startedAt + durationSeconds * 1000L;
        p.scores.put(p.a.anchor.name, 0L);
        p.scores.put(p.b.anchor.name, 0L);
        GiftRoutes gifts = GiftRoutes.get();
        p.giftsSeen = gifts == null ? 0 : gifts.sent.size();
        publish(p.a, "pk_info", info(p, p.b));
        publish(p.b, "pk_info", info(p, p.a));
        java.util.concurrent.ScheduledFuture<?> scoring = timer.scheduleWithFixedDelay(() -> score(p), 100, 100, TimeUnit.MILLISECONDS);
        timer.schedule(() -> {
            scoring.cancel(false);
            score(p);
            long sa = p.scores.get(p.a.anchor.name), sb = p.scores.get(p.b.anchor.name);
            p.winner = sa == sb ? null : sa > sb ? p.a.anchor.name : p.b.anchor.name;
            p.state = "punishing";
            Map<String, Object> result = BackendServer.obj("pkId", p.pkId, "winner", p.winner == null ? "" : p.winner,
                    "scores", new LinkedHashMap<>(p.scores));
            List<Object> levels = new ArrayList<>();
            for (LiveRoutes.Room side : new LiveRoutes.Room[]{p.a, p.b})
                levels.add(rankChange(side.anchor.name, p.winner == null ? 0 : p.winner.equals(side.anchor.name) ? 1 : -1));
            for (LiveRoutes.Room side : new LiveRoutes.Room[]{p.a, p.b}) {
                List<Object> events = new ArrayList<>();
                events.add(BackendServer.obj("pk_result", result, "pkLevelChange", levels));
                LiveRoutes.publishCustom(state, side.vid, events);
            }
            timer.schedule(() -> end(p), punishSeconds, TimeUnit.SECONDS);
        }, durationSeconds, TimeUnit.SECONDS);
    }

    private Map<String, Object> info(Pk p, LiveRoutes.Room opposite) {
        return BackendServer.obj("pkId", p.pkId, "opposite", opposite.anchor.name, "oppositeNickname", opposite.anchor.nickname,
                "oppositeLogo", opposite.anchor.avatar, "oppositeVid", opposite.vid, "duration", durationSeconds);
    }

    private void end(Pk p) {
        if (p.state.equals("ended")) return;
        p.state = "ended";
        Map<String, Object> end = BackendServer.obj("pkId", p.pkId);
        publish(p.a, "pk_end", end);
        publish(p.b, "pk_end", end);
    }

    /** Invites [to]'s anchor to a PK from [from]'s anchor (pk_apply on the invited room). */
    private Pk invite(BackendState state, LiveRoutes.Room from, LiveRoutes.Room to, boolean revenge) throws BackendServer.ApiError {
        if (activeOf(from.anchor.name) != null || activeOf(to.anchor.name) != null)
            throw new BackendServer.ApiError("E_PK_BUSY", "already in a PK");
        Pk p = new Pk("pk" + state.nextId(), from, to);
        p.revenge = revenge;
        pks.put(p.pkId, p);
        Map<String, Object> apply = user(from.anchor);
        apply.put("pkId", p.pkId);
        apply.put("revenge", revenge);
        publish(to, "pk_apply", apply);
        return p;
    }

    private Pk invitedPk(BackendServer.Request req) throws BackendServer.ApiError {
        Pk p = pks.get(req.need("pkId"));
        if (p == null || !p.state.equals("inviting") || !p.b.anchor.name.equals(req.user().name))
            throw new BackendServer.ApiError("E_PK_NOT_EXISTS", "no such invitation");
        return p;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        state = s.getState();
        s.legacy("pk/listdesignatedanchors", req -> {
            String me = req.user().name;
            List<Object> list = new ArrayList<>();
            for (LiveRoutes.Room r : LiveRoutes.get().rooms.values())
                if (r.living && !r.anchor.name.equals(me) && activeOf(r.anchor.name) == null) list.add(user(r.anchor));
            return BackendServer.obj("list", list);
        });
        s.legacy("pk/querypkbyname", req -> {
            BackendState.User me = req.user();
            LiveRoutes.Room mine = livingRoomOf(me.name), theirs = livingRoomOf(req.need("name"));
            if (mine == null) throw new BackendServer.ApiError("E_PK_NOT_LIVING", "you are not living");
            if (theirs == null || theirs == mine) throw new BackendServer.ApiError("E_PK_ANCHOR_OFFLINE", "the anchor is not living");
            return BackendServer.obj("pkId", invite(req.state(), mine, theirs, false).pkId);
        });
        // the loser of an ended PK asks the winner for a revenge
        s.legacy("pk/confirmpk", req -> {
            String me = req.user().name;
            Pk old = pks.get(req.need("pkId"));
            if (old == null || old.winner == null || old.winner.equals(me) || old.state.equals("inviting"))
                throw new BackendServer.ApiError("E_PK_NO_REVENGE", "no PK to revenge");
            LiveRoutes.Room mine = old.a.anchor.name.equals(me) ? old.a : old.b, theirs = mine == old.a ? old.b : old.a;
            if (!mine.living || !theirs.living) throw new BackendServer.ApiError("E_PK_ANCHOR_OFFLINE", "the anchor is not living");
            end(old);
            return BackendServer.obj("pkId", invite(req.state(), mine, theirs, true).pkId);
        });
        // PK gifts (catalogue tab 11) of room vid: sendable while that room's anchor is in a running PK
        s.legacy("pk/giftlist", req -> {
            LiveRoutes.Room room = LiveRoutes.get().rooms.get(req.need("vid"));
            if (room == null) throw new BackendServer.ApiError("E_VIDEO_NOT_EXISTS", "no such room");
            Pk p = activeOf(room.anchor.name);
            boolean running = p != null && p.state.equals("running");
            List<Object> list = new ArrayList<>();
            GiftRoutes gifts = GiftRoutes.get();
            if (gifts != null) for (GiftRoutes.Gift g : gifts.gifts.values()) if (g.tabId == 11)
                list.add(BackendServer.obj("goodsId", g.id, "availableStartTime", running ? p.startedAt : 0, "availableEndTime", running ? p.endsAt : 0));
            return list;
        });
        // supporters of anchor name's side in PK pkId, the biggest first (one page)
        s.legacy("pk/contributionlist", req -> {
            Pk p = pks.get(req.need("pkId"));
            String side = req.need("name");
            if (p == null || !(p.a.anchor.name.equals(side) || p.b.anchor.name.equals(side)))
                throw new BackendServer.ApiError("E_PK_NOT_EXISTS", "no such PK");
            List<Object> list = ranked(p.supporters.getOrDefault(side, new LinkedHashMap<>()));
            return BackendServer.obj("list", list, "count", list.size(), "start", 0, "next", -1, "total", list.size());
        });
        s.legacy("pk/acceptpk", req -> {
            Pk p = invitedPk(req);
            start(p);
            if (p.revenge) publish(p.a, "pk_revenge_accepted", BackendServer.obj("pkId", p.pkId, "nickname", p.b.anchor.nickname));
            return null;
        });
        s.legacy("pk/closepk", req -> {
            String me = req.user().name;
            Pk p = activeOf(me);
            if (p == null) throw new BackendServer.ApiError("E_PK_NOT_EXISTS", "no PK");
            if (p.state.equals("inviting")) { // the invited anchor refuses
                p.state = "rejected";
                publish(p.a, "pk_reject", BackendServer.obj("pkId", p.pkId, "name", p.b.anchor.name, "nickname", p.b.anchor.nickname));
            } else end(p);
            return null;
        });
    }
}
