/*
 * Fetches the user's daily tasks from the gateway with a form POST and lists them as a vertical
 * column of text rows, one row per task. bind records the lifecycle owner, disposes the pending
 * request when that owner is destroyed, and then starts the first refresh. The strip hides itself
 * when the list is empty or the request fails.
 */
package com.qz.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.network.session.UserSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The daily-task strip of the mine tab: the user's daily tasks (app/user/task/daily), one row each
 * with its state; hidden while there is none.
 */
class MineTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class DailyTask(val title: String? = null, val finished: Boolean = false)

    private interface Api {
        @FormUrlEncoded
        @POST("app/user/task/daily")
        fun dailyTasks(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<List<DailyTask>>
    }

    private var owner: LifecycleOwner? = null
    private var disposable: Disposable? = null
    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(rows)
        // The view starts hidden, so nothing shows before the first answer arrives.
        visibility = GONE
    }

    fun bind(fragment: Fragment, owner: LifecycleOwner) {
        this.owner = owner
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable?.dispose()
        })
        refresh()
    }

    fun refresh() {
        // Disposing the running request first keeps an older, slower response from overwriting a
        // newer one.
        disposable?.dispose()
        // The request runs on the io scheduler and is observed on the main thread, where show
        // changes views. A missing session is sent as an empty string, and an error is shown as an
        // empty list.
        disposable = NetworkFacade.getGatewayService().create(Api::class.java)
            .dailyTasks(hashMapOf("sessionid" to (UserSession.getSession() ?: "")))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { show(emptyList()) })
    }

    private fun show(tasks: List<DailyTask>) {
        rows.removeAllViews()
        tasks.forEach { task ->
            rows.addView(TextView(context).apply {
                // A finished task reads "✓ " followed by its title, and an open one reads "○ "
                // followed by its title. A null title leaves only the mark.
                text = (if (task.finished) "✓ " else "○ ") + (task.title ?: "")
                isSelected = task.finished
            })
        }
        visibility = if (tasks.isEmpty()) GONE else VISIBLE
    }
}
