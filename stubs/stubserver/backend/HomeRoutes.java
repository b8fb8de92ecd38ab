// Replacement backend routes of the home tabs: assets rank, recommended and followed lives, chat sessions, friends, fans.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stubserver.backend.BackendState.User;

public final class HomeRoutes implements BackendServer.Routes {
    private static volatile HomeRoutes current;

    /** Chat sessions by user name: each {imUser, name, nickname, lastMessage, unread}. */
    public final Map<String, List<Map<String, Object>>> chats = new java.util.concurrent.ConcurrentHashMap<>();

    public static HomeRoutes get() { return current; }

    /** Adds a conversation with [other] to [me]'s chat sessions (latest first). */
    public void addChat(User me, User other, String lastMessage, int unread) {
        chats.computeIfAbsent(me.name, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(0, obj("imUser", other.name, "name", other.name, "nickname", other.nickname,
                        "lastMessage", lastMessage, "unread", unread));
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        // the caller's chat sessions (flat endpoint, enveloped): the system-message groups first, then the chats
        s.legacy("userchathistorylist", req -> {
            List<Map<String, Object>> list = new ArrayList<>(ChatRoutes.get() == null ? List.of() : ChatRoutes.get().groupSessions());
            list.addAll(chats.getOrDefault(req.user().name, List.of()));
            return obj("list", list);
        });
        // users the caller follows who follow back
        s.route("social/list/friends", req -> {
            User me = req.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (User u : req.state().users.values()) {
                if (req.state().follows.contains(me.name + ">" + u.name) && req.state().follows.contains(u.name + ">" + me.name)) {
                    all.add(obj("vid", u.name, "name", u.name, "nickname", u.nickname, "imUser", u.name));
                }
            }
            return page(req, all);
        });
        // the fans of "name" (default: the caller): users who follow them, with the caller's relation to each
        s.route("social/list/fans", req -> {
            User me = req.user();
            String name = req.param("name", "").isEmpty() ? me.name : req.param("name");
            List<Map<String, Object>> all = new ArrayList<>();
            for (User u : req.state().users.values()) {
                if (!req.state().follows.contains(u.name + ">" + name)) continue;
                all.add(obj("name", u.name, "nickname", u.nickname, "logourl", u.avatar, "gender", u.gender, "signature", u.signature,
                        "followed", req.state().follows.contains(me.name + ">" + u.name) ? 1 : 0,
                        "faned", req.state().follows.contains(u.name + ">" + me.name) ? 1 : 0));
            }
            all.sort(Comparator.comparing(m -> (String) m.get("name")));
            return page(req, all);
        });
        // users by coins, richest first; paged by start/count, next = -1 at the end
        s.route("app/rank/asset/rank", req -> {
            req.user();
            List<User> users = new ArrayList<>(req.state().users.values());
            users.sort(Comparator.comparingLong((User u) -> u.coins).reversed().thenComparing(u -> u.name));
            int start = req.intParam("start", 0);
            int count = req.intParam("count", 20);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = start; i < Math.min(users.size(), start + count); i++) {
                User u = users.get(i);
                list.add(obj("name", u.name, "nickname", u.nickname, "logourl", u.avatar));
            }
            int next = start + count < users.size() ? start + count : -1;
            return obj("list", list, "next", next);
        });
        // all living rooms, for the home "recommend" page, paged by start/count
        s.route("app/follower/recommend/livings", req -> {
            req.user();
            List<Map<String, Object>> all = new ArrayList<>();
            LiveRoutes live = LiveRoutes.get();
            if (live != null) {
                for (LiveRoutes.Room room : live.rooms.values()) {
                    if (room.living) all.add(row(room));
                }
            }
            return page(req, all);
        });
        // the living rooms of the users the caller follows, paged by start/count
        s.route("app/follower/livings", req -> {
            User me = req.user();
            List<Map<String, Object>> all = new ArrayList<>();
            LiveRoutes live = LiveRoutes.get();
            if (live != null) {
                for (LiveRoutes.Room room : live.rooms.values()) {
                    if (room.living && req.state().follows.contains(me.name + ">" + room.anchor.name)) all.add(row(room));
                }
            }
            return page(req, all);
        });
    }

    /** A living room as the home lists show it. */
    private static Map<String, Object> row(LiveRoutes.Room room) {
        return obj("vid", room.vid, "name", room.anchor.name, "nickname", room.anchor.nickname,
                "title", room.title, "thumb", room.thumb, "isLiving", true, "isHorizontal", false);
    }

    /** One page of rows (ordered by vid) by start/count; next = -1 at the end. */
    private static Map<String, Object> page(BackendServer.Request req, List<Map<String, Object>> all) {
        all.sort(Comparator.comparing(m -> String.valueOf(m.get("vid"))));
        return BackendServer.page(req, all);
    }
}
