/*
 * Looks up one implementation per service interface with ServiceLoader, using the interface's own
 * class loader, and caches the result in a map guarded by its own lock. Each loadXxx method is
 * load() for one fixed interface and returns null when no implementation is found.
 */
package com.talteren.bridge.auto_service

import java.util.ServiceLoader

/** Finds a module's service implementation through java.util.ServiceLoader (META-INF/services). */
object AutoService {
    private val cache = HashMap<Class<*>, Any?>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> load(cls: Class<T>): T? = synchronized(cache) {
        // A registered implementation that is not part of this build counts as none.
        cache.getOrPut(cls) {
            // firstOrNull keeps the first provider listed; getOrPut does not store a null, so a
            // missing service is looked up again on every call.
            try { ServiceLoader.load(cls, cls.classLoader).firstOrNull() } catch (e: java.util.ServiceConfigurationError) { null }
        } as T?
    }

    @JvmStatic fun loadAppModuleService(): IAppModuleService? = load(IAppModuleService::class.java)

    @JvmStatic fun loadImModuleService(): IImModuleService? = load(IImModuleService::class.java)
    @JvmStatic fun loadCycleModuleService(): ICycleModuleService? = load(ICycleModuleService::class.java)
    @JvmStatic fun loadLiveStudioService(): ILiveStudioModuleService? = load(ILiveStudioModuleService::class.java)
    @JvmStatic fun loadVoiceRoomModuleService(): IVoiceRoomModuleService? = load(IVoiceRoomModuleService::class.java)
    @JvmStatic fun loadShareService(): IShareService? = load(IShareService::class.java)
}
