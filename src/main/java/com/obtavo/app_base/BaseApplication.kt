/*
 * Application base that places module startup, activity tracking, the event bus, MMKV storage and
 * the app-wide Coil image loader in the cold-start sequence. attachBaseContext stores the context
 * and instance in companion fields and passes the context to a ServiceLoaderLifecycle. onCreate
 * then builds the app-level ViewModelStore, starts the modules, registers activity callbacks and
 * runs initDepends. initDepends starts async module initialisation on a background dispatcher
 * while it times each info provider on the main thread. onTerminate notifies the modules and
 * cancels the coroutine scope.
 */
package com.obtavo.app_base

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication

import coil.ImageLoader
import coil.ImageLoaderFactory

import com.obtavo.app_base.lifecycle.ActivityStack
import com.obtavo.app_base.startup.ServiceLoaderLifecycle
import com.obtavo.app_base.storage.MmkvHelper
import com.obtavo.lib_flow_event_bus.FlowEventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.LazyThreadSafetyMode
import kotlin.system.measureTimeMillis

/**
 * 1. 处理各个组件的注册
 * 2. 第三方组件的初始化
 */
open class BaseApplication : MultiDexApplication(), ViewModelStoreOwner, ImageLoaderFactory {

    private lateinit var mViewModelStore: ViewModelStore
    /**
     * LazyThreadSafetyMode.NONE skips locking. Both lazies are first touched on the main thread,
     * and mLoadModuleProxy is touched as early as attachBaseContext, so the background coroutine
     * only reads an already initialised value.
     */
    private val mCoroutineScope by lazy(LazyThreadSafetyMode.NONE) { MainScope() }

    private val mLoadModuleProxy by lazy(LazyThreadSafetyMode.NONE) { ServiceLoaderLifecycle() }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        @SuppressLint("StaticFieldLeak")
        lateinit var application: BaseApplication

        /**
         * JvmName stops these getters from clashing on the JVM with the getAppContext and
         * getInstance functions below. All four throw if read before attachBaseContext.
         */
        val appContext: Context @JvmName("appContextProperty") get() = context
        val instance: BaseApplication @JvmName("instanceProperty") get() = application
        @JvmStatic fun getAppContext(): Context = context
        fun getInstance(): BaseApplication = application
    }

    private fun initDepends() {
        mCoroutineScope.launch(Dispatchers.Default) {
            mLoadModuleProxy.initAsync()
        }

        // 初始化操作 Initialize other components
        val initializeTime = measureTimeMillis {
            mLoadModuleProxy.infoProviders.forEach {
                val name: String
                // Each provider is called once and returns a name, and its duration is measured on
                // its own, while initializeTime covers the whole loop.
                val measureTimeMillis = measureTimeMillis {
                    name = it()
                }
                val message = "initDepends: ${name} : ${measureTimeMillis} ms"
            }
        }
        val summary = "初始化完成 ${initializeTime} ms"

    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .crossfade(true)
            .build()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
        application = this
        mLoadModuleProxy.attachBaseContext(base)
    }

    override val viewModelStore: ViewModelStore
        get() = mViewModelStore

    //############################### Applocation Start Point ###############################
    /**===================
     * 生命周期 · 冷启动流程
     * 1、Application构造方法
     * 2、attachBaseContext(context: Context)
     * 3、onCreate()
     * 4、onConfigurationChanged(newConfig: Configuration)
     * 5、onTerminate()
     * ===================*/
    override fun onCreate() {
        super.onCreate()
        // Created first so that viewModelStore, which reads this lateinit field, works for
        // anything the module calls below start.
        mViewModelStore = ViewModelStore()
        mLoadModuleProxy.onAppStart(this@BaseApplication)
        ActivityStack.getInstance().registerCallbacks(application)
        FlowEventBus.init(this)
        MmkvHelper.initialize(this)
        initDepends()
    }

    override fun onTerminate() {
        super.onTerminate()
        mLoadModuleProxy.onAppTerminate()
        // Cancels the coroutine running initAsync if it has not finished.
        mCoroutineScope.cancel()
    }
}
