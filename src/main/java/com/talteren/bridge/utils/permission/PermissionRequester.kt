/*
 * Checks the asked permissions and asks for any not yet granted through a headless
 * RequestFragment, added once per activity under TAG. The fragment keeps the PublishSubject of the
 * current ask and, when the system answers, sends one Boolean and completes. permissions() stores
 * a list that the callback form of request() then asks for.
 */
package com.talteren.bridge.utils.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Asks for runtime permissions. Emits true (at once) when all are already granted; otherwise asks
 * the user through a headless fragment and emits whether all were granted.
 */
class PermissionRequester(private val activity: FragmentActivity) {
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    /**
     * Empty by default; asking an empty set emits true at once, since nothing is missing.
     */
    private var pending: Array<out String> = emptyArray()

    fun permissions(vararg permissions: String): PermissionRequester = apply { pending = permissions }

    fun request(callback: (Boolean) -> Unit) {
        request(*pending).subscribe { callback(it) }
    }

    fun requestPermission(permission: String): Observable<Boolean> = request(permission)

    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // Nothing missing: answer at once without touching fragments.
        if (missing.isEmpty()) return Observable.just(true)
        val fm = activity.supportFragmentManager
        // Reuses an attached fragment; commitNow attaches a new one before ask() calls
        // requestPermissions.
        val fragment = fm.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        // A PublishSubject only reaches current subscribers; the answer comes later, after the
        // caller subscribes.
        val result = PublishSubject.create<Boolean>()
        fragment.ask(missing.toTypedArray(), result)
        return result
    }

    /** Headless fragment that receives the permission answer. */
    class RequestFragment : Fragment() {
        private var result: PublishSubject<Boolean>? = null

        fun ask(permissions: Array<String>, subject: PublishSubject<Boolean>) {
            // Only the latest subject is kept; a second ask before the answer replaces the first.
            result = subject
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 42)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = result ?: return
            // Cleared first, so a repeated result emits nothing more.
            result = null
            // Every permission must be granted: [GRANTED, DENIED] gives false, and an empty array,
            // which the system gives for an interrupted request, also gives false.
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    private companion object {
        const val TAG = "PermissionRequester"
    }
}
