/*
 * Declares the navigation calls the video feature needs, each taking the Activity to start from.
 */
package app.video.navigation

import android.app.Activity
import com.dorvilio.video.bean.ShortVideoListBean

// 导航：startShortVideoListActivity / startPublishVideoActivity / startRecord。
interface VideoNavigator {
    fun startShortVideoListActivity(
        activity: Activity,
        position: Int,
        type: Int,
        data: ArrayList<ShortVideoListBean>,
        start: Int
    )

    fun startPublishVideoActivity(activity: Activity, path: String, time: Int)

    fun startRecord(activity: Activity)
}
