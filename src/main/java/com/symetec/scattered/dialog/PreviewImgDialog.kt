/*
 * Centered dialog that shows one image by URL with rounded corners. showPreview stores the URL and
 * then shows the dialog. onViewCreated reads that stored URL when it loads the image, so the URL
 * must be set before the view is created. Tapping either the close button or the image dismisses
 * the dialog.
 */
package com.symetec.scattered.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import coil.load
import coil.transform.RoundedCornersTransformation

import com.brivatix.common.util.ScreenUtils
import com.brivatix.ui.dialog.BaseCenterDialog
import com.obtavo.mudule_scattered.databinding.ScatteredDialogLivingThemePreviewBinding

class PreviewImgDialog : BaseCenterDialog() {
    /**
     * Null until showPreview runs. Coil is handed whatever value is here when the view is created.
     */
    private var imageUrl: String? = null
    private lateinit var mBinding: ScatteredDialogLivingThemePreviewBinding

    private fun onCloseClicked(view: View) {
        closeDialog()
    }

    private fun onImageClicked(view: View) {
        closeDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ScatteredDialogLivingThemePreviewBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.close.setOnClickListener { onCloseClicked(it) }
        mBinding.img.setOnClickListener { onImageClicked(it) }
        // Radius is 15dp converted to pixels using the attached context.
        mBinding.img.load(imageUrl) {
            transformations(
                RoundedCornersTransformation(
                    ScreenUtils.dp2px(
                        requireContext(),
                        15
                    ).toFloat()
                )
            )
        }
    }

    fun showPreview(fragmentManager: FragmentManager, image: String?) {
        imageUrl = image
        show(fragmentManager, "PreviewImgDialog")
    }
}
