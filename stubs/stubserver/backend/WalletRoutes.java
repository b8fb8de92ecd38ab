// Replacement backend routes of the wallet: balances, recharge options, recharge orders (never paid here).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubserver.backend.BackendState.User;

public final class WalletRoutes implements BackendServer.Routes {
    /** The routes of the running server (tests read orders through it). */
    public static volatile WalletRoutes current;
    /** orderId -> recharge order: user, platform, rmb (cents), status ("unpaid" until a payment notice, none comes here). */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/user/asset/info", req -> {
            User u = req.user();
            return obj("ecoin", u.coins, "barley", u.diamonds);
        });
        // 10 coins per yuan; three options per platform
        s.route("app/pay/cashin/options", req -> {
            int platform = req.intParam("platform", 1);
            List<Object> list = new ArrayList<>();
            for (long yuan : new long[]{6, 30, 98}) {
                list.add(obj("rmb", yuan * 100, "ecoin", yuan * 10, "platform", platform, "productid", "p" + platform + "-" + yuan));
            }
            return obj("optionlist", list, "basescale", 10, "scale", 10);
        });
        s.route("app/pay/recharge/order", req -> {
            User u = req.user();
            long rmb = Long.parseLong(req.need("rmb"));
            if (rmb <= 0) throw new BackendServer.ApiError("E_AMOUNT", "amount must be positive");
            String id = req.state().nextId();
            orders.put(id, new ConcurrentHashMap<>(obj("orderId", id, "user", u.name, "platform", req.intParam("platform", 0),
                    "rmb", rmb, "status", "unpaid")));
            return obj("orderId", id, "orderInfo", "out_trade_no=" + id + "&total_amount=" + rmb);
        });
        s.route("app/pay/recharge/first/info", req -> new ArrayList<>());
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
