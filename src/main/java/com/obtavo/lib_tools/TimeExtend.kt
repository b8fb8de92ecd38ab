/*
 * Counts down in whole seconds as a flow collected inside a coroutine launched in the given scope,
 * calling start before ticking, next with each remaining second and end when the flow finishes.
 * The fragment variant passes the fragment's lifecycleScope, so the returned Job ends with that
 * lifecycle or when cancelled.
 */
package com.obtavo.lib_tools

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

object TimeExtend {
    fun countDownInFragment(
        fragment: Fragment,
        time: Long,
        start: (CoroutineScope.() -> Unit)? = null,
        next: (Long) -> Unit,
        end: (() -> Unit)? = null
    ): Job {
        return countDownInScope(fragment.lifecycleScope, time, start, next, end)
    }

    fun countDownInScope(
        lifecycleScope: CoroutineScope,
        time: Long,//倒计时总时间（单位：s）
        start: (CoroutineScope.() -> Unit)?=null,//倒计时开始
        next: (Long) -> Unit,//倒计时进行中
        end: (() -> Unit)?=null)//倒计时结束
                : Job{
        return lifecycleScope.launch {
            flow {
                // For time 3, this emits 2, 1, 0 after one, two and three seconds, and a time of 0
                // or less emits nothing.
                for (i in time - 1 downTo 0) {
                    delay(1000)
                    emit(i)
                }
            }.onStart { start?.invoke(this@launch) }
                .onCompletion {
                    // onCompletion also runs on cancellation or error, so end fires even when the
                    // Job is cancelled early.
                    end?.invoke()
                }.catch { it.message }
                .collect {
                    next.invoke(it)
                }
        }

    }
}
