// Replacement backend routes of the wallet: balances, recharge options, recharge orders (never paid here), PayPal
// orders, the WeChat pay control, other recharge pages and the first-recharge offers.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import stubserver.backend.BackendState.User;

public final class WalletRoutes implements BackendServer.Routes {
    /** The routes of the running server (tests read orders through it). */
    public static volatile WalletRoutes current;
    /** orderId -> recharge order: user, platform, rmb (cents), status ("unpaid" until a payment notice, none comes here). */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /** WeChat pay: in the app (true) or on the page at weixinPayUrl. */
    public volatile boolean weixinInApp = true;
    public volatile String weixinPayUrl = "";
    /** Other recharge ways the recharge screen lists: {title, icon_url} (the page it opens). */
    public final List<Map<String, Object>> otherPays = new CopyOnWriteArrayList<>();

    /** 10 coins per yuan (per dollar on PayPal, 17); three options per platform. */
    static List<Map<String, Object>> options(int platform) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long yuan : new long[]{6, 30, 98}) {
            list.add(obj("rmb", yuan * 100, "ecoin", yuan * 10, "platform", platform, "productid", "p" + platform + "-" + yuan));
        }
        return list;
    }

    /** Whether [name] has a paid recharge (the first-recharge offers end with it). */
    boolean hasRecharged(String name) {
        for (Map<String, Object> o : orders.values()) if (name.equals(o.get("user")) && "paid".equals(o.get("status"))) return true;
        return false;
    }

    private Map<String, Object> order(BackendServer.Request req, User u, int platform, long rmb) {
        String id = req.state().nextId();
        Map<String, Object> o = new ConcurrentHashMap<>(obj("orderId", id, "user", u.name, "platform", platform, "rmb", rmb, "status", "unpaid"));
        orders.put(id, o);
        return o;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/user/asset/info", req -> {
            User u = req.user();
            return obj("ecoin", u.coins, "barley", u.diamonds);
        });
        // a user who has never recharged sees each option as a first top-up
        s.route("app/pay/cashin/options", req -> {
            User u = req.state().userBySession(req.param("sessionid"));
            List<Map<String, Object>> list = options(req.intParam("platform", 1));
            for (Map<String, Object> o : list) o.put("isFirstTopUp", u != null && !hasRecharged(u.name));
            return obj("optionlist", list, "basescale", 10, "scale", 10);
        });
        s.route("app/pay/recharge/order", req -> {
            User u = req.user();
            long rmb = Long.parseLong(req.need("rmb"));
            if (rmb <= 0) throw new BackendServer.ApiError("E_AMOUNT", "amount must be positive");
            String id = (String) order(req, u, req.intParam("platform", 0), rmb).get("orderId");
            return obj("orderId", id, "orderInfo", "out_trade_no=" + id + "&total_amount=" + rmb);
        });
        // a PayPal order of a PayPal recharge option; the token authorises the (never completed) payment
        s.legacy("pay/recharge/paypal/order", req -> {
            User u = req.user();
            String productId = req.need("productid");
            for (Map<String, Object> option : options(17)) {
                if (!productId.equals(option.get("productid"))) continue;
                Map<String, Object> o = order(req, u, 17, (Long) option.get("rmb"));
                o.put("productid", productId);
                return obj("orderId", o.get("orderId"), "token", "paypal-" + o.get("orderId"));
            }
            throw new BackendServer.ApiError("E_PRODUCT", "no such recharge option");
        });
        s.route("app/pay/weixin/control", req -> {
            req.user();
            return obj("isControl", weixinInApp, "url", weixinPayUrl);
        });
        s.legacy("thirdpartrechargelist", req -> new ArrayList<>(otherPays));
        // until the first paid recharge: each option's offer, an award of as many coins again
        s.route("app/pay/recharge/first/info", req -> {
            User u = req.user();
            List<Object> list = new ArrayList<>();
            if (hasRecharged(u.name)) return list;
            for (int platform : new int[]{1, 7}) {
                for (Map<String, Object> option : options(platform)) {
                    list.add(obj("optionId", "first-" + option.get("productid"), "rechargeOptionId", option.get("productid"),
                            "detailList", List.of(obj("name", "Coins", "icon", "", "count", option.get("ecoin")))));
                }
            }
            return list;
        });
        s.route("app/pay/record/list", req -> {
            String name = req.user().name;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> order : orders.values()) {
                if (name.equals(order.get("user"))) list.add(order);
            }
            return list;
        });
    }
}
