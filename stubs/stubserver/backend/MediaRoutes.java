// Replacement for the backend's short-video (clips) and moments (cycle) endpoints: topics, posts,
// stars and follows kept in memory; posts may only name files that reached the upload storage.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import com.google.gson.reflect.TypeToken;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaRoutes implements BackendServer.Routes {
    /** The instance of the running server (tests seed and inspect through it). */
    public static volatile MediaRoutes current;

    public final Map<Integer, Map<String, Object>> topics = new ConcurrentHashMap<>();
    public final Map<Integer, Map<String, Object>> posts = new ConcurrentHashMap<>();
    public final Set<String> stars = ConcurrentHashMap.newKeySet();          // "user>postId"
    public final Set<String> unlocked = ConcurrentHashMap.newKeySet();       // "user>postId"
    public final Set<String> publishBlocked = ConcurrentHashMap.newKeySet(); // user names
    public final List<Map<String, Object>> clips = new CopyOnWriteArrayList<>();
    public final Map<Integer, Map<String, Object>> comments = new ConcurrentHashMap<>();
    public String notice = "Be kind. No ads.";
    private int nextComment = 1;
    private int nextPost = 1;
    private String base = "";

    /** Adds a topic and returns it. */
    public Map<String, Object> addTopic(int id, String title) {
        Map<String, Object> t = obj("id", id, "title", title, "coverUrl", "", "description", title + " topic",
                "statistics", obj("productCount", 0));
        topics.put(id, t);
        return t;
    }

    /** Adds an image post by [owner] to topic [topicId] and returns it. */
    public synchronized Map<String, Object> addPost(int topicId, BackendState.User owner, String text) throws BackendServer.ApiError {
        int id = nextPost++;
        Map<String, Object> p = obj("id", id, "productType", 2, "topicId", topicId, "topicTitle", topic(topicId).get("title"), "text", text, "coverUrl", "",
                "imageListUrl", new ArrayList<String>(), "price", 0, "previewSize", 0,
                "userInfo", obj("name", owner.name, "nickname", owner.nickname, "logoUrl", "", "followed", false),
                "statistics", obj("starCount", 0, "playCount", 0, "commentCount", 0, "giftCount", 0));
        posts.put(id, p);
        bump(topic(topicId), "productCount", 1);
        return p;
    }

    /** Adds a comment (or, with [parentId], a reply) by [user] on post [productId]; returns its id. */
    public synchronized int addComment(int productId, BackendState.User user, String content, int parentId) throws BackendServer.ApiError {
        int id = nextComment++;
        comments.put(id, obj("id", id, "productId", productId, "parentId", parentId, "content", content, "replyCount", 0,
                "userInfo", obj("name", user.name, "nickname", user.nickname, "logoUrl", user.avatar)));
        if (parentId != 0) comments.get(parentId).put("replyCount", (Integer) comments.get(parentId).get("replyCount") + 1);
        bump(post(productId), "commentCount", 1);
        return id;
    }

    /** Adds a short-video clip and returns it. */
    public Map<String, Object> addClip(String clipsId, String nickname, int likeCount) {
        Map<String, Object> c = obj("clipsId", clipsId, "nickname", nickname, "name", "u" + clipsId,
                "thumb", "", "playUrl", "", "likeCount", likeCount, "followed", false, "permission", 1,
                "logoUrl", "", "shareUrl", base + "clips/share/" + clipsId);
        clips.add(c);
        return c;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        base = s.url();
        addTopic(1, "Daily");
        addTopic(2, "Travel");
        s.route("cycle/topic/list", req -> new ArrayList<>(topics.values()));
        s.route("cycle/topic/info", req -> topic(req.intParam("topicId", 0)));
        s.route("cycle/notice", req -> obj("notice", notice));
        s.route("cycle/publish/check", req -> obj("allowed", !publishBlocked.contains(req.user().name)));
        s.route("cycle/product/publish", req -> publish(s, req));
        s.route("cycle/product/detail", req -> detail(req));
        s.route("cycle/product/list", req -> {
            int topicId = req.intParam("topicId", 0);
            String userId = req.param("userId", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : posts.values()) {
                if ((topicId == 0 || p.get("topicId").equals(topicId)) && (userId.isEmpty() || userId.equals(owner(p)))) list.add(p);
            }
            // type 3 = hottest first (stars), otherwise newest first
            list.sort((a, b) -> req.intParam("type", 2) == 3
                    ? Integer.compare(stat(b, "starCount"), stat(a, "starCount"))
                    : Integer.compare((Integer) b.get("id"), (Integer) a.get("id")));
            int start = Math.max(0, req.intParam("start", 0));
            int end = Math.min(list.size(), start + req.intParam("count", 20));
            List<Map<String, Object>> page = start >= end ? new ArrayList<>() : list.subList(start, end);
            return obj("list", page, "count", page.size(), "next", end < list.size() ? end : -1);
        });
        s.route("cycle/product/star", req -> {
            BackendState.User u = req.user();
            Map<String, Object> p = post(req.intParam("productId", 0));
            boolean star = Boolean.parseBoolean(req.need("star"));
            String key = u.name + ">" + p.get("id");
            boolean changed = star ? stars.add(key) : stars.remove(key);
            if (changed) bump(p, "starCount", star ? 1 : -1);
            return obj("star", star);
        });
        s.route("cycle/product/state", req -> {
            Map<String, Object> p = post(req.intParam("productId", 0));
            bump(p, "playCount", 1);
            return obj("playCount", stat(p, "playCount"));
        });
        s.route("cycle/product/gift", req -> {
            BackendState.User u = req.user();
            Map<String, Object> p = post(req.intParam("productId", 0));
            int price = ((Number) p.get("price")).intValue();
            synchronized (u) {
                if (u.coins < price) throw new BackendServer.ApiError(400, "E_BALANCE", "insufficient balance");
                u.coins -= price;
            }
            unlocked.add(u.name + ">" + p.get("id"));
            bump(p, "giftCount", 1);
            return obj("coins", u.coins);
        });
        s.route("cycle/product/delete", req -> {
            Map<String, Object> p = post(req.intParam("productId", 0));
            if (!req.user().name.equals(owner(p))) throw new BackendServer.ApiError(403, "403", "not your post");
            posts.remove((Integer) p.get("id"));
            return obj("id", p.get("id"));
        });
        s.route("cycle/user/follow", req -> {
            String key = req.user().name + ">" + req.need("name");
            boolean follow = Boolean.parseBoolean(req.need("follow"));
            if (follow) req.state().follows.add(key); else req.state().follows.remove(key);
            return obj("followed", follow);
        });
        s.route("cycle/comment/list", req -> {
            int productId = req.intParam("productId", 0);
            int parentId = req.intParam("parentId", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : comments.values()) {
                if (c.get("productId").equals(productId) && c.get("parentId").equals(parentId)) all.add(c);
            }
            all.sort((a, b) -> Integer.compare((Integer) a.get("id"), (Integer) b.get("id")));
            int start = Math.max(0, req.intParam("page", 0)) * 20;
            int end = Math.min(all.size(), start + 20);
            return obj("list", start >= end ? new ArrayList<>() : all.subList(start, end), "next", end < all.size() ? end : -1);
        });
        s.route("cycle/comment/send", req -> {
            BackendState.User u = req.user();
            Map<String, Object> p = post(req.intParam("productId", 0));
            String content = req.need("content").trim();
            if (content.isEmpty()) throw new BackendServer.ApiError("400", "empty comment");
            int parentId = req.intParam("parentId", 0);
            synchronized (this) {
                if (parentId != 0) {
                    Map<String, Object> parent = comments.get(parentId);
                    if (parent == null) throw new BackendServer.ApiError(404, "404", "no comment " + parentId);
                    // a reply to a reply joins the top comment's thread
                    if (!parent.get("parentId").equals(0)) parent = comments.get((Integer) parent.get("parentId"));
                    parentId = (Integer) parent.get("id");
                    parent.put("replyCount", (Integer) parent.get("replyCount") + 1);
                }
                int id = nextComment++;
                comments.put(id, obj("id", id, "productId", p.get("id"), "parentId", parentId, "content", content, "replyCount", 0,
                        "userInfo", obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar)));
                bump(p, "commentCount", 1);
                return obj("id", id);
            }
        });
        s.route("cycle/comment/delete", req -> {
            BackendState.User u = req.user();
            Map<String, Object> c = comments.get(req.intParam("commentId", 0));
            if (c == null) throw new BackendServer.ApiError(404, "404", "no such comment");
            Map<String, Object> p = post((Integer) c.get("productId"));
            if (!u.name.equals(owner(c)) && !u.name.equals(owner(p))) throw new BackendServer.ApiError(403, "403", "not yours");
            synchronized (this) {
                int removed = 0;
                for (Map<String, Object> r : new ArrayList<>(comments.values())) {
                    if (r.get("parentId").equals(c.get("id"))) { comments.remove((Integer) r.get("id")); removed++; }
                }
                comments.remove((Integer) c.get("id"));
                Map<String, Object> parent = comments.get((Integer) c.get("parentId"));
                if (parent != null) parent.put("replyCount", (Integer) parent.get("replyCount") - 1);
                bump(p, "commentCount", -(removed + 1));
            }
            return obj("id", c.get("id"));
        });
        s.route("clips/list/recommend", req -> {
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> page = page(req, clips);
            for (int i = 0; i < page.size(); i++) {
                list.add(obj("index", req.intParam("start", 0) + i, "type", 0, "videoInfo", page.get(i)));
            }
            return obj("list", list, "count", list.size(), "next", next(req, page.size(), clips));
        });
        s.route("clips/list", req -> {
            List<Map<String, Object>> of = clips;
            if ("1".equals(req.param("type", ""))) { // type 1: the clips of the users the viewer follows
                String me = req.user().name;
                of = new ArrayList<>();
                for (Map<String, Object> c : clips) if (req.state().follows.contains(me + ">" + c.get("name"))) of.add(c);
            }
            List<Map<String, Object>> page = page(req, of);
            return obj("list", page, "count", page.size(), "next", next(req, page.size(), of));
        });
        s.route("clips/watch", req -> {
            String id = req.need("clipsId");
            for (Map<String, Object> c : clips) {
                if (!id.equals(c.get("clipsId"))) continue;
                String me = req.user().name;
                Map<String, Object> d = new LinkedHashMap<>(c); // the viewer's view of the clip
                d.put("anchorName", c.get("name"));
                d.put("anchorLogo", c.getOrDefault("logoUrl", ""));
                d.put("liked", ClipsRoutes.current != null && ClipsRoutes.current.likes.contains(me + ">" + id));
                d.put("followed", req.state().follows.contains(me + ">" + c.get("name")));
                // a paid clip stays to be paid until the viewer (not its author) has paid it (clips/pay)
                d.put("needPay", Boolean.TRUE.equals(c.get("needPay")) && !me.equals(c.get("name"))
                        && !(ClipsRoutes.current != null && ClipsRoutes.current.paid.contains(me + ">" + id)));
                return d;
            }
            throw new BackendServer.ApiError(404, "404", "no clip " + id);
        });
    }

    private List<Map<String, Object>> page(BackendServer.Request req, List<Map<String, Object>> of) {
        if (req.intParam("start", 0) < 0) return new ArrayList<>(); // cursor -1: no further page
        int start = req.intParam("start", 0);
        int end = Math.min(of.size(), start + Math.max(0, req.intParam("count", 10)));
        return start >= end ? new ArrayList<>() : new ArrayList<>(of.subList(start, end));
    }

    private int next(BackendServer.Request req, int got, List<Map<String, Object>> of) {
        int start = req.intParam("start", 0);
        return start + got < of.size() ? start + got : -1;
    }

    private Map<String, Object> topic(int id) throws BackendServer.ApiError {
        Map<String, Object> t = topics.get(id);
        if (t == null) throw new BackendServer.ApiError(404, "404", "no topic " + id);
        return t;
    }

    private Map<String, Object> post(int id) throws BackendServer.ApiError {
        Map<String, Object> p = posts.get(id);
        if (p == null) throw new BackendServer.ApiError(404, "404", "no post " + id);
        return p;
    }

    @SuppressWarnings("unchecked")
    private static String owner(Map<String, Object> p) {
        return (String) ((Map<String, Object>) p.get("userInfo")).get("name");
    }

    @SuppressWarnings("unchecked")
    private static int stat(Map<String, Object> holder, String counter) {
        return ((Number) ((Map<String, Object>) holder.get("statistics")).getOrDefault(counter, 0)).intValue();
    }

    @SuppressWarnings("unchecked")
    private static void bump(Map<String, Object> holder, String counter, int by) {
        Map<String, Object> st = (Map<String, Object>) holder.get("statistics");
        st.put(counter, ((Number) st.getOrDefault(counter, 0)).intValue() + by);
    }

    private String storedFile(BackendServer s, BackendServer.Request req, String param) throws BackendServer.ApiError {
        String key = req.need(param);
        if (!req.state().files.containsKey(key)) throw new BackendServer.ApiError("400", param + " was never uploaded");
        return s.url() + "oss/" + key;
    }

    private synchronized Object publish(BackendServer s, BackendServer.Request req) throws Exception {
        BackendState.User u = req.user();
        if (publishBlocked.contains(u.name)) throw new BackendServer.ApiError(403, "403", "publishing not allowed");
        int type = req.intParam("productType", 0);
        Map<String, Object> t = topic(req.intParam("topicId", 0));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("productType", type);
        p.put("coverUrl", storedFile(s, req, "coverFileId"));
        if (type == 1) {
            p.put("videoUrl", storedFile(s, req, "videoFileId"));
        } else if (type == 2) {
            List<String> ids = BackendServer.GSON.fromJson(req.need("imageFileIds"), new TypeToken<List<String>>() {}.getType());
            List<String> urls = new ArrayList<>();
            for (String id : ids) {
                if (!req.state().files.containsKey(id)) throw new BackendServer.ApiError("400", "image " + id + " was never uploaded");
                urls.add(s.url() + "oss/" + id);
            }
            if (urls.isEmpty()) throw new BackendServer.ApiError("400", "no images");
            p.put("imageListUrl", urls);
        } else {
            throw new BackendServer.ApiError("400", "bad productType");
        }
        int id = nextPost++;
        p.put("id", id);
        p.put("topicId", t.get("id"));
        p.put("topicTitle", t.get("title"));
        p.put("text", URLDecoder.decode(req.param("text", ""), StandardCharsets.UTF_8));
        p.put("price", req.intParam("price", 0));
        p.put("previewSize", req.intParam("previewSize", 0));
        p.put("atNames", req.param("atNames", ""));
        p.put("userInfo", obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar, "followed", false));
        p.put("statistics", obj("starCount", 0, "playCount", 0, "commentCount", 0, "giftCount", 0));
        posts.put(id, p);
        bump(t, "productCount", 1);
        return obj("id", id);
    }

    private Object detail(BackendServer.Request req) throws Exception {
        Map<String, Object> p = new LinkedHashMap<>(post(req.intParam("productId", 0)));
        BackendState.User viewer = req.state().userBySession(req.param("sessionid"));
        String who = viewer == null ? "" : viewer.name;
        p.put("star", stars.contains(who + ">" + p.get("id")));
        p.put("canReadFull", who.equals(owner(p)) || ((Number) p.get("price")).intValue() == 0
                || unlocked.contains(who + ">" + p.get("id")));
        return p;
    }
}
