// Replacement backend routes of the social screens: trends (super talks, detail, likes, replies),
// the super-talk publish permission.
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
        // withdrawal: the SMS code of smsId must match; an accepted one is recorded {user, bankId, amount}
        s.route("app/cash/withdraw", req -> {
            User me = req.user();
            BackendState.Sms sms = req.state().sms.get(req.param("smsId", ""));
            if (sms == null || sms.used || !sms.code.equals(req.param("code"))) return obj("status", 0, "message", "验证码错误");
            sms.used = true;
            withdrawals.add(obj("user", me.name, "bankId", req.param("bankId"), "amount", Long.parseLong(req.need("amount"))));
            return obj("status", 1, "message", "");
        });
        s.route("app/cash/card/unbind", req -> {
            unboundCards.add(req.user().name);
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
            return obj("tid", addTrend(me.name, content, true).tid);
        });
    }

    /** A user calls an anchor ("name"): the anchor must exist and be free, the caller must afford one minute. */
    Map<String, Object> placeCall(BackendServer.Request req) throws ApiError {
        User me = req.user();
        User anchor = req.state().users.get(req.need("name"));
        if (anchor == null) throw new ApiError("E_USER_NOT_EXISTS", "no such user");
        int price = soloPrices.getOrDefault(anchor.name, 0);
        if (me.coins < price) throw new ApiError("E_ECOIN_NOT_ENOUGH", "not enough coins");
        String mlId = req.state().nextId();
        ScreensRoutes.current.calls.put(mlId, new ConcurrentHashMap<>(obj("caller", me.name, "anchor", anchor.name, "price", price,
                "acceptTicket", req.param("acceptTicket", "0"))));
        return obj("mlId", mlId);
    }

    Map<String, Object> trendJson(BackendState state, User me, Trend t) {
        User a = state.users.get(t.author);
        return obj("tid", t.tid, "cursor", t.tid, "content", t.content, "likes", t.likedBy.size(), "liked", t.likedBy.contains(me.name),
                "replies", t.replies.size(), "publishTime", 0, "images", new ArrayList<>(t.images),
                "userInfo", obj("name", t.author, "nickname", a == null ? t.author : a.nickname,
                        "followed", state.follows.contains(me.name + ">" + t.author)));
    }
}
