/*
 * A compound view that inflates its layout into itself and shows a PK button, a waiting label and
 * an animated indicator, with their visibility driven by a status value. setStatus stores the
 * status and then shows or hides the label and the indicator, starting the indicator's frame
 * animation only while it is visible. The click listener reads the stored status at click time, so
 * it reports whatever setStatus last received. The init block applies NONE, so the view starts
 * with only the button showing.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkButtonBinding

class LiveStudioPKButton constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: ViewLiveStudioPkButtonBinding =
        ViewLiveStudioPkButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The status last passed to setStatus; the click listener reads it.
     */
    private var status: PKStatus = PKStatus.NONE

    init {
        setStatus(status)
    }

    /**
     * Replaces any earlier listener on the button. The listener gets the status current at click
     * time, not the status when it was registered.
     */
    fun setOnPKClickListener(listener: (status: PKStatus) -> Unit) {
        binding.fibPk.setOnClickListener {
            listener.invoke(status)
        }
    }

    fun setStatus(pkStatus: PKStatus) {
        this.status = pkStatus
        when (pkStatus) {
            PKStatus.NONE -> {

                binding.fibPk.visibility = View.VISIBLE
                binding.tvWaiting.visibility = View.GONE
                binding.ivPking.visibility = View.GONE
                // The indicator's animation is stopped whenever the indicator is hidden, so it
                // does not keep running in the background; the check skips drawables that are not
                // AnimationDrawable.
                val gif = binding.ivPking.drawable
                if(gif is AnimationDrawable) {
                    gif.stop()
                }
            }
            // Both waiting states show the button together with the waiting label.
            PKStatus.RANDOM_PK_WAITING, PKStatus.DESIGNATE_PK_WAITING -> {

                binding.fibPk.visibility = View.VISIBLE
                binding.tvWaiting.visibility = View.VISIBLE
                binding.ivPking.visibility = View.GONE
                val gif = binding.ivPking.drawable
                if(gif is AnimationDrawable) {
                    gif.stop()
                }
            }
            // The inviting and connecting states set the same visibility as the waiting states.
            PKStatus.PK_INVITING, PKStatus.PK_CONNECTING -> {
                binding.fibPk.visibility = View.VISIBLE
                binding.tvWaiting.visibility = View.VISIBLE
                binding.ivPking.visibility = View.GONE
                val gif = binding.ivPking.drawable
                if(gif is AnimationDrawable) {
                    gif.stop()
                }
            }
            // Only this state shows the indicator and starts its animation. A status not listed in
            // these branches is still stored by setStatus but leaves visibility unchanged.
            PKStatus.CONNECTED -> {
                binding.fibPk.visibility = View.VISIBLE
                binding.tvWaiting.visibility = View.GONE
                binding.ivPking.visibility = View.VISIBLE
                val gif = binding.ivPking.drawable
                if(gif is AnimationDrawable) {
                    gif.start()
                }
            }
            else -> {
            }
        }
    }
}
