// Backend routes of the contributor rank (part of the backend replacement): an anchor's contributors per period
// (DAY, WEEK, YEAR, ALL), the rows each period shows, and the spike: paying coins to move just above a contributor.
package stubserver.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RankRoutes implements BackendServer.Routes {
    private static volatile RankRoutes current;
    public static RankRoutes get() { return current; }

    static final String[] PERIODS = {"ALL", "DAY", "WEEK", "YEAR"};

    /** "PERIOD:anchor>user" -> coins contributed (seeded by tests, raised by spikes). */
    public final Map<String, Long> scores = new ConcurrentHashMap<>();
    /** Users who hide on the lists. */
    public final Set<String> stealth = ConcurrentHashMap.newKeySet();
    /** rank type (0 all, 1 day, 2 week, 3 year) -> rows shown. */
    public final Map<Integer, Integer> rowCounts = new ConcurrentHashMap<>(Map.of(0, 3, 1, 20, 2, 20, 3, 50));
    /** Spikes done: {user, anchor, rankName, type, ecoin}. */
    public final List<Map<String, Object>> spikes = new CopyOnWriteArrayList<>();

    public void contribute(String period, String anchor, String user, long coins) {
        scores.merge(period + ":" + anchor + ">" + user, coins, Long::sum);
    }

    private long score(String period, String anchor, String user) {
        return scores.getOrDefault(period + ":" + anchor + ">" + user, 0L);
    }

    /** The anchor's contributors of a period, highest first (ties by name). */
    private List<String> ranking(String period, String anchor) {
        String prefix = period + ":" + anchor + ">";
        List<String> out = new ArrayList<>();
        for (String k : scores.keySet()) if (k.startsWith(prefix)) out.add(k.substring(prefix.length()));
        out.sort((a, b) -> {
            int c = Long.compare(score(period, anchor, b), score(period, anchor, a));
            return c != 0 ? c : a.compareTo(b);
        });
        return out;
    }

    private static String period(BackendServer.Request req) throws BackendServer.ApiError {
        String type = req.param("type", "ALL");
        for (String p : PERIODS) if (p.equals(type)) return p;
        throw new BackendServer.ApiError("E_PARAM", "bad type");
    }

    /** Coins the caller must pay to stand just above rankName. */
    private long price(BackendServer.Request req, BackendState.User me) throws BackendServer.ApiError {
        String anchor = req.need("anchorName"), rankName = req.need("rankName"), period = period(req);
        if (rankName.equals(me.name)) throw new BackendServer.ApiError("E_SPIKE", "you cannot surpass yourself");
        long need = score(period, anchor, rankName) - score(period, anchor, me.name) + 1;
        if (need <= 0) throw new BackendServer.ApiError("E_SPIKE", "you are already above");
        return need;
    }

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/contributor/num", req -> {
            req.user();
            List<Object> nums = new ArrayList<>();
            rowCounts.forEach((type, count) -> nums.add(BackendServer.obj("type", type, "count", count)));
            return BackendServer.obj("rankNum", nums);
        });
        s.route("app/contributor/list", req -> {
            BackendState.User me = req.user();
            String anchor = req.need("name"), period = period(req);
            List<String> names = ranking(period, anchor);
            int start = Math.max(0, req.intParam("start", 0)), count = Math.max(0, req.intParam("count", 20));
            List<Object> rows = new ArrayList<>();
            for (int i = start; i < Math.min(names.size(), start + count); i++) {
                BackendState.User u = req.state().users.get(names.get(i));
                rows.add(BackendServer.obj("index", i + 1, "value", score(period, anchor, u.name), "user",
                        BackendServer.obj("name", u.name, "nickname", u.nickname, "logoUrl", u.avatar, "stealth", stealth.contains(u.name))));
            }
            int rank = names.indexOf(me.name) + 1;
            return BackendServer.obj("users", BackendServer.obj("next", start + count < names.size() ? start + count : -1, "list", rows),
                    "rank", rank, "rankScore", score(period, anchor, me.name), "rankDesc", rank > 0 ? "No. {" + rank + "}" : "");
        });
        s.route("app/contributor/spike/info", req -> {
            BackendState.User me = req.user();
            BackendState.User anchor = req.state().users.get(req.need("anchorName"));
            if (anchor == null) throw new BackendServer.ApiError("E_USER", "no such user");
            return BackendServer.obj("anchorNickname", anchor.nickname, "needEcoin", price(req, me), "currentEcoin", me.coins);
        });
        s.route("app/contributor/spike/submit", req -> {
            BackendState.User me = req.user();
            long need = price(req, me);
            if (need != Long.parseLong(req.param("ecoin", "0"))) throw new BackendServer.ApiError("E_PRICE", "the price has changed");
            GiftRoutes.charge(me, need);
            String anchor = req.need("anchorName");
            for (String p : PERIODS) contribute(p, anchor, me.name, need);
            spikes.add(BackendServer.obj("user", me.name, "anchor", anchor, "rankName", req.need("rankName"), "type", period(req), "ecoin", need));
            return BackendServer.obj("ecoin", me.coins);
        });
    }
}
