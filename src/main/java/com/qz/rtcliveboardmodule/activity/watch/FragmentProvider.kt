/*
 * Wraps the receiver fragment in a lambda returning that same instance on every call.
 */
package com.qz.rtcliveboardmodule.activity.watch

import androidx.fragment.app.Fragment

private fun Fragment.`FragmentProvider`(): () -> Fragment {
    return { this }
}
