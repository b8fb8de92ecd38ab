/*
 * Keeps a process-wide stack of live activities and a foreground flag derived from whether that
 * stack is empty. registerCallbacks must be called once on the Application. After that, created
 * activities are pushed and destroyed ones removed. The other methods read or finish entries on
 * the stack. Finishing goes through the stack before the system destroys the activity, so the
 * later destroyed callback finds nothing left to remove.
 */
package com.obtavo.app_base.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Stack
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess

class ActivityStack private constructor() {
    /**
     * Ordered oldest at the bottom to newest at the top; the index loop and peek both rely on this
     * order.
     */
    private val activities = Stack<Activity>()

    companion object {
        // Kept in the companion, so one flag serves the whole process; it turns true when the
        // stack goes from empty to one entry and false when it empties again.
        private var foreground = true

        // Built once on first getInstance, with the lazy lock so two threads cannot create two
        // stacks.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityStack() }
        @JvmStatic
        fun getInstance() = instanceLazy.value

        @get:JvmName("getTag")
        val TAG: String = ActivityStack::class.java.simpleName
    }

    @Synchronized
    private fun markForeground(activity: String) {
        foreground = true
    }

    /**
     * 进栈
     */
    @Synchronized
    fun pushActivity(activity: Activity) {
        activities.push(activity)
        // Only the first activity pushed onto an empty stack flips the flag back to foreground.
        if (activities.size == 1) {
            markForeground(activity.javaClass.simpleName)
        }
    }

    /**
     * Finishes every tracked activity, asks the activity manager to restart the package, then ends
     * the process with status 0. If any step throws, the trace is printed and the process keeps
     * running.
     */
    fun restartApp(context: Context) {
        try {
            finishAllActivities()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.restartPackage(context.packageName)
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 弹出并结束activity
     *
     * @param activity activity
     */
    fun finishActivity(activity: Activity?) {
        activity?.let {
            // Removed before finish so the stack stops listing it at once; the destroyed
            // callback's removeActivity then removes nothing, but still marks background if the
            // stack is empty.
            activities.remove(activity)
            it.finish()
        }
    }

    /**
     * 结束某一类Activity
     *
     * @param cls cls
     */
    fun finishActivitiesOf(cls: Class<*>) {
        try {
            // 遍历副本，避免在遍历时移除元素
            for (activity in activities.toList()) {
                if (activity.javaClass == cls) {
                    finishActivity(activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 结束所有activity
     */
    @Synchronized
    fun finishAllActivities() {
        // Each tracked activity is asked to finish, then the stack is cleared in one go rather
        // than waiting for each destroyed callback.
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    @Synchronized
    fun getCurrentAppCompatActivity(): AppCompatActivity? {
        // Scans from top to bottom, skipping finishing, destroyed or non-AppCompat entries; with a
        // stack of A (AppCompat) then B (plain Activity), this returns A. It returns null if
        // nothing qualifies.
        for (i in activities.size - 1 downTo 0) {
            val activity = activities[i]
            if (!activity.isFinishing && !activity.isDestroyed && activity is AppCompatActivity) {
                return activity
            }
        }
        return null
    }

    /**
     * 查看栈顶activity
     *
     * @return activity
     */
    fun getTopActivity(): Activity {
        // Stack.peek throws EmptyStackException when no activity is tracked, so callers must know
        // at least one exists.
        return activities.peek()
    }

    /**
     * 注册activity生命周期
     *
     * @param application application
     */
    fun registerCallbacks(application: Application) {
        // Only created and destroyed events change the stack; the other callbacks are left empty.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                pushActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                removeActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        })
    }

    @Synchronized
    fun markBackground() {
        foreground = false
    }

    /**
     * 移除已销毁的activity
     *
     * @param activity activity
     */
    @Synchronized
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
        // Losing the last activity is what moves the app to background.
        if (activities.isEmpty()) {
            markBackground()
        }
    }

    fun getActivityCount() = activities.size
}
