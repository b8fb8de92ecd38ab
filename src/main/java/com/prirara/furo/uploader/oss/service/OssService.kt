/*
 * Retrofit declarations of two form-encoded POST calls to the gateway, each taking its form fields
 * as a map: one returns where a file is to be stored, the other an StsOption that may be null.
 */
package com.prirara.furo.uploader.oss.service

import com.prirara.furo.uploader.oss.bean.OssParams
import com.prirara.furo.uploader.sts.StsOption
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Upload configuration on the gateway. */
interface OssService {
    /**
     * The map becomes the form body field by field.
     */
    @FormUrlEncoded
    @POST("app/sts/image/config")
    fun getUploadParams(@FieldMap params: Map<String, String>): Observable<OssParams>

    @FormUrlEncoded
    @POST("app/sts/image/token")
    fun getStsOption(@FieldMap params: Map<String, String>): Observable<StsOption?>
}
