// Replacement backend routes of registration: nickname check, avatar of an upload.
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

import stubserver.backend.BackendServer.ApiError;
import stubserver.backend.BackendState.User;

public final class RegRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer s) {
        s.legacy("checknickname", req -> {
            String nick = req.need("nickname");
            boolean taken = req.state().users.values().stream().anyMatch(u -> nick.equals(u.nickname));
            return taken ? "0" : "1";
        });
        s.route("app/user/upload/avatar", req -> {
            User u = req.user();
            String key = req.need("filename");
            if (!req.state().files.containsKey(key)) throw new ApiError("E_FILE", "no such upload");
            u.avatar = BackendServer.get().url() + "oss/" + key;
            return obj();
        });
    }
}
