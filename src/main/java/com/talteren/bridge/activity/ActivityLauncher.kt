package com.talteren.bridge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.reflect.KClass

/**
 * Starts screens for a result and hands the result to the callback given with the start. Must be
 * created while its owner is being created (it registers with the owner's result registry).
 */
class ActivityLauncher(caller: ActivityResultCaller, private val context: () -> Context) {
    private var callback: ((ActivityResult) -> Unit)? = null
    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val cb = callback
        callback = null
        cb?.invoke(it)
    }

    fun launch(intent: Intent, onResult: (resultCode: Int, data: Intent?) -> Unit) {
        callback = { onResult(it.resultCode, it.data) }
        launcher.launch(intent)
    }

    fun launch(cls: KClass<out Activity>, onResult: (ActivityResult) -> Unit) {
        callback = onResult
        launcher.launch(Intent(context(), cls.java))
    }
}
