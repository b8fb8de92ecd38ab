package com.lorvedor.sdk.network;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvedor.sdk.network.callback.IResponseFailListener;
import com.lorvedor.sdk.network.converter.JsonConverterFactory;
import com.lorvedor.sdk.network.session.EVUserSessionManager;
import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's HTTP client: turns a virtual host of the host configuration into a Retrofit (JSON
 * converter reporting invalid sessions, RxJava2 call adapter), holds the app context, the options
 * and the bound session.
 * <p>
 * Base URL of a virtual host: the setting "backend.url" (system property, or the stored value
 * "backend_url" in the "dvs_info_db" preferences) when present, followed by the host's gateway;
 * otherwise scheme://domain[:port][/gateway] of the host in the network config file
 * (DomainConfigHelper, loaded by startSession).
 */
public class EVBaseNetworkClient {
    public static final String SETTING_BACKEND_URL = "backend.url";

    public static final EVBaseNetworkClient instance = new EVBaseNetworkClient();
    public static Context appContext;
    public static Context context;
    public static EVOption config = new EVOption();
    public static final List<IResponseFailListener> mIResponseFailListenerList = new CopyOnWriteArrayList<>();

    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();
    private OkHttpClient okHttpClient;

    public static EVBaseNetworkClient getInstance() {
        return instance;
    }

    /** The running application (a test's new application replaces the previous one). */
    public static Context getContext() {
        Context app = currentApplication();
        if (app != null && app != appContext) {
            setContext(app);
        }
        return appContext;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context appContext() {
        return getContext();
    }

    public static Context context() {
        return getContext();
    }

    /** The application context, reachable in the ways the modules ask for it. */
    public static final class ClientState {
        public static Application application;

        public static Context appContext() {
            return EVBaseNetworkClient.getContext();
        }

        public static Context getContext() {
            return EVBaseNetworkClient.getContext();
        }
    }

    private static void setContext(Context ctx) {
        if (ctx == null) return;
        appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        context = appContext;
        if (appContext instanceof Application) {
            ClientState.application = (Application) appContext;
        }
    }

    private static java.lang.reflect.Method currentApplication;

    private static Context currentApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (Context) currentApplication.invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Starts the client: keeps the context and options and loads the host config of the given
     * app flavor.
     */
    public void startSession(Context ctx, boolean isUseTestServer, int flavor, EVOption option, long delay) {
        setContext(ctx);
        if (option != null) {
            config = option;
        }
        retrofits.clear();
        okHttpClient = null;
        if (!TextUtils.isEmpty(config.networkConfigFileName)) {
            DomainConfigHelper.INSTANCE.initDomainConfig(flavor, map -> Unit.INSTANCE);
        }
    }

    public void bindSession(String sessionId, String name) {
        EVUserSessionManager.bind(sessionId, name);
    }

    public void unbindSession() {
        EVUserSessionManager.unbind();
    }

    /** Drops the bound session and the built clients. */
    public void reset() {
        unbindSession();
        retrofits.clear();
        okHttpClient = null;
    }

    public void addCallback(IResponseFailListener callback) {
        if (callback != null && !mIResponseFailListenerList.contains(callback)) {
            mIResponseFailListenerList.add(callback);
        }
    }

    public void removeCallback(IResponseFailListener callback) {
        mIResponseFailListenerList.remove(callback);
    }

    public Retrofit getGwRetrofit(String host) {
        return retrofitFor(host);
    }

    public Retrofit getAppGwRetrofit(String host) {
        return retrofitFor(host);
    }

    public Retrofit getIEasyRetrofit(String host) {
        return retrofitFor(host);
    }

    public Retrofit getMsgRetrofit(String host) {
        return retrofitFor(host);
    }

    public Retrofit createRetrofit(String host) {
        return retrofitFor(host);
    }

    public Retrofit createOldRetrofit(String host) {
        return retrofitFor(host);
    }

    public Retrofit retrofitFor(String host) {
        String baseUrl = baseUrlFor(host);
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(new JsonConverterFactory(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /** The base URL of a virtual host (see the class comment), ending with "/". */
    public static String baseUrlFor(String host) {
        String url = backendUrl();
        if (!TextUtils.isEmpty(url)) {
            String gateway = DomainConfigHelper.INSTANCE.getGateway(host);
            if (!TextUtils.isEmpty(gateway)) {
                url = (url.endsWith("/") ? url : url + "/") + gateway;
            }
        } else {
            url = DomainConfigHelper.INSTANCE.getDomainUrl(host);
            if (url == null) {
                url = configuredUrl(host);
            }
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("no base URL for host \"" + host + "\"");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** scheme://domain[:port][/gateway] of the host read straight from the config file (before it is loaded). */
    private static String configuredUrl(String host) {
        LocalConfigEntity entity = TextUtils.isEmpty(config.networkConfigFileName) ? null
                : DomainConfigHelper.INSTANCE.getLocalConfig().get(host);
        if (entity == null || entity.getDomain() == null || entity.getDomain().isEmpty()) return null;
        Integer port = entity.getPort();
        return entity.getScheme() + "://" + entity.getDomain().get(0) + (port != null && port > 0 ? ":" + port : "")
                + (TextUtils.isEmpty(entity.getGateway()) ? "" : "/" + entity.getGateway());
    }

    /** The backend URL setting, or null. */
    public static String backendUrl() {
        String url = System.getProperty(SETTING_BACKEND_URL);
        Context ctx = getContext();
        if (TextUtils.isEmpty(url) && ctx != null) {
            url = ctx.getSharedPreferences("dvs_info_db", Context.MODE_PRIVATE).getString("backend_url", null);
        }
        return url;
    }

    private synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        String agent = config.userAgent;
                        okhttp3.Request.Builder b = chain.request().newBuilder();
                        if (!TextUtils.isEmpty(agent)) b.header("User-Agent", agent);
                        // JSON-body calls carry no sessionid field: the session goes in a header.
                        String session = EVUserSessionManager.getSessionId();
                        if (!TextUtils.isEmpty(session)) b.header("sessionid", session);
                        return chain.proceed(b.build());
                    })
                    .build();
        }
        return okHttpClient;
    }
}
