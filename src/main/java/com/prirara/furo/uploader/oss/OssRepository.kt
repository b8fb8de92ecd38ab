/*
 * Builds requests to the gateway's OSS service for upload parameters and STS credentials, and
 * returns the RxJava Observables from OssService to the caller.
 */
package com.prirara.furo.uploader.oss

import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.oss.bean.OssParams
import com.prirara.furo.uploader.sts.StsOption
import com.prirara.furo.uploader.oss.service.OssService
import io.reactivex.Observable
import network.core.http.gateway.getGwRetrofit

object OssRepository {
    /**
     * This custom getter has no backing field, so each access creates a new service from
     * getGwRetrofit().
     */
    private val ossService: OssService
        get() = getGwRetrofit().create(OssService::class.java)

    @JvmStatic
    fun requestUploadParams(
        uploadType: UploadType,
        mediaModule: String,
        fileSuffix: String,
        extra: Map<String, String>?
    ): Observable<OssParams> {
        val fieldMap = hashMapOf(
            "uploadType" to uploadType.type,
            "fileSuffix" to fileSuffix,
            "appModule" to mediaModule
        )
        // Extra entries are written after the base fields. An extra key such as "fileSuffix"
        // therefore replaces the value passed as a parameter, and a null extra adds nothing.
        extra?.forEach {
            fieldMap[it.key] = it.value
        }
        return ossService.getUploadParams(fieldMap)
    }

    @JvmStatic
    fun requestStsOption(uploadType: UploadType): Observable<StsOption?> {
        // Only the upload type is sent for this request.
        return ossService.getStsOption(hashMapOf("uploadType" to uploadType.type))
    }
}
