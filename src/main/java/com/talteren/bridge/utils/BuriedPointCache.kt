/*
 * Buffers analytics points per user in MMKV and uploads them in batches of maxCachedPoints. Each
 * record call writes the point under the key count+1, so keys run 1, 2, 3 and so on. When the
 * store reaches the threshold, keys 1 to maxCachedPoints are read back into a JSON array. That
 * array is merged with any JSON still pending from an earlier upload, sent through
 * BuriedPointRepository, and the store is cleared. Click points and typed points use separate
 * stores and separate pending strings, which live only in this object's memory and are not split
 * by user.
 */
package com.talteren.bridge.utils

import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.repository.point.BuriedPointRepository
import com.talteren.network.zeus.GsonUtil
import com.obtavo.app_base.storage.MmkvHelper
import com.tencent.mmkv.MMKV
import com.lorvedor.sdk.network.observer.ResponseObserver as BaseObserver

object BuriedPointCache {
    /**
     * Exposes the singleton to Java as a static field, so Java callers can write
     * BuriedPointCache.instance.
     */
    @JvmField val instance: BuriedPointCache = this

    /** The page the user is on; buried points are recorded against it. */
    private var pageType = 0

    @JvmStatic
    fun setPageType(type: Int) {
        pageType = type
    }

    // 埋点缓存的存储名前缀
    private const val SP_NAME_CLICK_BP = "CustomBuriedClickPoint"
    private const val SP_NAME_USE_BP = "CustomBuriedPoint"
    /**
     * JSON array of click points sent but not yet confirmed; it is emptied once an upload succeeds
     * and is joined with each new batch by joinJson.
     */
    private var clickPointsJson = ""
    private var pointsJson = ""
    /**
     * Opened on every access with the current user id appended to the name, so each user has their
     * own store and a user switch takes effect on the next record call.
     */
    private val pointsStore: MMKV
        private get() = MmkvHelper.openMMKV(SP_NAME_USE_BP + UserSession.userId)

    private val clickPointsStore: MMKV
        private get() = MmkvHelper.openMMKV(SP_NAME_CLICK_BP + UserSession.userId)

    private fun uploadClickPointsJson(clickJson: String) {
        BuriedPointRepository.uploadClickPoints(clickJson)
            .subscribe(object : BaseObserver<Any, Any>() {
                override fun onFail(e: FailResponse<Any>?) {
                    super.onFail(e)
                }

                override fun onSuccess(t: Any) {
                    // Clears only when nothing new was joined in meanwhile; if a later batch was
                    // appended, the pending string also holds this batch and stays to be sent
                    // again.
                    if (clickPointsJson == clickJson) clickPointsJson = ""
                }
            })
    }

    /**
     * Batch size: a store is flushed when its entry count reaches this value, and keys 1 to this
     * value are read back.
     */
    private var maxCachedPoints = 100L

    private fun uploadPointsJson(json: String) {
        BuriedPointRepository.uploadPoints(json)
            .subscribe(object : BaseObserver<Any, Any>() {
                override fun onFail(e: FailResponse<Any>?) {
                    super.onFail(e)
                }

                // Only a successful upload clears the pending JSON; anything still pending is sent
                // again together with the next batch.
                override fun onSuccess(t: Any) {
                    if (pointsJson == json) pointsJson = ""
                }
            })
    }

    /**
     * Merges two JSON arrays as text. A side of length 2 or less (an empty string or "[]") counts
     * as empty, and the other side is returned. Otherwise the closing bracket of pending and the
     * opening bracket of batch are cut, so "[{a}]" and "[{b}]" give "[{a},{b}]".
     */
    private fun joinJson(pending: String, batch: String): String =
        if (pending.length <= 2) batch
        else if (batch.length <= 2) pending
        else pending.dropLast(1) + "," + batch.drop(1)

    /**
     * 记录点击埋点
     */
    fun record(position: Int) = recordClickPoint(position)

    fun recordClickPoint(position: Int) {
        // The key is the entry count plus one, so keys restart at 1 after a flush. Example: with
        // 99 entries, the new point goes under "100", the count becomes 100 and the batch is sent.
        clickPointsStore.encode((clickPointsStore.count() + 1).toString(), position)
        if (clickPointsStore.count() >= maxCachedPoints) {
            val pointsList: MutableList<MutableMap<String, Any>> =
                ArrayList<MutableMap<String, Any>>()
            // Each stored position becomes one entry with count 1; click positions stay integers.
            for (i in 1..maxCachedPoints) {
                val pointMap: MutableMap<String, Any> = HashMap()
                pointMap["position"] = clickPointsStore.decodeInt(i.toString())
                pointMap["count"] = 1
                pointsList.add(pointMap)
            }
            // Kept until its upload succeeds; points still pending from an earlier batch are sent with it.
            clickPointsJson = joinJson(clickPointsJson, GsonUtil.toJson(pointsList))
            this.uploadClickPointsJson(clickPointsJson)
            // Cleared right after the upload starts, not after it succeeds; from then on the batch
            // survives only in clickPointsJson.
            clickPointsStore.clear()
        }
    }

    /**
     * 记录埋点
     */
    fun recordPoint(position: Int, type: Int) {
        // Stored as "position-type" text and split apart again at flush time.
        pointsStore.encode((pointsStore.count() + 1).toString(), "$position-$type")
        if (pointsStore.count() >= maxCachedPoints) {
            val pointsList: MutableList<MutableMap<String, Any>> =
                ArrayList<MutableMap<String, Any>>()
            for (i in 1..maxCachedPoints) {
                val pointMap: MutableMap<String, Any> = HashMap()
                val pertype = pointsStore.decodeString(i.toString())?.split("-")
                // Only values that split into exactly two parts are sent; a negative position such
                // as "-3-1" splits into three parts and is left out. Position and type are sent as
                // strings.
                if (!pertype.isNullOrEmpty() && pertype.size == 2) {
                    pointMap["position"] = pertype[0]
                    pointMap["count"] = 1
                    pointMap["type"] = pertype[1]
                    pointsList.add(pointMap)
                }
            }
            // Points still pending from an earlier batch are sent with this one.
            pointsJson = joinJson(pointsJson, GsonUtil.toJson(pointsList))
            this.uploadPointsJson(pointsJson)
            pointsStore.clearAll()
        }
    }
}
