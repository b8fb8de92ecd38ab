// Replacement backend routes for paid lives: the anchor raises the price of a live (modifyPrice publishes
// {"video_modify_price":{vid, price, oldPrice}} on the room's channel LIVE-STUDIO-<vid>) and a viewer pays
// the difference from their coins (app/video/pay/makeUp; refused with E_BALANCE when the coins don't reach).
package stubserver.backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SeatsRoutes implements BackendServer.Routes {
    private static volatile SeatsRoutes current;
    public static SeatsRoutes get() { return current; }

    /** vid -> {price, former price} of a paid live. */
    public final Map<String, long[]> prices = new ConcurrentHashMap<>();
    /** "user>vid" -> the price the user has paid for the live. */
    public final Map<String, Long> paid = new ConcurrentHashMap<>();

    /** The anchor raises the price of live [vid] to [price]: its viewers are told on the room's channel. */
    public void modifyPrice(BackendState state, String vid, long price) {
        long old = prices.containsKey(vid) ? prices.get(vid)[0] : 0;
        prices.put(vid, new long[]{price, old});
        LiveRoutes.publishCustom(state, vid, List.of(BackendServer.obj("video_modify_price",
                BackendServer.obj("vid", vid, "price", price, "oldPrice", old))));
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/video/pay/makeUp", req -> {
            BackendState.User me = req.user();
            String vid = req.need("vid");
            long[] price = prices.get(vid);
            if (price == null) throw new BackendServer.ApiError("E_PARAM", "not a paid live");
            String key = me.name + ">" + vid;
            long due = price[0] - paid.getOrDefault(key, price[1]);
            synchronized (me) {
                if (me.coins < due) throw new BackendServer.ApiError("E_BALANCE", "金币不足");
                if (due > 0) me.coins -= due;
            }
            paid.put(key, price[0]);
            return BackendServer.obj("ecoin", me.coins);
        });
    }
}
