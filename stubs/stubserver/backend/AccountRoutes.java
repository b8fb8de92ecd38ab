// Replacement backend routes: SMS codes, login by phone + code, session check, logout, registration.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import stubserver.backend.BackendServer.ApiError;
import stubserver.backend.BackendState.Sms;
import stubserver.backend.BackendState.User;

public final class AccountRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer s) {
        s.legacy("smssendnew", req -> {
            String phone = phone(req.need("phone"));
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            Sms sms = new Sms(req.state().nextId(), phone, code);
            req.state().sms.put(sms.smsId, sms);
            return obj("smsId", Long.parseLong(sms.smsId), "registered", req.state().userByPhone(phone) != null);
        });
        s.legacy("smsverify", req -> {
            Sms sms = check(req);
            return obj("registered", req.state().userByPhone(sms.phone) != null);
        });
        s.route("app/user/login/sms", req -> {
            Sms sms = check(req);
            sms.used = true;
            User u = req.state().userByPhone(sms.phone);
            if (u == null) u = req.state().addUser(sms.phone, null);
            return login(req.state(), u);
        });
        s.route("app/user/check/session", req -> info(req.user()));
        s.route("app/user/logout", req -> {
            req.user();
            req.state().sessions.remove(req.param("sessionid"));
            return obj();
        });
        s.route("app/user/login/password", req -> {
            User u = req.state().userByPhone(phone(req.need("name")));
            if (u == null || u.password == null || !u.password.equals(req.param("password"))) {
                throw new ApiError("E_PASSWORD", "账号或密码错误");
            }
            return login(req.state(), u);
        });
        s.route("app/user/password/set", req -> {
            req.user().password = req.need("password");
            return obj();
        });
        s.route("app/user/login/problem", req -> obj("hint", "Log in with the SMS code sent to your phone.",
                "thirdAccountFoundUrl", ""));
        s.route("app/user/simple/userInfo", req -> {
            User me = req.user();
            User u = req.state().users.get(req.need("name"));
            if (u == null) throw new ApiError(404, "E_USER_NOT_EXISTS", "no such user");
            Map<String, Object> out = info(u);
            out.put("followed", req.state().follows.contains(me.name + ">" + u.name));
            GiftRoutes.Privilege p = GiftRoutes.get() == null ? null : GiftRoutes.get().privileges.get(u.name);
            out.put("svip", p != null && p.svip); // SVIP lands with the user's privileges
            return out;
        });
        s.route("app/general/app/update", req -> {
            BackendState st = req.state();
            boolean newer = st.latestVersionCode > req.intParam("versionCode", 0);
            return obj("update", newer, "updateVersion", newer ? st.latestVersionName : "",
                    "url", newer ? s.url() + "oss/app/" + st.latestVersionName + ".apk" : "", "force", false);
        });
        s.route("app-core/statistics/function/click", req -> obj());
        s.route("app-core/statistics/screen/touch", req -> obj());
        s.route("app/user/register", req -> {
            // phone sign-up (auth.phone, no session yet) or third-party sign-up (auth.authType + auth.token)
            // makes the account; its nickname may be skipped
            boolean signUp = req.param("auth.phone") != null || req.param("auth.token") != null;
            User u = !signUp ? req.user() : req.param("auth.phone") != null ? signUp(req) : thirdPartySignUp(req);
            u.nickname = signUp ? req.param("nickname", u.nickname) : req.need("nickname");
            u.gender = req.param("gender", u.gender);
            u.avatar = req.param("logourl", u.avatar);
            u.registered = true;
            return login(req.state(), u);
        });
    }

    /** A new account for auth.phone (19305 when the phone has one already). */
    private static User signUp(BackendServer.Request req) throws ApiError {
        String phone = phone(req.need("auth.phone"));
        if (req.state().userByPhone(phone) != null) throw new ApiError("19305", "phone registered");
        User u = req.state().addUser(phone, null);
        u.password = req.param("auth.password");
        return u;
    }

    /** "TYPE:token" of a third-party account -> the user made for it. */
    private final Map<String, String> thirdPartyUsers = new ConcurrentHashMap<>();

    /** A new account for a third-party sign-in (19306 when that account has one already). */
    private User thirdPartySignUp(BackendServer.Request req) throws ApiError {
        String key = req.need("auth.authType") + ":" + req.need("auth.token");
        if (thirdPartyUsers.containsKey(key)) throw new ApiError("19306", "already registered");
        User u = req.state().addUser(null, null);
        thirdPartyUsers.put(key, u.name);
        ScreensRoutes.current.auths.computeIfAbsent(u.name, k -> ConcurrentHashMap.newKeySet()).add(key);
        return u;
    }

    /** "86_13800000000" or "13800000000" -> "13800000000". */
    static String phone(String p) {
        int i = p.indexOf('_');
        return i < 0 ? p : p.substring(i + 1);
    }

    private static Sms check(BackendServer.Request req) throws ApiError {
        Sms sms = req.state().sms.get(req.need("smsId"));
        if (sms == null || sms.used || !sms.code.equals(req.param("code"))) {
            throw new ApiError("E_SMS_CODE", "验证码错误");
        }
        return sms;
    }

    static Map<String, Object> login(BackendState st, User u) {
        Map<String, Object> m = info(u);
        m.put("sessionId", st.openSession(u));
        return m;
    }

    /**
     * The user's public info, as the app's user entities read it: imUser names the user's IM channel
     * "IM-<imUser>" (the user's name), auth lists the bound sign-in accounts (the phone as "86_<phone>",
     * the third-party accounts bound through userauthbind or used to sign up), shareUrl the user's share page.
     */
    public static Map<String, Object> info(User u) {
        return obj("name", u.name, "nickname", u.nickname == null ? "" : u.nickname, "logourl", u.avatar,
                "avatar", u.avatar, "phone", u.phone, "gender", u.gender, "signature", u.signature,
                "registered", u.registered, "ecoin", u.coins, "riceroll", u.diamonds, "isvip", u.vip,
                "imUser", u.name, "auth", auth(u), "shareUrl", BackendServer.get().url() + "share/user/" + u.name);
    }

    private static List<Map<String, Object>> auth(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (u.phone != null) out.add(obj("type", "phone", "token", "86_" + u.phone, "login", 1));
        ScreensRoutes screens = ScreensRoutes.current;
        for (String a : screens == null ? Set.<String>of() : screens.auths.getOrDefault(u.name, Set.of())) {
            int i = a.indexOf(':');
            out.add(obj("type", a.substring(0, i), "token", a.substring(i + 1), "login", 0));
        }
        return out;
    }
}
