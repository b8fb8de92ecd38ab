/*
 * Shows a bottom dialog with up to four media options, each backed by an optional callback. Each
 * of the three show methods stores two callbacks and then calls showDialog. When the view is
 * created, any option whose callback is still null is hidden, and the rest get click handlers.
 * Choosing an option passes this dialog to its callback, and the optional close callback runs from
 * onDismiss.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.MediaSelectDialogBinding

class MediaSelectDialog(fragmentManager: FragmentManager? = null) : BaseBottomDialog(fragmentManager) {

    /**
     * Each option listener stays null until a show method sets it, and null means the matching
     * option is hidden. No code here clears a listener, so showing the same instance again through
     * another method leaves the earlier options visible as well.
     */
    private var videotapeListener: ((BasicDialog) -> Unit)? = null
    private var photographListener: ((BasicDialog) -> Unit)? = null
    private var localImgListener: ((BasicDialog) -> Unit)? = null
    private var localVideoListener: ((BasicDialog) -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    private lateinit var mViewBinding: MediaSelectDialogBinding

    private fun onVideotapeClick(view: View) {
        // Nothing here dismisses the dialog after a choice; the callback receives the dialog as
        // its argument.
        videotapeListener?.invoke(this)
    }

    private fun onPhotographClick(view: View) {
        photographListener?.invoke(this)
    }

    private fun onLocalImgClick(view: View) {
        localImgListener?.invoke(this)
    }

    private fun onLocalVideoClick(view: View) {
        localVideoListener?.invoke(this)
    }

    private fun onCancelClick(view: View) {
        closeDialog()
    }

    /**
     * Returns this so it can be chained before a show call, as in setCloseListener {
     * }.showWithPhotograph(a, b).
     */
    fun setCloseListener(close: () -> Unit): MediaSelectDialog {
        this.closeListener = close
        return this
    }

    fun showWithPhotograph(photograph: (BasicDialog) -> Unit, localImg: (BasicDialog) -> Unit) {
        this.photographListener = photograph
        this.localImgListener = localImg

        // The listeners are stored before showDialog because onViewCreated reads them to decide
        // visibility. This call keeps pz and localImg and hides lx and localVideo.
        super.showDialog()
    }

    fun showWithLocalVideo(localVideo: (BasicDialog) -> Unit, localImg: (BasicDialog) -> Unit) {
        this.localVideoListener = localVideo
        this.localImgListener = localImg

        super.showDialog()
    }

    fun showWithVideotape(videotape: (BasicDialog) -> Unit, photograph: (BasicDialog) -> Unit) {
        this.videotapeListener = videotape
        this.photographListener = photograph

        super.showDialog()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base class's own dismissal handling. If no close listener was set,
        // nothing more happens.
        closeListener?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here, ahead of onViewCreated. Because it is lateinit, reading it
        // any earlier would throw.
        this.mViewBinding = MediaSelectDialogBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Options without a listener are hidden
        if (videotapeListener == null) {
            mViewBinding.lx.visibility = View.GONE
        }

        if (photographListener == null) {
            mViewBinding.pz.visibility = View.GONE
        }

        if (localImgListener == null) {
            mViewBinding.localImg.visibility = View.GONE
        }

        if (localVideoListener == null) {
            mViewBinding.localVideo.visibility = View.GONE
        }

        mViewBinding.lx.setOnClickListener { onVideotapeClick(it) }
        mViewBinding.pz.setOnClickListener { onPhotographClick(it) }
        mViewBinding.cancle.setOnClickListener { onCancelClick(it) }
        mViewBinding.localImg.setOnClickListener { onLocalImgClick(it) }
        mViewBinding.localVideo.setOnClickListener { onLocalVideoClick(it) }
    }
}
