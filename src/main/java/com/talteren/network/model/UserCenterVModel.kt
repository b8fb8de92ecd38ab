/*
 * Uploads a new cover picture for a video as a multipart POST through BaseViewModel.request, then
 * shows a toast from the second block given to request. The session, the video id and the image go
 * as three separate parts.
 */
package com.talteren.network.model

import android.app.Activity
import com.lorvedor.sdk.network.session.UserSession
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.qz.video.utils.ToastUtils2
import network.host.NetworkFacade
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/** The user page's own edits: a new cover picture for one of the user's videos. */
class UserCenterVModel : BaseViewModel() {
    /**
     * The text fields are plain-text parts and the picture is a file part. The suspend function is
     * called inside the request block.
     */
    private interface Api {
        @Multipart
        @POST("app/video/cover/update")
        suspend fun updateCover(@Part("sessionid") session: okhttp3.RequestBody, @Part("vid") vid: okhttp3.RequestBody,
                                @Part cover: MultipartBody.Part): Any
    }

    fun updateVideoCover(activity: Activity, vid: String, file: File) {
        request({
            // One plain-text media type is shared by the session part and the vid part.
            val text = "text/plain".toMediaType()
            NetworkFacade.getGatewayService().create(Api::class.java).updateCover(
                (UserSession.getSession() ?: "").toRequestBody(text), vid.toRequestBody(text),
                MultipartBody.Part.createFormData("cover", file.name, file.asRequestBody("image/*".toMediaType())))
        }, { ToastUtils2.show(activity, "Cover updated") })
    }
}
