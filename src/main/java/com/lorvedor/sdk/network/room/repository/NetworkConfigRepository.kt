/*
 * Keeps an in-memory map from flavor number to that flavor's host configs keyed by string. Both
 * calls lock on the object, and a save replaces the whole map for that flavor.
 */
package com.lorvedor.sdk.network.room.repository

import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity

/** The loaded network config of each app flavor. */
object NetworkConfigRepository {
    private val configs = HashMap<Int, HashMap<String, LocalConfigEntity>>()

    @JvmStatic
    @Synchronized
    fun loadConfig(flavor: Int): HashMap<String, LocalConfigEntity>? = configs[flavor]

    @JvmStatic
    @Synchronized
    fun saveLocalConfig(flavor: Int, map: HashMap<String, LocalConfigEntity>) {
        configs[flavor] = map
    }
}
