/*
 * A bottom dialog that shows the PK rank badge. showWithResult stores the level and star values,
 * waits five seconds, then shows the dialog only if the fragment manager can still commit.
 * onViewCreated binds the stored or restored values into dwView and schedules automatic dismissal
 * after another five seconds. The three values survive recreation through onSaveInstanceState.
 */
package com.lorvedor.sdk.viewlibrary.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.lorvedor.sdk.viewlibrary.databinding.DialogPkResultDwBinding
import com.brivatix.ui.dialog.BaseBottomDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PkResultDwDialog : BaseBottomDialog() {
    private lateinit var mBinding: DialogPkResultDwBinding
    private var levelId = 0
    private var levelNum = 0
    /**
     * All three stay 0 when neither showWithResult nor saved state supplies them.
     */
    private var starCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogPkResultDwBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showWithResult fills these fields before show; after recreation they are restored from
        // the saved state.
        savedInstanceState?.let {
            // The current field is the default, so a missing key keeps the value already set.
            levelId = it.getInt("levelId", levelId)
            levelNum = it.getInt("levelNum", levelNum)
            starCount = it.getInt("starCount", starCount)
        }
        mBinding.dwView.bind(levelId, levelNum, starCount)
        mBinding.close.setOnClickListener {
            this.closeDialog()
        }
        // 延迟5秒后自动关闭
        lifecycleScope.launch {
            delay(5 * 1000L)
            this@PkResultDwDialog.dismiss()
        }
    }

    fun showWithResult(fragmentManager: FragmentManager, levelId: Int, levelNum: Int, starCount: Int) {
        this.levelId = levelId
        this.levelNum = levelNum
        this.starCount = starCount
        lifecycleScope.launch {
            delay(5 * 1000L)
            // show commits a transaction, and a commit after the state is saved throws
            // IllegalStateException, so the show is skipped in that case.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return@launch
            super.show(fragmentManager, PkResultDwDialog::class.java.simpleName)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("levelId", levelId)
        outState.putInt("levelNum", levelNum)
        outState.putInt("starCount", starCount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the badge animation and hides it when the dialog's view is torn down.
        mBinding.dwView.reset()
    }
}
