// Replacement backend routes for live-room gifts: the gift catalogue (id -> name, price, tab) and
// app/gift/send, which takes price x number coins from the sender and publishes
// {"gift_send_to_multi_user":{...}} on the room's channel LIVE-STUDIO-<vid>.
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

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/gift/send", req -> {
            BackendState.User me = req.user();
            LiveRoutes.Room r = LiveRoutes.get().rooms.get(req.need("vid"));
            if (r == null) throw new BackendServer.ApiError("19216", "room not found");
            Gift g = gifts.get(Integer.parseInt(req.need("giftid")));
            if (g == null) throw new BackendServer.ApiError("E_GIFT", "no such gift");
            int number = Integer.parseInt(req.param("number", "1"));
            if (number < 1) throw new BackendServer.ApiError("E_NUMBER", "bad number");
            synchronized (me) {
                if (me.coins < g.cost * number) throw new BackendServer.ApiError("E_BALANCE", "insufficient balance");
                me.coins -= g.cost * number;
            }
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
