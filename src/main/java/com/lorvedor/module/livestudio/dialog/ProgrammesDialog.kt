/*
 * Shows a bottom sheet listing the current user's programme entries, loaded through
 * ProgramViewModel and drawn into ProgrammesAdapter from each ProgramState.GetProgramState it
 * emits. Adding opens AddProgramFragment while this dialog's view is hidden, and a refresh flag
 * from that fragment triggers a reload. Deleting a row sends a SetProgram intent with isAdd false
 * and removes the row locally, with no reload. The open button runs the caller's callback and
 * closes the dialog; it is hidden when isOpen is true.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.app.context.AppContextHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.adapter.ProgrammesAdapter
import com.lorvedor.module.livestudio.databinding.DialogProgrammesBinding
import com.lorvedor.module.livestudio.fragment.AddProgramFragment
import com.lorvedor.module.livestudio.model.ProgramIntent
import com.lorvedor.module.livestudio.model.ProgramState
import com.lorvedor.module.livestudio.model.ProgramViewModel
import com.brivatix.commen.util.ToastHelper
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.utils.AppLocalConfig

/**
 * @Description 节目单列表弹窗
 */
class ProgrammesDialog(private val isOpen: Boolean = false, private val callback: () -> Unit = {}) :
    BaseBottomDialog(null) {
    private lateinit var mViewBinding: DialogProgrammesBinding

    private var adapter: ProgrammesAdapter? = null
    private val viewModel: ProgramViewModel by viewModels()

    override fun getDimAmount() = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogProgrammesBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvOpen.visibility = if (isOpen) View.GONE else View.VISIBLE
        mViewBinding.tvOpen.setOnClickListener {
            callback()
            dismissAllowingStateLoss()
        }

        mViewBinding.tvAdd.setOnClickListener {
            // Caps the list at 15 rows, counted from what the adapter currently holds: with 15
            // rows loaded, a tap only shows a toast and nothing opens.
            if (adapter?.data?.size!! >= 15) {
                ToastHelper.showToast(AppContextHolder.getContext(), "最多添加15条")
                return@setOnClickListener
            }
            // The root stays hidden while AddProgramFragment is on screen and comes back in its
            // callback whatever isRefresh is; only a true isRefresh requests a fresh GetProgram.
            mViewBinding.root.visibility = View.GONE
            AddProgramFragment(false) { isRefresh, _, _ ->
                mViewBinding.root.visibility = View.VISIBLE
                if (isRefresh) {
                    viewModel.handleIntent(
                        ProgramIntent.GetProgram(AppLocalConfig.getUserId())
                    )
                }
            }.show()
        }

        adapter = ProgrammesAdapter()
        mViewBinding.rvProgrammes.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mViewBinding.rvProgrammes.adapter = adapter
        adapter?.addChildClickViewIds(LiveStudioIds.iv_delete)
        // The id is read from data[position] before removeAt, so it belongs to the deleted row;
        // doing the removal first would send the next row's id. When the last row is removed, the
        // empty hint appears without any round trip to the view model.
        adapter?.setOnItemChildClickListener { _, _, position ->
            viewModel.sendIntent(
                ProgramIntent.SetProgram(
                    adapter?.data!![position].programmesId,
                    isAdd = false
                )
            )
            adapter?.removeAt(position)
            if (adapter?.data.isNullOrEmpty()) {
                mViewBinding.tvEmpty.visibility = View.VISIBLE
            }
        }
        // The first load goes through handleIntent, the same call used for a refresh, while
        // deletions go through sendIntent.
        viewModel.handleIntent(
            ProgramIntent.GetProgram(AppLocalConfig.getUserId())
        )
        // 收集Program-State的消息
        viewModel.collectState(lifecycleScope, actionState = {
            if (it is ProgramState.GetProgramState) {
                // Both branches call setList, so an empty result still clears rows shown earlier;
                // only the empty hint's visibility differs.
                if (it.programmes.isEmpty()) {
                    adapter?.setList(it.programmes)
                    mViewBinding.tvEmpty.visibility = View.VISIBLE
                } else {
                    mViewBinding.tvEmpty.visibility = View.GONE
                    adapter?.setList(it.programmes)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = ProgrammesDialog::class.java.simpleName
    }

}
