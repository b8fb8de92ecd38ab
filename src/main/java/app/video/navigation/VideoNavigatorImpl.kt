package app.video.navigation

import android.app.Activity
import android.content.Intent
import com.dorvilio.cycle.activity.CyclePublishActivity
import com.dorvilio.video.activity.ShortVideoRecordActivity
import com.dorvilio.video.bean.ShortVideoListBean

/** The app's [VideoNavigator] (found through AutoService / META-INF/services). */
class VideoNavigatorImpl : VideoNavigator {
    /** Opens the full-screen player list at [position] of [data]; [type] picks the tab. */
    override fun startShortVideoListActivity(
        activity: Activity, position: Int, type: Int, data: ArrayList<ShortVideoListBean>, start: Int
    ) {
        activity.startActivity(
            Intent().setClassName(activity, "com.qz.video.mvp.qz.activity.YZBTikTokActivity")
                .putExtra("position", position)
                .putExtra("type", type.toString())
                .putExtra("list", data)
                .putExtra("start", start)
        )
    }

    /** Hands a recorded clip to the publish screen (video tab). */
    override fun startPublishVideoActivity(activity: Activity, path: String, time: Int) {
        activity.startActivity(
            Intent(activity, CyclePublishActivity::class.java).putExtra("videoPath", path).putExtra("duration", time)
        )
    }

    override fun startRecord(activity: Activity) {
        activity.startActivity(Intent(activity, ShortVideoRecordActivity::class.java))
    }
}
