/*
 * ViewModel that runs the moments endpoints through one helper, call, which subscribes on the IO
 * scheduler, delivers on the main thread and keeps each subscription in a disposable set cleared
 * with the model. Each answer is posted to a LiveData the screen observes. Several public names
 * expose the same holders, such as cycleState and cyclePermission, or productDetailData and
 * detailLiveData. Paging state is kept only for a user's post list, in userProductNext. Uploads
 * first ask the storage service for an address and key, then PUT the file bytes there with
 * progress posted to the main thread.
 */
package com.talteren.network.model

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.JsonUtil
import com.prirara.furo.uploader.net.enums.MediaModule
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.oss.OssRepository
import com.talteren.network.api.CycleApi
import com.talteren.network.bean.cycle.CycleBasePageEntity
import com.talteren.network.bean.cycle.CycleCommentPageEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.bean.cycle.CycleEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import com.lorvedor.sdk.network.session.UserSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.IOException

/** Moments data: topics, the publish check, publishing (with uploads), post detail and its actions. */
class CycleModel : ViewModel() {
    /** The moments endpoints with the session parameters. */
    object Repo : BaseSessionApi<CycleApi>() {
        /**
         * Tells the session API base which Retrofit interface to build.
         */
        override fun getServiceClass() = CycleApi::class.java
        /**
         * api and params give the model's methods the built service and the session parameters.
         */
        fun api() = getApi()
        /**
         * Starts from the basic parameters and adds each pair, so a pair whose key matches a basic
         * parameter replaces it; params("topicId" to 5) gives the basic map plus topicId=5.
         */
        fun params(vararg pairs: Pair<String, Any>) = makeBasicParams().apply { putAll(pairs) }
    }

    /**
     * Holds every request started through call so onCleared can cancel them together.
     */
    private val disposables = CompositeDisposable()
    private val cycleList = MutableLiveData<List<CycleEntity>>()
    private val cycleInfo = MutableLiveData<CycleEntity>()
    private val notice = MutableLiveData<String>()
    /**
     * Null when the check failed or the answer had no allowed entry, apart from a served false.
     */
    private val publishPermission = MutableLiveData<Boolean?>()
    private val deleteLiveData = MutableLiveData<Boolean>()
    private val followLiveData = MutableLiveData<Boolean>()
    private val showFindPage = MutableLiveData<Boolean>()
    val publishCheckResult = MutableLiveData<Boolean>()
    val publishResult = MutableLiveData<Boolean>()
    val detailLiveData = MutableLiveData<CycleDetailEntity>()
    val starLiveData = MutableLiveData<Boolean>()

    /** Whether the circle entry of the home publish menus shows: the result of [checkPublish]. */
    @JvmField val cycleState: LiveData<Boolean> = publishCheckResult
    /**
     * Reads the same holder as cycleState, so one checkPublish result reaches all three names.
     */
    val cyclePermission: LiveData<Boolean> get() = publishCheckResult
    /**
     * Both loaders run the same publish check.
     */
    fun loadCycleState() = checkPublish()
    fun loadCyclePermission() = checkPublish()

    /**
     * The default onError drops the failure, so calls that pass none leave their LiveData
     * unchanged when the request fails.
     */
    private fun <T : Any> call(request: Observable<T>, onError: (Throwable) -> Unit = {}, onSuccess: (T) -> Unit) {
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onError))
    }

    fun getCycleList(): LiveData<List<CycleEntity>> = cycleList

    /** [refresh] is kept for callers; every load replaces the list. */
    fun loadCycleList(refresh: Boolean) = call(Repo.api().topicList(Repo.params())) { cycleList.value = it }

    fun getCycleInfo(): LiveData<CycleEntity> = cycleInfo

    /**
     * Each answer replaces the held topic; a failed load leaves the previous one.
     */
    fun loadCycleInfo(cycleId: Int) = call(Repo.api().topicInfo(Repo.params("topicId" to cycleId))) { cycleInfo.value = it }

    fun getNotice(): LiveData<String> = notice

    /**
     * Stores the answer's notice entry, or an empty string when the map has none.
     */
    fun loadNotice() = call(Repo.api().notice(Repo.params())) { notice.value = it["notice"] ?: "" }

    /** Whether the signed-in user may publish; a failed check counts as not allowed. */
    fun checkPublish() = call(Repo.api().checkPublish(Repo.params()), { publishCheckResult.value = false }) {
        // Only a Boolean true counts as allowed; a missing key, false or a value of another type
        // gives false.
        publishCheckResult.value = it["allowed"] == true
    }

    /**
     * Unlike checkPublish, sends the name to check and stores the raw allowed value, null on
     * failure.
     */
    fun checkPublishPermission(name: String) =
        call(Repo.api().checkPublish(Repo.params("name" to name)), { publishPermission.value = null }) {
            publishPermission.value = it["allowed"]
        }

    fun publishPermissionResult(): LiveData<Boolean?> = publishPermission

    /** Sends a post; array values (image ids) go as a JSON array. */
    fun publish(map: Map<String, Any>) {
        // The caller's entries are added on top of the basic parameters and may replace them.
        val params = Repo.params()
        // Only arrays are turned into JSON text by JsonUtil; lists and other values pass as they
        // are.
        map.forEach { (k, v) -> params[k] = if (v is Array<*>) JsonUtil.toJson(v) else v }
        // The answer's content is ignored: any success posts true and any failure false.
        call(Repo.api().publish(params), { publishResult.value = false }) { publishResult.value = true }
    }

    /**
     * finish only decides whether a failed load shows the find page; a successful load posts the
     * detail either way.
     */
    fun loadDetail(productId: Int, finish: Boolean) =
        call(Repo.api().detail(Repo.params("productId" to productId)), { if (finish) showFindPage.value = true }) {
            detailLiveData.value = it
        }

    /** The image browser's names for the detail, star, follow and delete results. */
    val productDetailData: LiveData<CycleDetailEntity> get() = detailLiveData
    val starData: LiveData<Boolean> get() = starLiveData
    val followData: LiveData<Boolean> get() = followLiveData
    val deleteData: LiveData<Boolean> get() = deleteLiveData
    /**
     * Receives the pages of loadUserProductList; each page replaces the previous one rather than
     * adding to it.
     */
    val userProductListData = MutableLiveData<CycleBasePageEntity>()
    /**
     * Start offset of the next user-post page; a negative value from the answer stops further
     * loads until first is passed.
     */
    private var userProductNext = 0

    fun loadProductDetail(productId: Int) = loadDetail(productId, false)
    fun starProduct(productId: Int, star: Boolean) = setStar(productId, star)
    fun followUser(name: String, follow: Boolean) = setFollow(name, follow)

    /** The posts of [userName], newest first: [first] starts again, otherwise the next page. */
    fun loadUserProductList(first: Boolean, userName: String, videoOnly: Boolean) {
        // Resetting before the end check lets a first load run again even after the last page was
        // reached.
        if (first) userProductNext = 0
        if (userProductNext < 0) return
        // type is 1 when videoOnly is set, otherwise 2; topicId 0 with the user name as userId
        // selects that user's posts, 20 at a time.
        call(Repo.api().productList(Repo.params("type" to if (videoOnly) 1 else 2, "topicId" to 0, "userId" to userName,
            "start" to userProductNext, "count" to 20))) {
            // The offset changes only when an answer arrives, so two calls made before then ask
            // for the same page.
            userProductNext = it.next
            userProductListData.value = it
        }
    }

    /** Reports that the post was viewed (the server counts the view). */
    fun loadProductState(productId: Int) = call(Repo.api().productState(Repo.params("productId" to productId))) {}

    /**
     * Posts the star state the server returns, not the requested one; a missing key posts false
     * and a failure posts nothing.
     */
    fun setStar(productId: Int, star: Boolean) =
        call(Repo.api().star(Repo.params("productId" to productId, "star" to star))) { starLiveData.value = it["star"] == true }

    /**
     * Posts the follow state the server returns; a failure posts nothing.
     */
    fun setFollow(name: String, follow: Boolean) =
        call(Repo.api().follow(Repo.params("name" to name, "follow" to follow))) { followLiveData.value = it["followed"] == true }

    /**
     * A failed delete posts nothing, so observers see no change.
     */
    fun deleteProduct(productId: Int) =
        call(Repo.api().delete(Repo.params("productId" to productId))) { deleteLiveData.value = true }

    /** One page of a topic's posts (type 2 newest, 3 hottest) or of a user's posts. */
    val productListData = MutableLiveData<CycleBasePageEntity>()

    /**
     * The caller supplies start here, and each page replaces the last one in productListData.
     */
    fun loadProductList(type: Int, topicId: Int, userId: String, start: Int) = call(
        Repo.api().productList(Repo.params("type" to type, "topicId" to topicId, "userId" to userId, "start" to start, "count" to 20))
    ) { productListData.value = it }

    private val commentList = MutableLiveData<CycleCommentPageEntity>()
    private val commentResult = MutableLiveData<Boolean>()
    private val deleteResult = MutableLiveData<Boolean>()
    /**
     * Separate from detailLiveData: loadCycleDetail fills this holder, loadDetail the other, from
     * the same endpoint.
     */
    private val cycleDetail = MutableLiveData<CycleDetailEntity>()

    fun getCommentListData(): LiveData<CycleCommentPageEntity> = commentList

    /** A page of a post's comments ([refresh] is kept for callers; each page replaces the held one). */
    fun loadComments(refresh: Boolean, productId: Int, page: Int) =
        call(Repo.api().commentList(Repo.params("productId" to productId, "page" to page))) { commentList.value = it }

    /** A page of the replies to comment [commentId]; delivered through [getCommentListData] too. */
    fun loadReplies(refresh: Boolean, productId: Int, page: Int, commentId: Int) = call(
        Repo.api().commentList(Repo.params("productId" to productId, "page" to page, "parentId" to commentId))
    ) { commentList.value = it }

    fun getCommentResult(): LiveData<Boolean> = commentResult

    /** Comments on the post, or replies to comment [parentId] when it is not 0. */
    fun sendComment(productId: Int, content: String, parentId: Int) = call(
        Repo.api().sendComment(Repo.params("productId" to productId, "content" to content, "parentId" to parentId)),
        { commentResult.value = false }) { commentResult.value = true }

    fun getDeleteResult(): LiveData<Boolean> = deleteResult

    /**
     * Comment deletions post to deleteResult, post deletions to deleteLiveData.
     */
    fun deleteComment(commentId: Int) =
        call(Repo.api().deleteComment(Repo.params("commentId" to commentId)), { deleteResult.value = false }) { deleteResult.value = true }

    fun getCycleDetail(): LiveData<CycleDetailEntity> = cycleDetail

    fun loadCycleDetail(productId: Int) = call(Repo.api().detail(Repo.params("productId" to productId))) { cycleDetail.value = it }

    fun getDeleteLiveData(): LiveData<Boolean> = deleteLiveData
    fun getFollowLiveData(): LiveData<Boolean> = followLiveData
    fun getShowFindPageLiveData(): LiveData<Boolean> = showFindPage

    /**
     * Uploads [file] to the upload storage: asks the gateway where to put it, then sends the bytes
     * there. [onSuccess] gets the stored file id, [onProgress] the percent sent.
     */
    fun uploadFile(file: File, onSuccess: (String) -> Unit, onProgress: (Int) -> Unit, onFail: () -> Unit, onComplete: () -> Unit) {
        // A file without an extension is sent as jpg, so a file named photo uploads as a jpg
        // image.
        val suffix = file.extension.ifEmpty { "jpg" }
        // Only these four suffixes, in any letter case, select a video upload; any other suffix
        // goes as an image.
        val type = if (suffix.lowercase() in listOf("mp4", "mov", "3gp", "avi")) UploadType.VIDEO else UploadType.IMAGE
        // Progress is reported from the uploading thread, so it is posted to the main looper
        // before reaching the callback.
        val main = Handler(Looper.getMainLooper())
        // The session id goes with the request for upload parameters, as an empty string when
        // there is no session.
        val request = OssRepository.requestUploadParams(type, MediaModule.MODULE_CYCLE.module, suffix,
            mapOf("sessionid" to (UserSession.getSession() ?: "")))
            .map { params ->
                val body = ProgressBody(file) { percent -> main.post { onProgress(percent) } }
                // A new OkHttpClient is built for each upload, and execute runs the PUT
                // synchronously inside the map step.
                val response = OkHttpClient().newCall(Request.Builder().url(params.url!!).put(body).build()).execute()
                // The response is closed in every case; a code outside 200 to 299 throws, which
                // sends the chain to onFail.
                response.use { if (!it.isSuccessful) throw IOException("upload failed: ${it.code}") }
                // The storage key is what onSuccess receives as the file id; a null url or key
                // throws and also ends in onFail.
                params.key!!
            }
        // onComplete runs after either outcome, following onSuccess or onFail.
        call(request, { onFail(); onComplete() }) { onSuccess(it); onComplete() }
    }

    /**
     * Request body that streams the file in 8192-byte chunks and reports the running percent after
     * each chunk.
     */
    private class ProgressBody(private val file: File, private val onProgress: (Int) -> Unit) : RequestBody() {
        override fun contentType() = "application/octet-stream".toMediaType()
        override fun contentLength() = file.length()
        override fun writeTo(sink: BufferedSink) {
            // The floor of 1 avoids dividing by zero; for an empty file the loop reads nothing and
            // no progress is reported.
            val total = file.length().coerceAtLeast(1)
            var sent = 0L
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    sink.write(buffer, 0, n)
                    sent += n
                    // Multiplying before dividing keeps whole percents, so 8192 of 20000 bytes
                    // gives 40; the callback may get the same value more than once.
                    onProgress((sent * 100 / total).toInt())
                }
            }
        }
    }

    /**
     * Disposing pending requests keeps their callbacks from writing to LiveData after the model is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
