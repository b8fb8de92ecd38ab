/*
 * dispatch subscribes on the io scheduler without observeOn, so all of prepare, with its blocking
 * database and download calls, runs off the main thread. prepare first records new resource URLs,
 * then downloads each entity that is still unprepared, unzips it and marks it prepared. A failure
 * leaves the entity for the next load.
 */
package com.symetec.scattered.vmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.entities.DBResourcesLivingThemeEntity
import com.brivatix.resources.storage.ResourceFileHelper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.bean.ThemeItemBean
import com.symetec.scattered.living_theme.LivingThemeManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Live-room themes: LoadLivingTheme fetches the theme list, stores it (LivingThemeManager), records
 * each theme's zip in the resources database and unpacks the ones not yet prepared into their theme
 * folder (where LivingThemeFileManager looks files up).
 */
class LivingThemeViewModel : ViewModel() {
    interface Service {
        @FormUrlEncoded
        @POST("app/live/theme/list")
        fun themes(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ArrayList<ThemeItemBean>>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun themes() = getApi().themes(makeBasicParams())
    }

    fun dispatch(intent: LivingThemeIntent) {
        when (intent) {
            LivingThemeIntent.LoadLivingTheme -> Api.themes().subscribeOn(Schedulers.io()).subscribe({ list ->
                LivingThemeManager.saveThemeList(list)
                prepare(list)
            }, { e -> Log.e("LivingThemeViewModel", "Living theme load failed", e) })
        }
    }

    private fun prepare(themes: List<ThemeItemBean>) {
        val dao = ResourcesDatabase.get(EVBaseNetworkClient.getContext()).livingThemeDao()
        // Themes without a resource URL are skipped, and a URL already stored is not inserted
        // again, so reloading the same list adds no rows.
        themes.filter { !it.resourceUrl.isNullOrEmpty() }.forEach { theme ->
            if (dao.getByResourceUrl(theme.resourceUrl).isEmpty()) {
                dao.insert(DBResourcesLivingThemeEntity().apply { id = theme.id; resourceUrl = theme.resourceUrl })
            }
        }
        val client = OkHttpClient()
        // The unprepared rows include ones left from earlier loads, not only the themes just
        // fetched.
        dao.getByPrepared(false).forEach { entity ->
            val url = entity.resourceUrl ?: return@forEach
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@forEach
                    // The folder is named after the last part of the URL's path, without its
                    // extension: a URL ending in /blue.zip unpacks into the folder blue.
                    unzip(response.body!!.byteStream(), ResourceFileHelper.getThemeDir(File(url).nameWithoutExtension))
                }
                // Reached only when the download and the unzip finish without an IOException.
                entity.isPrepared = true
                dao.update(entity)
            } catch (e: java.io.IOException) {
                // left unprepared: tried again on the next load
            }
        }
    }

    private fun unzip(input: java.io.InputStream, dir: File) {
        dir.mkdirs()
        // Directory entries are skipped and each file keeps only the last part of its name, so
        // a/b/c.png lands at dir/c.png, and same-named files from different folders overwrite each
        // other.
        ZipInputStream(input).use { zip ->
            generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
                val out = File(dir, File(entry.name).name)
                out.outputStream().use { zip.copyTo(it) }
            }
        }
    }
}
