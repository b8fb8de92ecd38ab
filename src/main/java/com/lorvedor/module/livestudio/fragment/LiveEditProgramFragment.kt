/*
 * Shows a full-screen dialog for editing a list of programmes: removing existing rows and adding a
 * new one built from a title and icon. Deletes send a remove intent to ProgramViewModel and drop
 * the row at once. Adds go in two steps: AddProgramFragment supplies the title and icon id, then
 * the add button sends the intent. The row appears only when the resulting SetProgramState reports
 * a non-zero id. Any change sets the dirty flag, which is handed to the caller's callback when the
 * dialog is dismissed.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.lorvedor.module.livestudio.databinding.FragmentLiveAddProgramBinding
import com.lorvedor.module.livestudio.model.ProgramIntent
import com.lorvedor.module.livestudio.model.ProgramState
import com.lorvedor.module.livestudio.model.ProgramViewModel
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.ToastHelper
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.network.AppResources
import com.talteren.network.bean.studio.LiveProgramBean
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import base.app.context.AppContextHolder

class LiveEditProgramFragment(private val programmes: ArrayList<LiveProgramBean>? = null,private val callBack: (dirty:Boolean) -> Unit = {}) : BaseCenterDialog() {
    private lateinit var mBinding: FragmentLiveAddProgramBinding
    private var programmesAdapter: LiveEditProgrammesAdapter? = null
    // Set by every delete and every SetProgramState, including replies whose programmeId is 0, so
    // the callback can report true when no row changed.
    private var dirty = false
    // Together with programTitle, holds the pending addition chosen in AddProgramFragment; an
    // empty programTitle means nothing is pending.
    private var selectedId = 0
    private var programTitle = ""
    private val viewModel: ProgramViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, LiveStudioStyles.Theme_Black_NotitleBar_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mBinding = FragmentLiveAddProgramBinding.inflate(inflater)
        return mBinding.root
    }

    // Child views are removed before the base teardown runs.
    override fun onDestroyView() {
        (view as? ViewGroup)?.removeAllViews()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        programmesAdapter = LiveEditProgrammesAdapter()
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = programmesAdapter
        }
        programmesAdapter?.run {
            setList(programmes)
            addChildClickViewIds(LiveStudioIds.iv_delete)
            // The row is removed locally without waiting for a reply, so a failed delete still
            // disappears from the list.
            setOnItemChildClickListener { adapter, view, position ->
                dirty = true
                // The id is read before removeAt, while position still points at the tapped row.
                viewModel.sendIntent(ProgramIntent.SetProgram(program = programmesAdapter!!.data[position].programmesId, isAdd = false))
                programmesAdapter?.removeAt(position)
            }
        }
        mBinding.tvCancel.setOnClickListener {
            dismissFragment()
        }
        mBinding.tvEditor.setOnClickListener {
            // The 15-row cap is checked when the editor opens, not when the add is sent: with 14
            // rows the editor opens and one more add is allowed.
            if (programmesAdapter!!.data.size < 15) {
                // The current editor text is passed in as the starting value. Only a successful
                // result replaces the pending title and icon.
                AddProgramFragment(true, mBinding.tvEditor.text.toString(),0){ success, programme, iconId ->
                    if(success){
                        programTitle = programme
                        selectedId = iconId
                        mBinding.tvEditor.setText(programTitle)
                        mBinding.ivAddIcon.run {
                            load(AppResources.getProgramIconUrl(iconId))
                        }
                    }
                }.showDialog()
            } else {
                ToastHelper.instance.show(AppContextHolder.getContext(), "最多添加15条")
            }
        }
        mBinding.btnAdd.setOnClickListener {
            // Without a chosen title, a tap sends nothing and leaves the button enabled.
            if(programTitle.isEmpty()) return@setOnClickListener
            // Stays disabled until a SetProgramState arrives, so repeated taps cannot send the
            // same add twice. Disabled first, as a reply may arrive before sendIntent returns.
            mBinding.btnAdd.isEnabled = false
            viewModel.sendIntent(ProgramIntent.SetProgram(program = programTitle, iconId = selectedId, isAdd = true))
        }
        mBinding.tvConfirm.setOnClickListener {
            dismissFragment()
        }
        // A tap on the root view dismisses the dialog, just like cancel and confirm.
        mBinding.root.setOnClickListener {
            dismissFragment()
        }
        viewModel.collectState(lifecycleScope) {
            when(it){
                is ProgramState.SetProgramState ->{
                    mBinding.btnAdd.isEnabled = true
                    dirty = true
                    // A programmeId of 0 is treated as no row created, so the editor keeps its
                    // text. For example, a reply with id 57 inserts LiveProgramBean(selectedId,
                    // programTitle, 57) at the top and clears the editor.
                    if(it.programmeId != 0){
                        mBinding.tvEditor.setText("")
                        mBinding.ivAddIcon.setImageBitmap(null)
                        // Uses the title and icon held when the reply arrives, not when the
                        // request was sent. selectedId is not reset afterwards.
                        programmesAdapter?.addData(0,LiveProgramBean(selectedId,programTitle,programmesId = it.programmeId))
                        programTitle = ""
                    }
                }
                is JetpackResult.NetError ->{
                    // Re-enabling the button here lets the user retry after a failed request.
                    mBinding.btnAdd.isEnabled = true
                    ToastHelper.instance.show(requireContext(), it.error.errorMsg)
                }
            }
        }
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        // Runs on every dismissal path, so the caller always learns whether the list changed.
        callBack.invoke(dirty)
    }

    private fun dismissFragment() {
        Logger.instance.log("CommendInputDialogFragment", "dismissDialog")
        dismissAllowingStateLoss()
    }

    inner class LiveEditProgrammesAdapter : MyBaseQuickAdapter<LiveProgramBean, BaseViewHolder>(LiveStudioLayouts.item_programmes_edit,
        ArrayList()) {
        override fun convert(holder: BaseViewHolder, item: LiveProgramBean) {
            super.convert(holder, item)
            holder.setText(LiveStudioIds.tv_program, item.title)
            // The audit label is hidden only when audit equals 2 and shown for every other value.
            holder.setGone(LiveStudioIds.tv_audit, item.audit == 2)
            holder.getView<ImageView>(LiveStudioIds.iv_icon).run {
                load(AppResources.getProgramIconUrl(item.iconId))
            }
        }
    }
}
