// Replacement backend routes of the home lists: hot lives, live rank, banners, topics and their videos, quality replays;
// a user's videos and the owner's edits (permission, price, cover picture, removal).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;
import static stubserver.backend.BackendServer.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeListRoutes implements BackendServer.Routes {
    private static volatile HomeListRoutes current;

    /** Recorded videos (replays): {vid, title, name, nickname, isLiving=false, topicId, quality}. */
    public final List<Map<String, Object>> replays = new CopyOnWriteArrayList<>();
    /** Topics: {id, title}. */
    public final List<Map<String, Object>> topics = new CopyOnWriteArrayList<>();
    /** Banners: {thumb, url, showPage}. */
    public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();

    /**
     * The mine tab's menus: {title, icon, url, redirect, isShare, specialType}. The app handles recharge and
     * earnings by their title, the guards by specialType 4, the others by their oupai:// route.
     */
    public final List<Map<String, Object>> commonMenus = new CopyOnWriteArrayList<>(List.of(
            menu("Recharge", ""), menu("My earnings", ""), menu("My wallet", "oupai://user/WalletActivity"),
            menu("Noble centre", "oupai://user/NobleCenterActivity")));
    public final List<Map<String, Object>> moreMenus = new CopyOnWriteArrayList<>(List.of(
            obj("title", "Guards", "icon", "", "url", "", "redirect", false, "isShare", false, "specialType", 4),
            menu("Fan groups", "oupai://user/MyFansGroupActivity")));

    private static Map<String, Object> menu(String title, String url) {
        return obj("title", title, "icon", "", "url", url, "redirect", false, "isShare", false, "specialType", 0);
    }
    /** Cash balance (fen) by user name. */
    public final Map<String, Long> walletRmb = new java.util.concurrent.ConcurrentHashMap<>();

    public static HomeListRoutes get() { return current; }

    public Map<String, Object> addTopic(long id, String title) {
        Map<String, Object> t = obj("id", id, "title", title);
        topics.add(t);
        return t;
    }

    /** A replay of [anchor]'s show in topic [topicId] (0 = none), quality-marked or not. */
    public Map<String, Object> addReplay(BackendState.User anchor, String vid, String title, long topicId, boolean quality) {
        Map<String, Object> v = new java.util.concurrent.ConcurrentHashMap<>(obj("vid", vid, "title", title, "name", anchor.name,
                "nickname", anchor.nickname, "isLiving", false, "topicId", topicId, "quality", quality, "permission", 0));
        replays.add(v);
        return v;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        // hot: the living rooms, then the replays
        s.route("app/home/hot/list", req -> { req.user(); return page(req, lives(null)); });
        // live rank: living rooms as rank entries, tagged with their place
        s.route("app/home/rank/live", req -> {
            req.user();
            List<Map<String, Object>> rank = new ArrayList<>();
            for (Map<String, Object> v : lives(null)) {
                rank.add(obj("vid", v.get("vid"), "name", v.get("name"), "nickname", v.get("nickname"),
                        "tagDesc", "TOP" + (rank.size() + 1), "tagType", 1));
            }
            return obj("rankList", rank);
        });
        s.route("app/home/banner/list", req -> new ArrayList<>(banners));
        s.route("app/home/topic/list", req -> { req.user(); return new ArrayList<>(topics); });
        // the lives and replays of one topic (lives of a topic: a room whose title names the topic)
        s.route("app/home/topic/videos", req -> {
            req.user();
            long topicId = Long.parseLong(req.param("topicId"));
            String title = null;
            for (Map<String, Object> t : topics) if (((Number) t.get("id")).longValue() == topicId) title = (String) t.get("title");
            List<Map<String, Object>> all = new ArrayList<>(title == null ? List.of() : lives(title));
            for (Map<String, Object> v : replays) if (((Number) v.get("topicId")).longValue() == topicId) all.add(v);
            return page(req, all);
        });
        s.route("app/user/personal/list", req -> {
            req.user();
            return obj("commonMenuList", new ArrayList<>(commonMenus), "extendMenuList", new ArrayList<>(moreMenus));
        });
        s.route("app/user/wallet/balance", req -> obj("walletRmb", walletRmb.getOrDefault(req.user().name, 0L)));
        // a user's videos: a living room first, then the replays (owner: permission and remove rights)
        s.route("app/video/list", req -> {
            BackendState.User me = req.user();
            String name = req.param("name", "");
            Map<String, Object> perm = obj("setPermission", name.equals(me.name), "canRemove", name.equals(me.name));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> l : lives(null)) if (name.equals(l.get("name"))) all.add(obj("vid", l.get("vid"), "title", l.get("title"), "isLiving", true, "opPerm", perm));
            for (Map<String, Object> v : replays) {
                if (!name.equals(v.get("name"))) continue;
                if (!name.equals(me.name) && ((Number) v.get("permission")).intValue() == 2) continue; // private
                all.add(obj("vid", v.get("vid"), "title", v.get("title"), "isLiving", false, "permission", v.get("permission"), "opPerm", perm, "thumb", v.get("thumb")));
            }
            int start = req.intParam("start", 0), count = req.intParam("count", 20);
            List<Map<String, Object>> rows = all.subList(Math.min(start, all.size()), Math.min(all.size(), start + count));
            return obj("list", new ArrayList<>(rows), "start", start, "next", start + count < all.size() ? start + count : -1);
        });
        s.route("video/video/permission", req -> {
            Map<String, Object> v = mine(req);
            v.put("permission", req.intParam("permission", 0));
            v.put("price", req.param("price", ""));
            return obj();
        });
        // a new cover picture (multipart part "cover") for one of the caller's replays, kept in the upload storage
        s.route("app/video/cover/update", req -> {
            Map<String, Object> v = mine(req);
            byte[] picture = req.parts.get("cover");
            if (picture == null || picture.length == 0) throw new BackendServer.ApiError("E_PARAM", "no cover picture");
            String key = "cover/" + v.get("vid") + "-" + req.state().nextId() + ".jpg";
            req.state().files.put(key, picture);
            v.put("thumb", s.url() + "oss/" + key);
            return obj("thumb", v.get("thumb"));
        });
        s.legacy("videoremove", req -> {
            replays.remove(mine(req));
            return obj();
        });
        s.route("app/home/quality/videos", req -> {
            req.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> v : replays) if (Boolean.TRUE.equals(v.get("quality"))) all.add(v);
            return page(req, all);
        });
    }

    /** The caller's own replay named by "vid" (refused for others' videos). */
    private Map<String, Object> mine(BackendServer.Request req) throws BackendServer.ApiError {
        BackendState.User me = req.user();
        for (Map<String, Object> v : replays) {
            if (String.valueOf(v.get("vid")).equals(req.param("vid"))) {
                if (!me.name.equals(v.get("name"))) throw new BackendServer.ApiError(403, "E_PERMISSION", "not your video");
                return v;
            }
        }
        throw new BackendServer.ApiError(404, "E_VIDEO_NOT_EXISTS", "no such video");
    }

    /** Living rooms (whose title contains [titlePart], when given). */
    private static List<Map<String, Object>> lives(String titlePart) {
        List<Map<String, Object>> all = new ArrayList<>();
        LiveRoutes live = LiveRoutes.get();
        if (live == null) return all;
        for (LiveRoutes.Room room : live.rooms.values()) {
            if (room.living && (titlePart == null || room.title.contains(titlePart))) {
                all.add(obj("vid", room.vid, "name", room.anchor.name, "nickname", room.anchor.nickname,
                        "title", room.title, "isLiving", true, "isHorizontal", false));
            }
        }
        all.sort(java.util.Comparator.comparing(m -> String.valueOf(m.get("vid"))));
        return all;
    }
}
