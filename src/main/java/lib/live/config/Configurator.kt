/*
 * Holds the live SDK settings in private fields. Each field keeps its default until the app's
 * setup calls the matching setter, and each setter replaces one field outright.
 */
package lib.live.config

import com.brivatix.live.enums.EVVideoDimensions
import com.tencent.live2.V2TXLivePusher

/** The live SDK's settings, as the app sets them (SdkConfigurator). */
object Configurator {
    private var pusher: Class<out V2TXLivePusher>? = null
    private var pkBackground: String? = null
    private var sourceId: String? = null
    private var agoraAppId: String? = null
    /** TRTC app id, SDK app id and biz id. */
    private var trtcIds = intArrayOf(0, 0, 0)
    /**
     * The video size used until setVideoDimensions is called.
     */
    private var videoDimensions = EVVideoDimensions.W540_H960
    private var debugEnabled = false
    private var hardwareEncodeEnabled = false

    fun setPusher(pusher: Class<out V2TXLivePusher>) { this.pusher = pusher }
    fun setPkBackground(url: String?) { pkBackground = url }
    fun setSourceId(id: String) { sourceId = id }
    fun setAgoraAppId(id: String) { agoraAppId = id }
    /**
     * Builds a new array in the order appId, sdkAppId, bizId, replacing the previous array instead
     * of writing into it.
     */
    fun setTrtcIds(appId: Int, sdkAppId: Int, bizId: Int) { trtcIds = intArrayOf(appId, sdkAppId, bizId) }
    fun setVideoDimensions(dimensions: EVVideoDimensions) { videoDimensions = dimensions }
    fun setDebugEnabled(enabled: Boolean) { debugEnabled = enabled }
    fun setHardwareEncodeEnabled(enabled: Boolean) { hardwareEncodeEnabled = enabled }
}
