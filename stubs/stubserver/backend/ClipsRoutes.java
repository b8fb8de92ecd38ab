// Replacement for the backend's short-video actions beside the clip lists of MediaRoutes: like,
// pay, share count, a user's clips and the clip comments (with replies and comment likes).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClipsRoutes implements BackendServer.Routes {
    public static volatile ClipsRoutes current;

    public final Set<String> likes = ConcurrentHashMap.newKeySet();        // "user>clipsId"
    public final Set<String> paid = ConcurrentHashMap.newKeySet();         // "user>clipsId"
    public final Set<String> commentLikes = ConcurrentHashMap.newKeySet(); // "user>commentId"
    public final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("clips/like", req -> {
            String me = req.user().name;
            Map<String, Object> clip = clip(req.need("clipsId"));
            boolean liked = likes.add(me + ">" + clip.get("clipsId"));
            if (!liked) likes.remove(me + ">" + clip.get("clipsId"));
            int count = (Integer) clip.get("likeCount") + (liked ? 1 : -1);
            clip.put("likeCount", count);
            return obj("liked", liked, "likeCount", count);
        });
        s.route("clips/pay", req -> {
            BackendState.User me = req.user();
            Map<String, Object> clip = clip(req.need("clipsId"));
            int price = ((Number) clip.getOrDefault("price", 0)).intValue();
            if (!paid.add(me.name + ">" + clip.get("clipsId"))) return obj("paid", true);
            if (me.coins < price) {
                paid.remove(me.name + ">" + clip.get("clipsId"));
                throw new BackendServer.ApiError("19009", "insufficient balance");
            }
            me.coins -= price;
            return obj("paid", true);
        });
        s.route("clips/share/notify", req -> {
            req.user();
            Map<String, Object> clip = clip(req.need("clipsId"));
            clip.put("shareCount", ((Number) clip.getOrDefault("shareCount", 0)).intValue() + 1);
            return obj("shareCount", clip.get("shareCount"));
        });
        s.route("clips/user/list", req -> {
            String owner = req.need("anchorName");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> c : MediaRoutes.current.clips) if (owner.equals(c.get("name"))) mine.add(c);
            int start = Math.max(0, req.intParam("start", 0));
            int end = Math.min(mine.size(), start + req.intParam("count", 20));
            List<Map<String, Object>> page = start >= end ? new ArrayList<>() : new ArrayList<>(mine.subList(start, end));
            return obj("list", page, "start", start, "count", page.size(), "next", end < mine.size() ? end : -1);
        });
        s.route("clips/delete", req -> {
            String me = req.user().name;
            Map<String, Object> clip = clip(req.need("vid"));
            if (!me.equals(clip.get("name"))) throw new BackendServer.ApiError("E_PERMISSION", "not your clip");
            MediaRoutes.current.clips.remove(clip);
            return obj("clipsId", clip.get("clipsId"));
        });
        s.route("clips/comment", req -> comment(req, 0));
        s.route("clips/comment/reply", req -> comment(req, req.intParam("commentId", 0)));
        s.route("clips/comment/list", req -> {
            int parent = req.intParam("commentId", 0);
            String clipsId = req.param("clipsId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : comments) {
                if (!c.get("parentId").equals(parent)) continue;
                if (parent == 0 && !c.get("clipsId").equals(clipsId)) continue;
                Map<String, Object> row = new java.util.LinkedHashMap<>(c);
                row.put("liked", commentLikes.contains(req.user().name + ">" + c.get("id")));
                list.add(row);
            }
            return obj("list", list, "start", 0, "count", list.size(), "next", -1);
        });
        s.route("clips/comment/like", req -> {
            String key = req.user().name + ">" + req.need("commentId");
            Map<String, Object> c = comments.get(req.intParam("commentId", 0) - 1);
            boolean liked = commentLikes.add(key);
            if (!liked) commentLikes.remove(key);
            c.put("likeCount", (Integer) c.get("likeCount") + (liked ? 1 : -1));
            return obj("liked", liked, "likeCount", c.get("likeCount"));
        });
    }

    private synchronized Object comment(BackendServer.Request req, int parentId) throws BackendServer.ApiError {
        BackendState.User me = req.user();
        Map<String, Object> clip = clip(req.need("clipsId"));
        String content = req.need("content");
        if (parentId != 0 && (parentId > comments.size() || !comments.get(parentId - 1).get("clipsId").equals(clip.get("clipsId"))))
            throw new BackendServer.ApiError("404", "no comment " + parentId);
        Map<String, Object> c = obj("id", comments.size() + 1, "clipsId", clip.get("clipsId"), "parentId", parentId,
                "content", content, "nickname", me.nickname, "logo", me.avatar, "likeCount", 0,
                "anchor", me.name.equals(clip.get("name")), "commentTime", "", "replyCount", 0);
        comments.add(c);
        if (parentId != 0) comments.get(parentId - 1).put("replyCount", (Integer) comments.get(parentId - 1).get("replyCount") + 1);
        clip.put("commentCount", ((Number) clip.getOrDefault("commentCount", 0)).intValue() + 1);
        return obj("id", c.get("id"));
    }

    private static Map<String, Object> clip(String id) throws BackendServer.ApiError {
        for (Map<String, Object> c : MediaRoutes.current.clips) if (id.equals(c.get("clipsId"))) return c;
        throw new BackendServer.ApiError("404", "no clip " + id);
    }
}
