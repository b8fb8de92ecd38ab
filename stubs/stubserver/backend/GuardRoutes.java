// Backend routes of the guard and fan-group pages (part of the backend replacement): room managers, fan-club
// members and admins, the fan-group rank, the user's fan groups and guard images. Fan-club membership and guards
// are LiveRoutes' (fans "member>anchor" -> expireAt, guards anchor -> names).
package stubserver.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GuardRoutes implements BackendServer.Routes {
    private static volatile GuardRoutes current;
    public static GuardRoutes get() { return current; }
    /** 0: [name] manages nothing of [anchor]; 1 manager; 2 super manager. */
    public static int managerType(String anchor, String name) {
        return current == null ? 0 : current.managers.getOrDefault(anchor, Map.of()).getOrDefault(name, 0);
    }

    /** anchor -> (manager name -> 1 manager | 2 super manager). */
    public final Map<String, Map<String, Integer>> managers = new ConcurrentHashMap<>();
    /** "member>anchor" of fan-club admins. */
    public final java.util.Set<String> admins = ConcurrentHashMap.newKeySet();
    /** anchor -> experience of its fan group this month / in total (the coins paid to join it; tests seed more). */
    public final Map<String, Long> monthExp = new ConcurrentHashMap<>(), totalExp = new ConcurrentHashMap<>();

    /** The level of [anchor]'s fan group: 1, and one more per 1,000 experience in total. */
    public int fanLevel(String anchor) { return 1 + (int) (totalExp.getOrDefault(anchor, 0L) / 1000); }

    /** The place of [anchor]'s fan group by this month's experience (1 the first; 0 without experience). */
    public int monthRank(String anchor) {
        long mine = monthExp.getOrDefault(anchor, 0L);
        if (mine <= 0) return 0;
        int rank = 1;
        for (Map.Entry<String, Long> e : monthExp.entrySet())
            if (e.getValue() > mine || (e.getValue() == mine && e.getKey().compareTo(anchor) < 0)) rank++;
        return rank;
    }
    /** anchor -> its guard images {urlId, url, levelRange}; "user>anchor" -> chosen image id ("0" the default look). */
    public final Map<String, List<Map<String, Object>>> guardImages = new ConcurrentHashMap<>();
    public final Map<String, String> chosenImage = new ConcurrentHashMap<>();

    /** anchor -> the name its fan group was given (else "Fans of <anchor>"). */
    public final Map<String, String> groupNames = new ConcurrentHashMap<>();

    /** The fan-group name of [anchor]. */
    public static String groupName(String anchor) {
        GuardRoutes g = get();
        return g == null ? "Fans of " + anchor : g.groupNames.getOrDefault(anchor, "Fans of " + anchor);
    }

    private static Map<String, Long> fans() { return LiveRoutes.get().fans; }

    private static List<String> members(String anchor) {
        List<String> out = new ArrayList<>();
        for (String k : fans().keySet()) if (k.endsWith(">" + anchor)) out.add(k.substring(0, k.length() - anchor.length() - 1));
        out.sort(null);
        return out;
    }

    private static List<Object> page(List<?> all, int start, int count) {
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + count, all.size())));
    }

    private static BackendState.User user(BackendServer.Request req, String name) throws BackendServer.ApiError {
        BackendState.User u = req.state().users.get(name);
        if (u == null) throw new BackendServer.ApiError("E_USER", "no such user");
        return u;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        // the anchor renames their own fan group
        s.route("app/fans/group/change/name", req -> {
            String name = req.need("newName").trim();
            if (name.isEmpty() || name.length() > 12) throw new BackendServer.ApiError("E_PARAM", "the name must have 1 to 12 characters");
            groupNames.put(req.user().name, name);
            return BackendServer.obj();
        });
        s.route("app/room/roomManager/list", req -> {
            String anchor = req.param("name", req.user().name);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> m : managers.getOrDefault(anchor, Map.of()).entrySet()) {
                BackendState.User u = user(req, m.getKey());
                list.add(BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar, "level", ScreensRoutes.userLevel(u.name),
                        "isUserSuperManager", m.getValue() == 2));
            }
            return BackendServer.obj("managers", list);
        });
        s.route("app/room/roomManager/set", req -> {
            String anchor = req.user().name, name = user(req, req.need("name")).name;
            int type = req.intParam("type", -1);
            if (type < 0 || type > 2) throw new BackendServer.ApiError("E_PARAM", "bad type");
            Map<String, Integer> room = managers.computeIfAbsent(anchor, k -> new ConcurrentHashMap<>());
            if (type == 0) room.remove(name); else room.put(name, type);
            return true;
        });
        s.route("app/fans/group/member/list", req -> {
            BackendState.User me = req.user();
            String anchor = req.need("anchorName");
            List<String> names = members(anchor);
            List<Object> rows = new ArrayList<>(), plain = new ArrayList<>();
            for (Object n : page(names, req.intParam("start", 0), req.intParam("count", 20))) {
                BackendState.User u = user(req, (String) n);
                rows.add(BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar,
                        "followed", req.state().follows.contains(me.name + ">" + u.name), "type", admins.contains(u.name + ">" + anchor) ? 1 : 0));
                plain.add(BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar));
            }
            return BackendServer.obj("total", names.size(), "list", plain, "level", fanLevel(anchor), "groupName", groupName(anchor),
                    "memberList", BackendServer.obj("count", names.size(), "list", rows));
        });
        s.route("app/fans/group/admin/set", req -> {
            String anchor = req.user().name, key = user(req, req.need("name")).name + ">" + anchor;
            if (!fans().containsKey(key)) throw new BackendServer.ApiError("E_MEMBER", "not a member");
            if ("1".equals(req.param("type"))) admins.remove(key); else admins.add(key);
            return true;
        });
        s.route("app/fans/group/rank", req -> {
            req.user();
            Map<String, Long> exp = "1".equals(req.param("rank")) ? totalExp : monthExp;
            List<String> anchors = new ArrayList<>(exp.keySet());
            anchors.sort(Comparator.comparing((String a) -> -exp.get(a)).thenComparing(a -> a));
            int start = req.intParam("start", 0), count = req.intParam("count", 20);
            List<Object> list = new ArrayList<>();
            for (Object a : page(anchors, start, count)) {
                BackendState.User u = user(req, (String) a);
                list.add(BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar,
                        "groupName", groupName(u.name), "level", fanLevel(u.name), "exp", exp.get(a)));
            }
            return BackendServer.obj("list", list, "next", start + count < anchors.size() ? start + count : -1);
        });
        s.route("app/fans/group/my/groups", req -> {
            BackendState.User me = req.user();
            List<String> anchors = new ArrayList<>();
            for (String k : fans().keySet()) if (k.startsWith(me.name + ">")) anchors.add(k.substring(me.name.length() + 1));
            anchors.sort(null);
            int start = req.intParam("start", 0), count = req.intParam("count", 20);
            List<Object> list = new ArrayList<>();
            for (Object a : page(anchors, start, count)) {
                BackendState.User u = user(req, (String) a);
                list.add(BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar,
                        "groupName", groupName(u.name), "level", fanLevel(u.name)));
            }
            return BackendServer.obj("list", list, "next", start + count < anchors.size() ? start + count : -1);
        });
        s.route("app/guardian/guardianImage/management", req -> {
            BackendState.User me = req.user();
            String anchor = req.need("anchorName");
            boolean byLevel = "true".equals(req.param("advance"));
            String chosen = chosenImage.getOrDefault(me.name + ">" + anchor, "0");
            List<Object> images = new ArrayList<>();
            for (Map<String, Object> img : guardImages.getOrDefault(anchor, List.of()))
                if (byLevel || img.get("urlId").equals(chosen)) images.add(img);
            return BackendServer.obj("isHideImage", "0".equals(chosen), "images", images);
        });
        s.route("app/guardian/guardianImage/set", req -> {
            BackendState.User me = req.user();
            String anchor = req.need("anchorName"), id = req.need("imgId");
            boolean known = "0".equals(id) || guardImages.getOrDefault(anchor, List.of()).stream().anyMatch(i -> i.get("urlId").equals(id));
            if (!known) throw new BackendServer.ApiError("E_IMAGE", "no such image");
            chosenImage.put(me.name + ">" + anchor, id);
            return true;
        });
    }
}
