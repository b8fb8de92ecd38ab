/*
 * Bottom sheet that lets the user leave the current living theme or receive a verified theme id.
 * showWithCallback stores the callback before showing. onViewCreated wires the close button and
 * the cancel button. It also listens on the child fragment manager for a verify-success result,
 * and that result is forwarded to the callback before the sheet closes. The cancel button is shown
 * only while LivingThemeManager reports an active theme id. dismiss drops the callback so it
 * cannot fire after closing.
 */
package com.symetec.scattered.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.symetec.scattered.living_theme.LivingThemeManager
import com.obtavo.app_base.BaseApplication
import com.obtavo.mudule_scattered.databinding.ScatteredDialogLivingThemeBinding

class LivingThemeDialog : BaseBottomDialog() {
    private lateinit var mBinding: ScatteredDialogLivingThemeBinding
    private var callBack: ((String) -> Unit)? = null

    /**
     * getNowThemeId also applies the time window, so an expired theme hides the button even if an
     * id is still stored.
     */
    private fun refreshCancelButton() {
        if (LivingThemeManager.getNowThemeId().isNullOrEmpty()) {
            mBinding.cancelNormalTheme.visibility = View.GONE
        } else {
            mBinding.cancelNormalTheme.visibility = View.VISIBLE
        }
    }

    private fun onCloseClicked(view: View) {
        closeDialog()
    }

    private fun onVerifySuccess(requestKey: String, result: Bundle) {
        // Bundle.getInt yields 0 when the key is absent, so the callback would then receive "0".
        callBack?.invoke(result.getInt("LivingThemeFragment_BD_THEME_ID").toString())
        closeDialog()
    }

    /**
     * Clears the stored id and then re-checks it, which hides the button right away.
     */
    private fun onCancelThemeClicked(view: View) {
        ToastUtil.show(BaseApplication.appContext, "关闭成功")
        LivingThemeManager.setNowThemeId(null)
        refreshCancelButton()
    }


    /**
     * Use this instead of show so the callback is set before any result can arrive.
     */
    fun showWithCallback(fragmentManager: FragmentManager, callBack: (String) -> Unit) {
        this.callBack = callBack
        show(fragmentManager, LivingThemeDialog::class.java.simpleName)
    }

    override fun dismiss() {
        super.dismiss()
        callBack = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ScatteredDialogLivingThemeBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.close.setOnClickListener { onCloseClicked(it) }
        // Registered on childFragmentManager, so only results set by fragments nested in this
        // dialog under this key reach it. Passing this ties the listener to the dialog's
        // lifecycle.
        childFragmentManager.setFragmentResultListener(
            "LivingThemeFragment_verify_theme_success", this
        ) { requestKey, bundle ->
            onVerifySuccess(requestKey, bundle)
        }
        refreshCancelButton()
        mBinding.cancelNormalTheme.setOnClickListener { onCancelThemeClicked(it) }
    }
}
