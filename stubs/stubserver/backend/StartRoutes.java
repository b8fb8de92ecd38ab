// Replacement backend routes of the app's start: the home tab configuration (app/home/tab/config)
// and the password check of the home shell (checkinitpassword).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StartRoutes implements BackendServer.Routes {
    private static volatile StartRoutes current;
    public static StartRoutes get() { return current; }

    /** One page of a home tab: its title, its kind (the app's SecondMenuType number), whether it opens first. */
    public static final class Tab {
        public final String title; public final int type; public final boolean first;
        public Tab(String title, int type, boolean first) { this.title = title; this.type = type; this.first = first; }
    }

    /** The pages of the home, follow and discovery tabs, in order (tests may change them). */
    public final List<Tab> homeTabs = new CopyOnWriteArrayList<>(List.of(
            new Tab("推荐", 3, false), new Tab("热门", 1, true), new Tab("精品回放", 7, false)));
    public final List<Tab> followTabs = new CopyOnWriteArrayList<>(List.of(
            new Tab("关注", 0, true), new Tab("私聊", 2, false)));
    public final List<Tab> discoveryTabs = new CopyOnWriteArrayList<>(List.of(
            new Tab("排行", 5, true), new Tab("圈子", 6, false)));

    @Override
    public void register(BackendServer s) {
        current = this;
        s.route("app/home/tab/config", req -> {
            req.user();
            return obj("homeMenu", menu(homeTabs), "followMenu", menu(followTabs), "discoveryMenu", menu(discoveryTabs));
        });
        // whether the account has a password (the home shell reminds those without one)
        s.legacy("checkinitpassword", req -> obj("passwordSet", req.user().password != null));
    }

    private static List<Map<String, Object>> menu(List<Tab> tabs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Tab t : tabs) out.add(obj("title", t.title, "secondMenuType", t.type, "defaultShow", t.first));
        return out;
    }
}
