package core.video.base.http.api;

import app.network.api.AppApi;
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.bean.FansOptionsEntity;
import com.qz.video.bean.guard.GuardOptionsEntity;
import com.talteren.network.response.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import lib.video.base.cache.AppCache;
import network.host.NetworkFacade;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls of the 1-to-1 call room. The current call is the one whose id is stored under
 * "key_solo_id" (AppCache).
 */
public final class ApiService {
    private ApiService() {
    }

    interface Api {
        @FormUrlEncoded @POST("app/fans/group/options")
        Observable<FansOptionsEntity> fansOptions(@FieldMap Map<String, Object> p);

        @FormUrlEncoded @POST("app/guardian/options")
        Observable<GuardOptionsEntity> guardOptions(@FieldMap Map<String, Object> p);

        @FormUrlEncoded @POST("app/user/userInfo")
        Observable<UserInfoEntity> userInfo(@FieldMap Map<String, Object> p);
    }

    private static Api api() {
        return NetworkFacade.getGatewayService().create(Api.class);
    }

    /** The call room's ml/ calls are AppApi's. */
    private static AppApi soloApi() {
        return NetworkFacade.getGatewayService().create(AppApi.class);
    }

    private static Map<String, Object> params() {
        Map<String, Object> p = new HashMap<>();
        String session = UserSession.INSTANCE.getSessionId();
        p.put("sessionid", session == null ? "" : session);
        return p;
    }

    private static Map<String, Object> soloParams() {
        Map<String, Object> p = params();
        p.put("mlId", AppCache.getInstance().getString("key_solo_id"));
        return p;
    }

    /** Reports that this side joined the media channel of the call. */
    public static Observable<Object> joinSolo(String soloId) {
        Map<String, Object> p = params();
        p.put("mlId", soloId == null ? "" : soloId);
        return soloApi().joinSoloChannel(p);
    }

    /** The anchor starts charging once the caller is in. */
    public static Observable<AnchorCallEntity2> startSolo() {
        return soloApi().startAnchorSolo(soloParams());
    }

    /** Ends the call on the server, which charges the caller the minutes at the anchor's price. */
    public static Observable<Object> endSolo() {
        return soloApi().stopSolo(soloParams());
    }

    public static Observable<Object> sendHeartbeat() {
        return soloApi().updateUserHeartbeat(soloParams());
    }

    public static Observable<FansOptionsEntity> getFansOptions(String anchorName) {
        Map<String, Object> p = params();
        p.put("anchorName", anchorName == null ? "" : anchorName);
        return api().fansOptions(p);
    }

    public static Observable<GuardOptionsEntity> getGuardOptions(String anchorName) {
        Map<String, Object> p = params();
        p.put("anchorName", anchorName == null ? "" : anchorName);
        return api().guardOptions(p);
    }

    public static Observable<UserInfoEntity> getUserInfo(String name) {
        Map<String, Object> p = params();
        p.put("name", name == null ? "" : name);
        return api().userInfo(p);
    }
}
