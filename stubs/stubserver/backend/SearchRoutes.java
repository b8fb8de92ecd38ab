// Replacement backend routes of search: hot keywords and users / living rooms / videos matching a keyword.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import stubserver.backend.BackendState.User;

public final class SearchRoutes implements BackendServer.Routes {
    private static volatile SearchRoutes current;

    /** Keywords offered as "hot searches". */
    public final List<String> hotKeywords = new CopyOnWriteArrayList<>();
    /** Recorded videos, each {vid, title, name, nickname, thumb}. */
    public final List<Map<String, Object>> videos = new CopyOnWriteArrayList<>();

    /** The search routes of the running server (tests seed keywords and videos through it). */
    public static SearchRoutes get() { return current; }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.legacy("getkeywordrecommend", req -> obj("keywords", new ArrayList<>(hotKeywords)));
        // type "0" all kinds, "1" users, "2" living rooms, "3" videos; start/count page each kind
        s.route("app/search/info", req -> {
            User me = req.user();
            String type = req.param("type", "0");
            String kw = req.param("keyWord", "").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> users = new ArrayList<>(), lives = new ArrayList<>(), found = new ArrayList<>();
            if (type.equals("0") || type.equals("1")) {
                for (User u : req.state().users.values()) {
                    if (!u.name.equals(me.name) && (matches(u.name, kw) || matches(u.nickname, kw))) {
                        users.add(obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar, "gender", u.gender,
                                "signature", u.signature,
                                "isFollowed", req.state().follows.contains(me.name + ">" + u.name) ? 1 : 0,
                                "isFans", req.state().follows.contains(u.name + ">" + me.name) ? 1 : 0));
                    }
                }
            }
            LiveRoutes live = LiveRoutes.get();
            if ((type.equals("0") || type.equals("2")) && live != null) {
                for (LiveRoutes.Room room : live.rooms.values()) {
                    if (room.living && (matches(room.title, kw) || matches(room.anchor.nickname, kw))) {
                        lives.add(obj("vid", room.vid, "living", true, "title", room.title, "name", room.anchor.name,
                                "nickname", room.anchor.nickname));
                    }
                }
            }
            if (type.equals("0") || type.equals("3")) {
                for (Map<String, Object> v : videos) {
                    if (matches((String) v.get("title"), kw) || matches((String) v.get("nickname"), kw)) found.add(v);
                }
            }
            int start = req.intParam("start", 0), count = req.intParam("count", 20);
            return obj("users", page(users, start, count), "lives", page(lives, start, count), "videos", page(found, start, count));
        });
    }

    private static boolean matches(String text, String kw) {
        return !kw.isEmpty() && text != null && text.toLowerCase(Locale.ROOT).contains(kw);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int start, int count) {
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + count)));
    }
}
