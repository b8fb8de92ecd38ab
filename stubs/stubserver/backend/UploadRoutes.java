// Replacement for the upload storage (OSS/STS): upload config and STS credentials on the gateway,
// and a storage target ("oss/<key>") that keeps the bytes it is sent (PUT/POST) and serves them (GET).
package stubserver.backend;

import static stubserver.backend.BackendServer.obj;

public final class UploadRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer s) {
        s.route("app/sts/image/config", req -> {
            req.user();
            String module = req.param("appModule", "common");
            String key = module + "/" + req.state().nextId() + "." + req.param("fileSuffix", "jpg");
            return obj("endpoint", s.url() + "oss", "bucket", "app", "key", key,
                    "url", s.url() + "oss/" + key, "callbackUrl", s.url() + "oss-callback");
        });
        s.route("app/sts/image/token", req -> {
            return obj("accessKeyId", "local", "accessKeySecret", "local",
                    "securityToken", req.state().nextId(), "expiration", "", "liveSeconds", 3600L);
        });
        s.prefix("oss/", req -> {
            String key = req.path.substring("oss/".length());
            if (req.method.equals("GET")) {
                byte[] b = req.state().files.get(key);
                if (b == null) throw new BackendServer.ApiError(404, "404", "no object " + key);
                return new BackendServer.Raw(b, "application/octet-stream");
            }
            req.state().files.put(key, req.body);
            return obj("filename", key, "size", req.body.length);
        });
    }
}
