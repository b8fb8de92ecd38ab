// Replacement backend routes of the withdrawal pages (part of the backend replacement): the withdrawable cash
// (the cash balance HomeListRoutes keeps) and the bank card bound for withdrawals. Withdrawing and unbinding are
// app/cash/withdraw and app/cash/card/unbind (SocialRoutes).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubserver.backend.BackendState.User;

public final class CashRoutes implements BackendServer.Routes {
    private static volatile CashRoutes current;
    public static CashRoutes get() { return current; }

    /** Bound cards by user name: {id, openBankName, displayBankNo, bankNo}. */
    public final Map<String, Map<String, Object>> cards = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/cash/info", req -> {
            User me = req.user();
            HomeListRoutes home = HomeListRoutes.get();
            long cash = home == null ? 0L : home.walletRmb.getOrDefault(me.name, 0L);
            return obj("availableAmount", cash, "bankInfo", card(me.name));
        });
        // binds a card (a second one replaces the first); the number is shown masked
        s.route("app/cash/card/bind", req -> {
            User me = req.user();
            String no = req.need("bankNo").replaceAll("\\s", "");
            if (!no.matches("\\d{8,19}")) throw new BackendServer.ApiError("E_BANK_NO", "invalid card number");
            Map<String, Object> card = obj("id", Integer.parseInt(req.state().nextId().substring(2)),
                    "openBankName", req.need("openBankName"), "displayBankNo", "**** " + no.substring(no.length() - 4), "bankNo", no);
            cards.put(me.name, card);
            SocialRoutes social = SocialRoutes.current;
            if (social != null) social.unboundCards.remove(me.name);
            return card;
        });
    }

    /** The user's bound card, none once it was unbound. */
    private Map<String, Object> card(String name) {
        SocialRoutes social = SocialRoutes.current;
        if (social != null && social.unboundCards.contains(name)) return null;
        return cards.get(name);
    }
}
