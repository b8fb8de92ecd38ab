// Replacement backend routes for live-room gifts: the gift catalogue (id -> name, price, tab) and
// app/gift/send, which takes price x number coins from the sender and publishes
// {"gift_send_to_multi_user":{...}} on the room's channel LIVE-STUDIO-<vid>; sends to users outside a room,
// the user's package (list, use, give, records), gift gates (fan club, guard) and gift privileges.
package stubserver.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GiftRoutes implements BackendServer.Routes {
    /** A gift of the catalogue. */
    public static final class Gift {
        public final int id, tabId, type; public final String name; public final long cost;
        Gift(int id, String name, long cost, int tabId, int type) {
            this.id = id; this.name = name; this.cost = cost; this.tabId = tabId; this.type = type;
        }
    }

    /** A gift sent: sender, room, gift, number. */
    public static final class Sent {
        public final String sender, vid; public final int giftId, number;
        Sent(String sender, String vid, int giftId, int number) {
            this.sender = sender; this.vid = vid; this.giftId = giftId; this.number = number;
        }
    }

    private static volatile GiftRoutes current;
    public static GiftRoutes get() { return current; }

    public final Map<Integer, Gift> gifts = new ConcurrentHashMap<>();
    public final List<Sent> sent = new java.util.concurrent.CopyOnWriteArrayList<>();

    public Gift addGift(int id, String name, long cost, int tabId, int type) {
        Gift g = new Gift(id, name, cost, tabId, type);
        gifts.put(id, g);
        return g;
    }

    /** An item of a user's package. */
    public static final class Item {
        public final int toolId, type, useNumber; public final String name; public int number;
        Item(int toolId, String name, int type, int number, int useNumber) {
            this.toolId = toolId; this.name = name; this.type = type; this.number = number; this.useNumber = useNumber;
        }
    }

    /** A user's gift privileges: rich man, recharge-award banner (room), privilege gifts (id -> sends left), noble level, SVIP. */
    public static final class Privilege {
        public boolean richMan, banner, svip; public String roomId = ""; public int nobleLevel;
        public final Map<Integer, Integer> gifts = new ConcurrentHashMap<>();
    }

    /** user name -> tool id -> item. */
    public final Map<String, Map<Integer, Item>> packages = new ConcurrentHashMap<>();
    /** Package records: user, type ("1" got, "2" used), tool name, number. */
    public final List<Map<String, Object>> records = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final Map<String, Privilege> privileges = new ConcurrentHashMap<>();

    public Item addItem(String user, int toolId, String name, int type, int number, int useNumber) {
        Item it = new Item(toolId, name, type, number, useNumber);
        packages.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(toolId, it);
        return it;
    }

    public Privilege privilege(String user) { return privileges.computeIfAbsent(user, k -> new Privilege()); }

    private void record(String user, String type, String name, int number, String desc) {
        records.add(BackendServer.obj("user", user, "type", type, "toolName", name, "number", number, "desc", desc,
                "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
    }

    /** Takes [amount] coins from [me], refusing a short balance (E_BALANCE). */
    static void charge(BackendState.User me, long amount) throws BackendServer.ApiError {
        synchronized (me) {
            if (me.coins < amount) throw new BackendServer.ApiError("E_BALANCE", "insufficient balance");
            me.coins -= amount;
        }
    }

    private Gift gift(BackendServer.Request req) throws BackendServer.ApiError {
        Gift g = gifts.get(Integer.parseInt(req.need("giftid")));
        if (g == null) throw new BackendServer.ApiError("E_GIFT", "no such gift");
        return g;
    }

    private Item ownItem(BackendState.User me, BackendServer.Request req, int number) throws BackendServer.ApiError {
        Item it = packages.getOrDefault(me.name, Map.of()).get(Integer.parseInt(req.need("toolid")));
        if (it == null) throw new BackendServer.ApiError("E_TOOL", "no such item");
        if (number < 1 || number > it.number) throw new BackendServer.ApiError("E_NUMBER", "not enough items");
        return it;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/user/property", req -> {
            BackendState.User me = req.user();
            Privilege p = privilege(me.name);
            return BackendServer.obj("ecoin", me.coins, "barley", me.diamonds, "privilege", p.richMan, "bannerPrivilege", p.banner,
                    "roomId", p.roomId, "privilegeGifts", p.gifts, "nobleLevel", p.nobleLevel);
        });
        s.route("app/user/noble/info", req -> BackendServer.obj("nobleLevel", privilege(req.user().name).nobleLevel));
        s.route("app/gift/fans/check", req -> {
            BackendState.User me = req.user();
            Long expireAt = LiveRoutes.get().fans.get(me.name + ">" + req.need("name"));
            if (expireAt == null || expireAt < System.currentTimeMillis()) throw new BackendServer.ApiError("E_FANS", "not in the fan club");
            return true;
        });
        s.route("app/gift/guardian/check", req -> {
            BackendState.User me = req.user();
            if (!LiveRoutes.get().guards.getOrDefault(req.need("name"), List.of()).contains(me.name))
                throw new BackendServer.ApiError("E_GUARD", "not a guard");
            return true;
        });
        s.route("app/package/list", req -> {
            List<Object> list = new ArrayList<>();
            for (Item it : packages.getOrDefault(req.user().name, Map.of()).values())
                if (it.number > 0) list.add(BackendServer.obj("tool_id", it.toolId, "tool_name", it.name, "type", it.type,
                        "number", it.number, "use_number", it.useNumber, "icon_url", ""));
            return list;
        });
        // the gift panel's package: type "1" lists fragments and limited items (6, 7), "0" all of them
        s.legacy("userpackagetools", req -> {
            List<Object> list = new ArrayList<>();
            boolean limited = "1".equals(req.param("type", "0"));
            for (Item it : packages.getOrDefault(req.user().name, Map.of()).values())
                if (it.number > 0 && (!limited || it.type == 6 || it.type == 7))
                    list.add(BackendServer.obj("tool_id", it.toolId, "tool_name", it.name, "type", it.type,
                            "number", it.number, "use_number", it.useNumber, "icon_url", ""));
            return BackendServer.obj("list", list);
        });
        s.route("app/package/use", req -> {
            BackendState.User me = req.user();
            int number = Integer.parseInt(req.need("number"));
            Item it = ownItem(me, req, number);
            if (it.type == 13) me.nickname = req.need("nickname");
            synchronized (it) { it.number -= number; }
            record(me.name, "2", it.name, number, req.param("name", ""));
            return BackendServer.obj("number", it.number);
        });
        s.route("app/package/give", req -> {
            BackendState.User me = req.user();
            int number = Integer.parseInt(req.need("number"));
            Item it = ownItem(me, req, number);
            BackendState.User to = req.state().users.get(req.need("to"));
            if (to == null || to == me) throw new BackendServer.ApiError("E_USER", "no such user");
            synchronized (it) { it.number -= number; }
            Item theirs = packages.computeIfAbsent(to.name, k -> new ConcurrentHashMap<>())
                    .computeIfAbsent(it.toolId, k -> new Item(it.toolId, it.name, it.type, 0, it.useNumber));
            synchronized (theirs) { theirs.number += number; }
            record(me.name, "2", it.name, number, "to " + to.name);
            record(to.name, "1", it.name, number, "from " + me.name);
            return BackendServer.obj("number", it.number);
        });
        s.route("app/package/record", req -> {
            String me = req.user().name, type = req.param("type", "1");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : records) if (me.equals(r.get("user")) && type.equals(r.get("type"))) list.add(r);
            return list;
        });
        s.route("app/gift/user/send", req -> {
            BackendState.User me = req.user();
            Gift g = gift(req);
            int number = Integer.parseInt(req.param("number", "1"));
            String[] names = req.need("names").split(",");
            if (number < 1) throw new BackendServer.ApiError("E_NUMBER", "bad number");
            for (String n : names) if (!req.state().users.containsKey(n)) throw new BackendServer.ApiError("E_USER", "no such user");
            charge(me, g.cost * number * names.length);
            for (String n : names) sent.add(new Sent(me.name, req.param("sourceid", ""), g.id, number));
            return BackendServer.obj("ecoin", me.coins);
        });
        s.route("app/gift/graffiti/send", req -> {
            BackendState.User me = req.user();
            String[] points = req.need("points").split(";");
            long cost = 0;
            for (String p : points) {
                Gift g = gifts.get(Integer.parseInt(p.substring(0, p.indexOf(':'))));
                if (g == null) throw new BackendServer.ApiError("E_GIFT", "no such gift");
                cost += g.cost;
            }
            charge(me, cost);
            sent.add(new Sent(me.name, req.param("vid", ""), Integer.parseInt(points[0].substring(0, points[0].indexOf(':'))), points.length));
            return BackendServer.obj("ecoin", me.coins);
        });
        s.route("app/gift/special/send", req -> {
            BackendState.User me = req.user();
            Gift g = gift(req);
            int number = Integer.parseInt(req.param("number", "1"));
            charge(me, g.cost * number);
            sent.add(new Sent(me.name, req.param("vid", ""), g.id, number));
            return BackendServer.obj("ecoin", me.coins);
        });
        s.route("app/gift/send", req -> {
            BackendState.User me = req.user();
            LiveRoutes.Room r = LiveRoutes.get().rooms.get(req.need("vid"));
            if (r == null) throw new BackendServer.ApiError("19216", "room not found");
            Gift g = gifts.get(Integer.parseInt(req.need("giftid")));
            if (g == null) throw new BackendServer.ApiError("E_GIFT", "no such gift");
            int number = Integer.parseInt(req.param("number", "1"));
            if (number < 1) throw new BackendServer.ApiError("E_NUMBER", "bad number");
            charge(me, g.cost * number);
            sent.add(new Sent(me.name, r.vid, g.id, number));
            List<Object> to = new ArrayList<>();
            to.add(BackendServer.obj("name", r.anchor.name, "nickName", r.anchor.nickname, "userLogoUrl", r.anchor.avatar, "liveStealth", false));
            LiveRoutes.publishCustom(req.state(), r.vid, List.of(BackendServer.obj("gift_send_to_multi_user", BackendServer.obj(
                    "fromUser", BackendServer.obj("name", me.name, "nickName", me.nickname, "userLogoUrl", me.avatar, "liveStealth", false),
                    "goodsCount", number, "goodsId", g.id, "goodsName", g.name, "goodsType", g.type,
                    "toUsers", to, "vid", r.vid))));
            return BackendServer.obj("ecoin", me.coins);
        });
    }
}
