/*
 * Plays a "wave" effect on an ImageView: a centred grow to a given factor with two fades, built
 * into one AnimationSet that its listener restarts so that it plays twice. start, pulse and scale
 * all pass their arguments unchanged to playWaveAnimation, and each call builds a new set and
 * listener.
 */
package d.v.c.animation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView

class WaveAnimator {
    companion object {
        /** Plays the talking wave on [iv], growing to [scale]. */
        fun start(iv: ImageView, scale: Float) = playWaveAnimation(iv, scale)

        /**
         * Forwards to playWaveAnimation exactly as start does.
         */
        fun pulse(iv: ImageView, scale: Float) = playWaveAnimation(iv, scale)

        fun scale(iv: ImageView, scale: Float) = playWaveAnimation(iv, scale)

        fun playWaveAnimation(iv_wave: ImageView, scale: Float) {
            // true makes the child animations share the set's interpolator.
            val animationSet = AnimationSet(true)

            // Pivots of 0.5 relative to the view put the origin at its centre, so the view grows
            // evenly on all sides; a scale of 1.5 ends at one and a half times its size.
            val scaleAnimation = ScaleAnimation(
                1f,
                scale,
                1f,
                scale,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            scaleAnimation.duration = 800L

            // The fade-in from 0.7 waits 800 ms, where the scale leg ends; the fade-out below
            // starts after 200 ms.
            val alphaAnimation1 = AlphaAnimation(0.7f, 1.0f)
            alphaAnimation1.startOffset = 800L
            val alphaAnimation2 = AlphaAnimation(1.0f, 0.0f)
            alphaAnimation2.startOffset = 200L

            animationSet.duration = 1_000L
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation1)
            animationSet.addAnimation(alphaAnimation2)
            // With fill enabled, fillAfter holds the final frame's scale and alpha after the last
            // run instead of snapping back.
            animationSet.fillAfter = true
            animationSet.isFillEnabled = true
            animationSet.repeatMode = Animation.RESTART
            // One repeat, so the wave plays twice in total. A set does not repeat by itself, so the
            // listener below restarts it that many times.
            animationSet.repeatCount = 1
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                // The counter lives in this listener, so each playWaveAnimation call starts again
                // from zero.
                private var replays = 0
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    if (replays++ < animationSet.repeatCount) {
                        // Posting delays the restart until the end callback has returned.
                        iv_wave.post { iv_wave.startAnimation(animationSet) }
                    }
                }
            })
            iv_wave.startAnimation(animationSet)
        }
    }
}
