// Replacement backend routes of the trend detail: the trend, its replies (paged, newest first), reply,
// like toggle, delete a reply. Trends and replies live in SocialRoutes' trend state.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import stubserver.backend.BackendServer.ApiError;
import stubserver.backend.BackendState.User;
import stubserver.backend.SocialRoutes.Reply;
import stubserver.backend.SocialRoutes.Trend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves trend detail, reply paging, replying, like toggling and reply deletion over the trends
 * kept in SocialRoutes.current, and each handler calls req.user() before anything else. addReply
 * numbers replies from 1001 upward with a shared counter and records each reply's creation time in
 * replyTimes. replyJson reads that time back as publishTime, giving 0 for a reply not added
 * through addReply. Replies are stored oldest first and listed newest first.
 */
public final class TrendsRoutes implements BackendServer.Routes {
    public static volatile TrendsRoutes current;
    private final AtomicInteger nextCid = new AtomicInteger(1000);
    private final Map<Integer, Long> replyTimes = new ConcurrentHashMap<>();

    /** Adds a reply by [name] to trend [t] (tests seed replies through it); [replyTo] is the nickname answered, or null. */
    public Reply addReply(Trend t, String name, String content, String replyTo) {
        Reply r = new Reply(nextCid.incrementAndGet(), name, content, replyTo);
        replyTimes.put(r.cid, System.currentTimeMillis());
        t.replies.add(r);
        return r;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/trends/info", req -> {
            User me = req.user();
            Trend t = SocialRoutes.current.trend(req.intParam("tid", 0));
            User a = req.state().users.get(t.author);
            return obj("tid", t.tid, "content", t.content, "publishTime", 0, "images", new ArrayList<>(t.images), "video", "",
                    "likes", t.likedBy.size(), "liked", t.likedBy.contains(me.name), "replies", t.replies.size(),
                    "userInfo", obj("name", t.author, "nickname", a == null ? t.author : a.nickname, "logoUrl", a == null ? "" : a.avatar,
                            "gender", a == null ? "" : a.gender, "followed", req.state().follows.contains(me.name + ">" + t.author)));
        });
        // newest first; "start" pages the list (20 a page), "next" is -1 on the last page
        s.route("app/trends/comment/old/list", req -> {
            req.user();
            Trend t = SocialRoutes.current.trend(req.intParam("tid", 0));
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = t.replies.size() - 1; i >= 0; i--) all.add(replyJson(req.state(), t, t.replies.get(i)));
            int start = req.intParam("start", 0), count = req.intParam("count", 20);
            List<Map<String, Object>> page = new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + count)));
            return obj("list", page, "count", page.size(), "start", start, "next", start + count < all.size() ? start + count : -1);
        });
        // cid 0 replies to the trend, another cid answers that reply's writer
        s.route("app/trends/reply", req -> {
            User me = req.user();
            Trend t = SocialRoutes.current.trend(req.intParam("tid", 0));
            String content = req.param("content", "").trim();
            if (content.isEmpty()) throw new ApiError("E_PARAM", "empty reply");
            String replyTo = null;
            int cid = req.intParam("cid", 0);
            if (cid != 0) {
                Reply to = t.replies.stream().filter(r -> r.cid == cid).findFirst().orElseThrow(() -> new ApiError("E_REPLY_NOT_EXISTS", "no such reply"));
                User u = req.state().users.get(to.name);
                replyTo = u == null ? to.name : u.nickname;
            }
            return obj("cid", addReply(t, me.name, content, replyTo).cid);
        });
        // a toggle: answers the like count after it
        s.route("app/trends/praise", req -> {
            User me = req.user();
            Trend t = SocialRoutes.current.trend(req.intParam("tid", 0));
            if (!t.likedBy.remove(me.name)) t.likedBy.add(me.name);
            return obj("data", t.likedBy.size());
        });
        // the reply's writer or the trend's author may delete it
        s.route("app/trends/reply/delete", req -> {
            User me = req.user();
            int cid = req.intParam("cid", 0);
            for (Trend t : SocialRoutes.current.trends) {
                for (Reply r : t.replies) {
                    if (r.cid != cid) continue;
                    if (!me.name.equals(r.name) && !me.name.equals(t.author)) throw new ApiError("E_NO_PERMISSION", "not your reply");
                    t.replies.remove(r);
                    return obj();
                }
            }
            throw new ApiError("E_REPLY_NOT_EXISTS", "no such reply");
        });
    }

    Map<String, Object> replyJson(BackendState state, Trend t, Reply r) {
        User u = state.users.get(r.name);
        return obj("cid", r.cid, "content", r.content, "replyTo", r.replyTo, "publishTime", replyTimes.getOrDefault(r.cid, 0L),
                "author", r.name.equals(t.author),
                "userInfo", obj("name", r.name, "nickname", u == null ? r.name : u.nickname, "logoUrl", u == null ? "" : u.avatar));
    }
}
