/*
 * Application entry that stores a static instance and, in the main app process only, starts the
 * SDKs the app depends on: tracking, resources, the network user agent, reporting, push, a chat
 * database, downloaders, IM and a message socket. onCreate compares the running process name with
 * the package name and then runs initSdks, which calls initDatabase, initDownloader and initIm in
 * that order. Static getters expose the instance, the DAO session and cached config, and several
 * flags read values from AppCache. A static block registers default pull-to-refresh headers and
 * footers before any instance exists.
 */
package com.qz.video.app;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lorvedor.evlivemodule.network.UserAgent;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.network.NetworkConfig;
import com.brivatix.resources.ResourcesManager;
import com.talteren.bridge.auto_service.AutoService;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.NetworkHelper;
import com.talteren.network.response.UserInfoEntity;
import com.jeffmony.downloader.VideoDownloadConfig;
import com.jeffmony.downloader.VideoDownloadManager;
import com.qz.video.autoservice.DefaultHostDomainImpl;
import com.qz.video.chat_new.greendao.DaoMaster;
import com.qz.video.chat_new.greendao.DaoSession;
import com.qz.video.live.core.config.LiveConfigManager;
import com.qz.video.push.PushManager;
import com.qz.video.utils.ContextUtils;
import com.qz.video.utils.DeviceUtil;
import com.qz.video.utils.LifecycleCallbacks;
import com.qz.video.utils.UserViewUtils;
import com.qz.video.utils.report.ReportHelper;
import com.qz.video.utils.stats.StatsHelper;
import com.rockingzoo.R;
import com.obtavo.app_base.BaseApplication;
import com.obtavo.app_base.lifecycle.ActivityStack;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import network.host.HostUrlResolver;
import network.host.NetworkFacade;
import com.talteren.network.host.config.HostConfig;
import com.talteren.network.host.config.HostConfigProvider;
import lib.video.base.cache.AppCache;
import com.tracker.core.api.EventTracker;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.Locale;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import qjly.msgservice.MsgSocketClient;

public class YZBApplication extends BaseApplication {
    private static final String TAG = YZBApplication.class.getSimpleName();
    /**
     * getInstance returns null until onCreate has run.
     */
    private static YZBApplication instance;
    private int activityCount;
    private boolean foreground;
    private boolean visible;
    private int counter = 0;
    /**
     * Built by initDatabase only in the main process; it stays null in other processes or if
     * opening the database throws.
     */
    private static DaoSession daoSession = null;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.header_tab_color);//全局设置主题颜色
                layout.setDragRate(1f);
                return  new MaterialHeader(context);
            }

        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footerLayout =new ClassicsFooter(context);
                footerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorF2));
                footerLayout.setAccentColor(ContextCompat.getColor(context, R.color.black3));
                footerLayout.setTextSizeTitle(13f);
                footerLayout.setPrimaryColor(ContextCompat.getColor(context, R.color.colorF2));
                layout.setDragRate(1f);
                return footerLayout;

            }
        });


        // These calls register the creators a second time; this footer sets transparent and dark
        // grey primary colors and returns an unstyled ClassicsFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.header_tab_color);//全局设置主题颜色
            layout.setDragRate(1f);
            return  new MaterialHeader(context);
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.darker_gray);
            return new ClassicsFooter(context);
        });

    }

    /**
     * Called from initSdks only on Android P and later. Each reflection step has its own try, so a
     * failure in the first step still lets the second run.
     */
    private void enableHiddenApi() {
        try {
            // Makes the String constructor of PackageParser$Package accessible; any exception,
            // such as the class being absent, is printed and ignored.
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class).
                    setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver to get this
            // process's ActivityThread.
            Object systemThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets that thread's mHiddenApiWarningShown flag to true, marking the hidden-API
            // warning as already shown.
            mHiddenApiWarningShown.setBoolean(systemThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setStrictPolicy() {
        // Below Android N nothing changes. From N on, an empty builder replaces the VM policy with
        // one that has no detections enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // TextUtils.equals is null-safe, so a null process name (pid not found) skips initSdks
        // rather than throwing; secondary processes skip it too.
        if(TextUtils.equals(getProcessName(this),this.getPackageName())){
            initSdks();
        }

    }

    private String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this pid and returns null when none matches.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }


    public static YZBApplication getInstance() {
        return instance;
    }


    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Reads through getUserInfo without a null check, so callers need user info to be present;
     * initIm checks that first.
     */
    public static String getImUser() {
        return getUserInfo().getImUser();
    }

    /**
     * Goes through getInstance, so it reaches the application-bound cache only after onCreate has
     * set the instance.
     */
    public static AppCache getConfig() {
        return AppCache.getInstance(getInstance());
    }

    public static UserInfoEntity getUserInfo() {
        return AppLocalConfig.getUserInfo();
    }


    /**
     * The lifecycle, report and stats calls each sit in their own try block, so a throwing SDK is
     * skipped and the rest of the setup still runs. The other steps are unguarded, so an exception
     * from them would propagate out of onCreate.
     */
    private void initSdks() {
        LiveConfigManager.INSTANCE.init();
        EventTracker.init(this);
        ResourcesManager.INSTANCE.init(this,false);

        String brand = DeviceUtil.getBrand(this);
        // For example, with http.agent "A" and brand "B" the string becomes "A; enjoy android
        // v<build>-B", where <build> is the fixed build string on the next line.
        String agent = String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "enjoy",
                "6.11.1.202307130655", brand);
        NetworkHelper.setUserAgent(this,agent);
        try {
            registerActivityLifecycleCallbacks(LifecycleCallbacks.getInstance());
        } catch (Exception ignored) {
        }
        try {
            ReportHelper.init(instance);
        } catch (Exception ignored) {
        }
        try {
            ReportHelper.setLogEnabled(false);
        } catch (Exception ignored) {
        }
        try {
            StatsHelper.init(instance);
        } catch (Exception ignored) {
        }
        setStrictPolicy();
        PushManager.INSTANCE.init();
        initDatabase();
        initDownloader();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            enableHiddenApi();
        }
        try {
            com.paypal.android.sdk.onetouch.core.PayPalOneTouchCore.useHardcodedConfig(this,true);
        }catch (Exception e){
            e.printStackTrace();
        }

        com.kongqw.wechathelper.WeChatClient.getInstance(this)
                .setDebug(false);

        initIm();

        // Installs a global handler so errors RxJava cannot deliver to a subscriber are printed,
        // instead of being rethrown to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    private void initDownloader() {
        // FileDownloader uses URL connections with 15000 ms connect and read timeouts, and
        // Proxy.NO_PROXY bypasses any system proxy.
        com.liulishuo.filedownloader.FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator(new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15000).readTimeout(15000).proxy(Proxy.NO_PROXY)))
                .commit();
        File externalCacheDir = com.jeffmony.downloader.utils.VideoStorageUtils.getVideoCacheDir(this);
        // mkdir creates only the final directory, so the parent path must already exist for the
        // cache root to be usable.
        if (!externalCacheDir.exists()) {
            externalCacheDir.mkdir();
        }
        // Video downloads use 120 * 1000 = 120000 ms timeouts, at most 3 concurrent tasks,
        // certificate checks left on and M3U8 merging enabled.
        VideoDownloadConfig build = new VideoDownloadManager.Build(this)
                .setCacheRoot(externalCacheDir.getAbsolutePath())
                .setTimeOut(120 * 1000, 120 * 1000)
                .setConcurrentCount(3)
                .setIgnoreCertErrors(false)
                .setShouldM3U8Merged(true)
                .buildConfig();
        VideoDownloadManager.getInstance().initConfig(build);
    }


    private void initDatabase() {
        try {
            String processName = ContextUtils.getProcessName(this);
            // Repeats the main-process check through ContextUtils, so the database opens only
            // there. Any exception, including from a null process name, is printed and leaves
            // daoSession null.
            if (processName.equals(getPackageName())) {
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "chat-db");
                org.greenrobot.greendao.database.Database db = helper.getWritableDb();
                // setLocale sets the locale for the database's LOCALIZED collation to Chinese, and
                // it is applied only when the raw handle is a framework SQLiteDatabase.
                if (db.getRawDatabase() != null && db.getRawDatabase() instanceof SQLiteDatabase) {
                    ((SQLiteDatabase) db.getRawDatabase()).setLocale(Locale.CHINESE);
                }
                DaoMaster daoMaster = new DaoMaster(db);
                daoSession = daoMaster.newSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化IM
     */
    private void initIm() {


        // 1：设置实际的域名
         HostConfig hostConfig  = AutoService.INSTANCE.load(HostConfig.class);
         // AutoService may find no HostConfig implementation, in which case DefaultHostDomainImpl
         // is used, so the provider is never given null here.
         if(hostConfig == null){
             hostConfig = new DefaultHostDomainImpl();
         }
        // Registered before the network session, the live studio, IM and the message client are
        // set up below.
        HostConfigProvider.INSTANCE.setHostConfig(hostConfig);

        // 2、设置网络
        String brand = DeviceUtil.getBrand(this);
        String agent = String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "enjoy",
                "6.11.1.202307130655", brand);
        UserAgent.INSTANCE.setUserAgent(agent);
        NetworkHelper.setUserAgent(this, agent);

        NetworkConfig networkConfig = new NetworkConfig();
        ContextUtils.isTestServer();
        networkConfig.setDebugMode(false);
        networkConfig.setIgnoreSslErrors(false);
        networkConfig.setConfigFileName( "releaseNetworkConfig.json");

        networkConfig.setUserAgent(agent);
        // Starts the network session with the test-server flag, the values 5266 and -1L as given,
        // and a config that names releaseNetworkConfig.json with debug mode and SSL-error ignoring
        // both off.
        NetworkFacade.startSession(getApplicationContext(), ContextUtils.isTestServer(),
                5266, networkConfig,-1L);

        // 2、初始化直播间模块
        LiveStudioManager.init(this, false);

        // 3、设置IM 域名
        EVIMClient.getInstance().init(this, HostUrlResolver.INSTANCE.getMsgHost(getApplicationContext()),false);

        // 4、登录IM：a stored session opens the user's IM channel again
        if (AppLocalConfig.isLoggedIn() && AppLocalConfig.getUserInfo() != null && getImUser() != null) {
            // The && chain short-circuits, so getImUser, which dereferences user info, runs only
            // after getUserInfo is known to be non-null; a null IM user skips login.
            EVIMClient.getInstance().login(AppLocalConfig.getUserId(), getImUser());
        }

        // 5、设置Msg message module
        String imToken = null;
        // imToken stays null when the user is not logged in, has no user info or has no token
        // info, and the message client is then initialized with a null token.
        if (AppLocalConfig.isLoggedIn() && AppLocalConfig.getUserInfo() != null) {
            if (AppLocalConfig.getUserInfo().getImTokenInfo() != null)
                imToken = AppLocalConfig.getUserInfo().getImTokenInfo().getToken();
        }

        MsgSocketClient.getInstance().init(HostUrlResolver.INSTANCE.getGatewayHost(getApplicationContext()),
                false, imToken);

        // 8：权限申请
        com.kongqw.permissionslibrary.XPermissionsManager.INSTANCE.init(this);

    }


    public static void refreshLocale() {
        UserViewUtils.refreshLocale();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * Going to the background resets activityCount to 0, while going to the foreground leaves it
     * unchanged.
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
        if (!foreground) {
            setActivityCount(0);
        }
    }


    public void setActivityCount(int acount) {
        this.activityCount = acount;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with ContextUtils.wrapContext before the framework attaches it,
        // so the application's base context is the wrapped one.
        super.attachBaseContext(ContextUtils.wrapContext(base));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the low-memory signal to Glide so it can release its memory caches.
        com.bumptech.glide.Glide.with(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        String tag = "onTrimMemory:level=" + level;
    }

    public boolean isHomeVideoEnabled() {
        // A missing key yields the default -10, so only a stored value of exactly 1 turns this on;
        // 0 or -10 give false.
        int on = getConfig().getInt("home_page_vedio", -10);
        return on == 1;
    }

    public boolean isFeatureOff() {
        String brand = DeviceUtil.getBrand(getInstance());
        // Returns false in every case.
        return false;
    }

    public boolean isPayPalEnabled() {
        // True when the key_pay_pal config string is non-empty; a null or empty string means off.
        return !TextUtils.isEmpty(getConfig().getString("key_pay_pal"));
    }


    public boolean isForeground() {
        return foreground;
    }

    public boolean isMiLiaoEnabled() {
        // Reads AppCache.getDefault() rather than the application-bound cache used by getConfig; a
        // missing or empty key_mi_liao_control string means off.
        return !TextUtils.isEmpty(AppCache.getDefault().getString("key_mi_liao_control"));
    }
}
