// Replacement backend routes of the social screens: trends (super talks, detail, likes, replies),
// the super-talk publish permission and its notice (system_notice_enjoy); placing, answering and describing 1-to-1 calls (ml/user/call, ml/anchor/accept, ml/info).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import stubserver.backend.BackendServer.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import stubserver.backend.BackendState.User;

public final class SocialRoutes implements BackendServer.Routes {
    public static volatile SocialRoutes current;

    public static final class Trend {
        public final int tid; public final String author; public final String content; public final boolean supper;
        public final List<String> images = new CopyOnWriteArrayList<>();
        public final Set<String> likedBy = ConcurrentHashMap.newKeySet();
        public final List<Reply> replies = new CopyOnWriteArrayList<>();
        Trend(int tid, String author, String content, boolean supper) {
            this.tid = tid; this.author = author; this.content = content; this.supper = supper;
        }
    }

    public static final class Reply {
        public final int cid; public final String name, content, replyTo;
        Reply(int cid, String name, String content, String replyTo) { this.cid = cid; this.name = name; this.content = content; this.replyTo = replyTo; }
    }

    public final List<Trend> trends = new CopyOnWriteArrayList<>();
    /** Users who may publish a super talk, and whose super talk is still being audited. */
    public final Set<String> superPublishers = ConcurrentHashMap.newKeySet(), auditing = ConcurrentHashMap.newKeySet();
    private int nextId = 100;
    public final List<Map<String, Object>> withdrawals = new CopyOnWriteArrayList<>();
    public final Set<String> unboundCards = ConcurrentHashMap.newKeySet();
    /** Coins per minute of each anchor's 1-to-1 call. */
    public final Map<String, Integer> soloPrices = new ConcurrentHashMap<>();

    /** Adds a trend by [author] (tests seed trends through it). */
    public synchronized Trend addTrend(String author, String content, boolean supper) {
        Trend t = new Trend(++nextId, author, content, supper);
        trends.add(t);
        return t;
    }

    public Trend trend(int tid) throws ApiError {
        for (Trend t : trends) if (t.tid == tid) return t;
        throw new ApiError("19101", "trend not found");
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("ml/user/call", this::placeCall);
        s.route("ml/anchor/accept", this::answerCall);
        // the anchor's 1-to-1 card: price, free (1) or busy (3), living
        s.route("ml/info", req -> {
            req.user();
            User a = req.state().users.get(req.need("anchorName"));
            if (a == null) throw new ApiError(404, "E_USER_NOT_EXISTS", "no such user");
            LiveRoutes live = LiveRoutes.get();
            boolean living = live != null && live.rooms.values().stream().anyMatch(r -> r.living && r.anchor.name.equals(a.name));
            return obj("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar, "gender", a.gender, "signature", a.signature,
                    "price", soloPrices.getOrDefault(a.name, 0), "status", busy(a.name) ? 3 : 1, "living", living);
        });
        // withdrawal: the SMS code of smsId must match and the amount lie within the user's earnings (the cash
        // balance HomeListRoutes keeps), which it lowers; an accepted one is recorded {user, bankId, amount}
        s.route("app/cash/withdraw", req -> {
            User me = req.user();
            long amount = Long.parseLong(req.need("amount"));
            BackendState.Sms sms = req.state().sms.get(req.param("smsId", ""));
            if (sms == null || sms.used || !sms.code.equals(req.param("code"))) return obj("status", 0, "message", "验证码错误");
            Map<String, Long> earnings = HomeListRoutes.get().walletRmb;
            synchronized (earnings) {
                long have = earnings.getOrDefault(me.name, 0L);
                if (amount <= 0 || amount > have) return obj("status", 0, "message", "可提现金额不足");
                earnings.put(me.name, have - amount);
            }
            sms.used = true;
            withdrawals.add(obj("user", me.name, "bankId", req.param("bankId"), "amount", amount));
            return obj("status", 1, "message", "");
        });
        // unbinding the withdrawal card bankId: the user has none bound afterwards
        s.route("app/cash/card/unbind", req -> {
            User me = req.user();
            req.need("bankId");
            unboundCards.add(me.name);
            return obj();
        });
        s.route("app/trends/supper/permission", req -> {
            User me = req.user();
            return obj("supperTrends", superPublishers.contains(me.name), "auditing", auditing.contains(me.name),
                    "homeTips", "", "infoTips", superPublishers.contains(me.name) ? "You may publish a super talk" : "");
        });
        // newest first; start/count page the list, "cursor" of an item is its tid
        s.route("app/trends/supper/list", req -> {
            User me = req.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = trends.size() - 1; i >= 0; i--) if (trends.get(i).supper) all.add(trendJson(req.state(), me, trends.get(i)));
            int start = req.intParam("start", 0), count = req.intParam("count", 20);
            List<Map<String, Object>> page = new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + count)));
            return obj("list", page, "count", page.size(), "start", start, "next", start + count < all.size() ? start + count : -1);
        });
        // a super talk of the caller, who needs the publish permission and no talk under review
        s.route("app/trends/supper/publish", req -> {
            User me = req.user();
            if (!superPublishers.contains(me.name) || auditing.contains(me.name)) throw new ApiError("E_PERMISSION", "no permission to publish");
            String content = req.need("content").trim();
            if (content.isEmpty()) throw new ApiError("E_PARAM", "empty content");
            Trend t = addTrend(me.name, content, true);
            // the super-talk channel tells the app's users of it (type 2; the author's app shows a notice)
            VoiceRoutes.publish(req.state(), "system_notice_enjoy", 2, obj("name", me.name, "content", content));
            return obj("tid", t.tid);
        });
    }

    /**
     * A user calls an anchor ("name"): the anchor must exist and be free, the caller must afford one minute.
     * The anchor hears of it on its IM channel (module solo, user_call).
     */
    Map<String, Object> placeCall(BackendServer.Request req) throws ApiError {
        User me = req.user();
        User anchor = req.state().users.get(req.need("name"));
        if (anchor == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        if (busy(anchor.name)) throw new ApiError("E_SOLO_ANCHOR_BUSY", "the anchor is busy");
        int price = soloPrices.getOrDefault(anchor.name, 0);
        if (me.coins < price) throw new ApiError("E_ECOIN_NOT_ENOUGH", "not enough coins");
        String mlId = req.state().nextId();
        ScreensRoutes.current.calls.put(mlId, new ConcurrentHashMap<>(obj("caller", me.name, "anchor", anchor.name, "price", price,
                "acceptTicket", req.param("acceptTicket", "0"))));
        req.state().publish("IM-" + anchor.name, BackendServer.GSON.toJson(obj("module", "solo", "user_call", obj("mlId", mlId,
                "user_name", me.name, "user_logo", me.avatar, "content", me.nickname + " invites you to a video chat"))));
        return obj("mlId", mlId);
    }

    /**
     * The anchor answers the unanswered call of "userName": accept=true opens the call room (answered to the anchor,
     * anchor_accept to the caller's IM channel), false refuses it (anchor_refuse to the caller).
     */
    Map<String, Object> answerCall(BackendServer.Request req) throws ApiError {
        User me = req.user();
        String caller = req.need("userName");
        String mlId = null;
        for (Map.Entry<String, Map<String, Object>> e : ScreensRoutes.current.calls.entrySet()) {
            Map<String, Object> c = e.getValue();
            if (me.name.equals(c.get("anchor")) && caller.equals(c.get("caller")) && !c.containsKey("answered") && !c.containsKey("ended"))
                mlId = e.getKey();
        }
        if (mlId == null) throw new ApiError(404, "E_ML_NOT_EXISTS", "no such call");
        Map<String, Object> call = ScreensRoutes.current.calls.get(mlId);
        boolean accept = Boolean.parseBoolean(req.param("accept", "true"));
        call.put("answered", accept);
        if (!accept) {
            call.put("ended", true);
            req.state().publish("IM-" + caller, BackendServer.GSON.toJson(obj("module", "solo", "anchor_refuse", obj("mlId", mlId))));
            return obj();
        }
        req.state().publish("IM-" + caller, BackendServer.GSON.toJson(obj("module", "solo", "anchor_accept", callRoom(req.state(), mlId, call, false))));
        return callRoom(req.state(), mlId, call, true);
    }

    /** The accepted call as one side sees it: media channel, room (vid), price, both names. */
    static Map<String, Object> callRoom(BackendState state, String mlId, Map<String, Object> call, boolean anchorSide) {
        String anchor = String.valueOf(call.get("anchor")), caller = String.valueOf(call.get("caller"));
        User a = state.users.get(anchor);
        return obj("soloId", mlId, "name", anchor, "clientName", caller, "vid", "solo-" + mlId, "channelId", "solo-" + mlId,
                "token", mlId, "logoUrl", a == null ? "" : a.avatar, "price", call.get("price"),
                "useTicket", "1".equals(call.get("acceptTicket")) ? 1 : 0, "anchor", anchorSide,
                "followed", state.follows.contains(caller + ">" + anchor));
    }

    /** An anchor is busy when marked so among the call anchors (status 3) or in an accepted call not yet stopped. */
    static boolean busy(String anchor) {
        ChatRoutes chat = ChatRoutes.get();
        Map<String, Object> listed = chat == null ? null : chat.anchors.get(anchor);
        if (listed != null && Integer.valueOf(3).equals(listed.get("status"))) return true;
        for (Map<String, Object> c : ScreensRoutes.current.calls.values())
            if (anchor.equals(c.get("anchor")) && Boolean.TRUE.equals(c.get("answered")) && !c.containsKey("ended")) return true;
        return false;
    }

    Map<String, Object> trendJson(BackendState state, User me, Trend t) {
        User a = state.users.get(t.author);
        return obj("tid", t.tid, "cursor", t.tid, "content", t.content, "likes", t.likedBy.size(), "liked", t.likedBy.contains(me.name),
                "replies", t.replies.size(), "publishTime", 0, "images", new ArrayList<>(t.images),
                "userInfo", obj("name", t.author, "nickname", a == null ? t.author : a.nickname,
                        "followed", state.follows.contains(me.name + ">" + t.author)));
    }
}
