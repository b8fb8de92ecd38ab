// Replacement backend routes of the private-chat (1-to-1 call) lists, the call match, anchor call-backs and
// the system-message groups.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;
import static stubserver.backend.BackendServer.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatRoutes implements BackendServer.Routes {
    private static volatile ChatRoutes current;

    /** Anchors who take 1-to-1 calls, in order: name -> {status (1 free, 3 busy), video (preview url)}. */
    public final Map<String, Map<String, Object>> anchors = new java.util.LinkedHashMap<>();
    /** Pending call-backs by user name: {anchor, countDown}. */
    public final Map<String, Map<String, Object>> callBacks = new ConcurrentHashMap<>();
    /** Messages of each system-message group, oldest first: {time "yyyy-MM-dd HH:mm:ss", text, logourl}. */
    public final Map<Long, List<Map<String, Object>>> groups = new ConcurrentHashMap<>();

    public static ChatRoutes get() { return current; }

    public synchronized void addAnchor(String name, int status, String video) {
        anchors.put(name, new ConcurrentHashMap<>(obj("status", status, "video", video == null ? "" : video)));
    }

    /** Names and icons of the system-message groups: id -> {name, logourl}. */
    public final Map<Long, Map<String, Object>> groupInfo = new ConcurrentHashMap<>();

    public void nameGroup(long groupId, String name, String logourl) {
        groupInfo.put(groupId, obj("name", name, "logourl", logourl == null ? "" : logourl));
    }

    /** The groups that have messages, as rows of a chat-session list: name, icon and latest message. */
    public List<Map<String, Object>> groupSessions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, List<Map<String, Object>>> g : new java.util.TreeMap<>(groups).entrySet()) {
            if (g.getValue().isEmpty()) continue;
            Map<String, Object> info = groupInfo.getOrDefault(g.getKey(), obj("name", "System messages", "logourl", ""));
            out.add(obj("groupId", g.getKey(), "name", info.get("name"), "nickname", info.get("name"), "logourl", info.get("logourl"),
                    "lastMessage", g.getValue().get(g.getValue().size() - 1).get("text"), "unread", 0));
        }
        return out;
    }

    public void addMessage(long groupId, String time, String text, String logourl) {
        groups.computeIfAbsent(groupId, k -> new CopyOnWriteArrayList<>()).add(obj("time", time, "text", text, "logourl", logourl));
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        // followed anchors who take calls, in the reply envelope {retval, retinfo:{list, next}}
        s.route("ml/follow/list", req -> {
            BackendState.User me = req.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (String name : names()) {
                if (!req.state().follows.contains(me.name + ">" + name)) continue;
                BackendState.User a = req.state().users.get(name);
                Map<String, Object> an = anchors.get(name);
                all.add(obj("name", name, "nickname", a == null ? name : a.nickname, "logourl", a == null ? "" : a.avatar,
                        "image_url", an.get("video"), "status", an.get("status"), "price", price(name), "location", ""));
            }
            Map<String, Object> page = page(req, all);
            return obj("retval", "ok", "reterr", "", "retinfo", page);
        });
        // recommended anchors (all who take calls but the user)
        s.route("ml/list", req -> {
            BackendState.User me = req.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (String name : names()) {
                if (name.equals(me.name)) continue;
                BackendState.User a = req.state().users.get(name);
                all.add(obj("name", name, "nickname", a == null ? name : a.nickname, "logoUrl", a == null ? "" : a.avatar,
                        "status", anchors.get(name).get("status"), "price", price(name), "location", ""));
            }
            return page(req, all);
        });
        // match: the first free anchor (not the user); none free -> an empty answer
        s.legacy("solomatch", req -> {
            BackendState.User me = req.user();
            for (String name : names()) {
                if (name.equals(me.name) || !Integer.valueOf(1).equals(anchors.get(name).get("status"))) continue;
                BackendState.User a = req.state().users.get(name);
                String nick = a == null ? name : a.nickname, logo = a == null ? "" : a.avatar;
                return obj("name", name, "nickname", nick, "logourl", logo,
                        "soloEntity", obj("name", name, "nickname", nick, "logoUrl", logo, "price", price(name), "status", 1));
            }
            return obj();
        });
        // a pending call-back of an anchor to the user
        s.route("ml/user/call/anti", req -> {
            Map<String, Object> cb = callBacks.get(req.user().name);
            if (cb == null) return obj("countDown", 0);
            String name = (String) cb.get("anchor");
            BackendState.User a = req.state().users.get(name);
            return obj("countDown", cb.get("countDown"),
                    "mlInfo", obj("name", name, "nickname", a == null ? name : a.nickname, "price", price(name), "status", 1));
        });
        s.route("ml/user/anti/remove", req -> { callBacks.remove(req.user().name); return obj(); });
        // one system-message group, newest first, paged by start/count; next = 0 at the end
        s.legacy("messageitemlist", req -> {
            req.user();
            List<Map<String, Object>> all = new ArrayList<>(groups.getOrDefault(Long.parseLong(req.need("groupid")), List.of()));
            java.util.Collections.reverse(all);
            List<Map<String, Object>> list = new ArrayList<>();
            int start = req.intParam("start", 0), count = req.intParam("count", 20);
            for (Map<String, Object> m : all.subList(Math.min(start, all.size()), Math.min(all.size(), start + count))) {
                list.add(obj("time", m.get("time"), "content", obj("data", obj("text", m.get("text"), "logourl", m.get("logourl")))));
            }
            return obj("list", list, "count", list.size(), "next", start + count < all.size() ? start + count : 0);
        });
    }

    private synchronized List<String> names() { return new ArrayList<>(anchors.keySet()); }

    private static int price(String name) {
        SocialRoutes social = SocialRoutes.current;
        return social == null ? 0 : social.soloPrices.getOrDefault(name, 0);
    }
}
