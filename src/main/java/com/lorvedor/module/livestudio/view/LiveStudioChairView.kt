/*
 * A seat chair view that starts hidden, except in the layout editor, and on click calls
 * openSeatDialog with its isMine and seatInfo fields, then records a "throne" event. It observes a
 * lifecycle, and only onDestroy acts, by dropping its context reference.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioChairBinding
import com.talteren.network.bean.SingleSeatInfoEntity
import com.obtavo.app_base.lifecycle.ImpLifeCycleObserver
import app.analytics.event.tracker.EventTracker

class LiveStudioChairView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ImpLifeCycleObserver {

    private val binding = ViewLiveStudioChairBinding.inflate(LayoutInflater.from(context), this,true)
    private var isMine = false
    private var seatInfo: SingleSeatInfoEntity? = null
    /**
     * This shadows View.context. It is kept nullable so onDestroy can drop it.
     */
    private var context: Context? = context


    init {
        visibility = View.GONE
        if (isInEditMode) visibility = View.VISIBLE
        setOnClickListener(this::onChairClick)
    }

    private fun onChairClick(view: View) {
        // After onDestroy the dialog call is skipped, but the event is still recorded.
        context?.apply { openSeatDialog(this, isMine, seatInfo) }
        EventTracker.onEvent("throne")
    }

    private fun openSeatDialog(context: Context, isMine: Boolean, seatInfo: SingleSeatInfoEntity?) {
    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears the reference so the view no longer reaches this context through the field.
        context = null
    }
}
