// Replacement backend routes of the home channel list (cooperations) and a cooperation's page (its live notices and videos).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChannelRoutes implements BackendServer.Routes {
    /** The routes of the running server (tests seed cooperations through it). */
    public static volatile ChannelRoutes current;
    /** Cooperations in list order: {coid, title, thumb, description, users (account names)}. */
    public final List<Map<String, Object>> cooperations = new CopyOnWriteArrayList<>();
    /** coid -> its entries in order: a video {type 0 replay / 1 live, vid, title, nickname} or a notice {type 2, nid}. */
    public final Map<Integer, List<Map<String, Object>>> contents = new ConcurrentHashMap<>();

    /** Adds a cooperation with its users; returns its coid. */
    public int addCooperation(BackendState st, String title, String description, String... users) {
        int coid = Integer.parseInt(st.nextId());
        cooperations.add(obj("coid", coid, "title", title, "thumb", "", "description", description, "users", List.of(users)));
        contents.put(coid, new CopyOnWriteArrayList<>());
        return coid;
    }

    public void addVideo(int coid, String vid, String title, boolean living) {
        contents.get(coid).add(obj("type", living ? 1 : 0, "vid", vid, "title", title, "living", living ? 1 : 0));
    }

    /** Puts live notice [nid] (held by ScreensRoutes) on the cooperation's page. */
    public void addNotice(int coid, String nid) {
        contents.get(coid).add(obj("type", 2, "nid", nid));
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.legacy("cooperationlist", req -> {
            req.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : cooperations) {
                Map<String, Object> out = new java.util.LinkedHashMap<>(c);
                List<Map<String, Object>> users = new ArrayList<>();
                for (Object name : (List<?>) c.get("users")) {
                    BackendState.User u = req.state().users.get(String.valueOf(name));
                    if (u != null) users.add(obj("name", u.name, "nickname", u.nickname, "logourl", u.avatar, "vip", ScreensRoutes.vipLevel(u.name) > 0 ? 1 : 0));
                }
                out.put("users", users);
                all.add(out);
            }
            return page(req, all, "cooperations");
        });
        // a cooperation's notices (as the viewer sees them; deleted ones drop out) and videos
        s.legacy("cooperationvideolist", req -> {
            BackendState.User me = req.user();
            List<Map<String, Object>> entries = contents.get(Integer.parseInt(req.need("coid")));
            if (entries == null) throw new BackendServer.ApiError("E_COOPERATION_NOT_EXISTS", "no such cooperation");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> e : entries) {
                if (!Integer.valueOf(2).equals(e.get("type"))) {
                    all.add(obj("type", e.get("type"), "content", e));
                    continue;
                }
                Map<String, Object> n = ScreensRoutes.current.notices.get(String.valueOf(e.get("nid")));
                if (n != null) all.add(obj("type", 2, "content", ScreensRoutes.current.noticeFor(req.state(), me, n)));
            }
            Map<String, Object> page = page(req, all, "objects");
            page.put("share_cooperation_url", "cooperation/" + req.param("coid"));
            return page;
        });
    }

    private static Map<String, Object> page(BackendServer.Request req, List<Map<String, Object>> all, String key) {
        int start = req.intParam("start", 0), count = req.intParam("count", 20);
        List<Map<String, Object>> page = new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + count, all.size())));
        int next = start + page.size() < all.size() ? start + page.size() : -1;
        return new java.util.LinkedHashMap<>(obj(key, page, "next", next, "count", page.size()));
    }
}
