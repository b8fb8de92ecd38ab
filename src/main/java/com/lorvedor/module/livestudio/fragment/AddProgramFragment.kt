/*
 * Shows a bottom dialog where the user types a program text and picks an icon from a horizontal
 * list, then either hands the result straight back or submits it through ProgramViewModel. Once
 * the view exists, a layout listener is attached to the activity's decor view after a 200 ms delay
 * and the keyboard is opened. Each layout pass then measures the keyboard: its first appearance
 * sizes a spacer panel, and its later closing dismisses the dialog. Every path out goes through
 * dismissDialog, and onDismissed passes the sent flag, the last trimmed text and the selected icon
 * id to callBack.
 */
package com.lorvedor.module.livestudio.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.lorvedor.module.livestudio.databinding.FragmentAddProgramBinding
import com.lorvedor.module.livestudio.model.ProgramIntent
import com.lorvedor.module.livestudio.model.ProgramState
import com.lorvedor.module.livestudio.model.ProgramViewModel
import com.lorvedor.module.livestudio.util.InputLimitWatcher
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.ToastHelper
import com.brivatix.resources.bean.ProgramIcon
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.AppResources
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The constructor values live only in fields, so callBack receives the outcome when the dialog is
 * dismissed, and inLiveRoom decides whether sending skips the view model.
 */
class AddProgramFragment(
    private val inLiveRoom: Boolean = true,
    private val lastProgram: String = "",
    private val lastIconId: Int = 0,
    private val callBack: (sent: Boolean, content: String, iconId: Int) -> Unit = { _, _, _ -> }
) :
    BaseBottomDialog() {
    // Dims the content behind the dialog to 40% darkness.
    override fun getDimAmount(): Float? {
        return 0.4f
    }

    // The view model is scoped to this fragment, so its state stream ends with the dialog.
    private val viewModel by viewModels<ProgramViewModel>()

    /**
     * 收起虚拟键盘
     */
    private fun hideKeyboard(text: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            text.windowToken,
            0
        ) //隐藏键盘
    }

    /**
     * 关闭弹窗
     */
    override fun dismissDialog() {

        Logger.instance.log("CommendInputDialogFragment", "dismissDialog")
        hideKeyboard(binding.etEditor, requireContext())
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The program and callback are kept only in fields; close a recreated, empty dialog.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
        setStyle(
            STYLE_NORMAL,
            LiveStudioStyles.Theme_Black_NotitleBar_FullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // To make the keyboard push up the interface
        dialog?.apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        binding = FragmentAddProgramBinding.inflate(inflater)
        return binding.root
    }

    // The listener is registered on the activity's decor view, which outlives this dialog, so it
    // is detached here before the view is torn down.
    override fun onDestroyView() {
        (view as? ViewGroup)?.removeAllViews()
        // 内存泄露，界面关闭，监听也需要移除
        requireActivity().window
            .decorView
            .removeOnLayoutChangeListener(layoutChangeListener)
        super.onDestroyView()
    }

    /**
     * 监听布局变化，检测键盘的弹出与收起
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChange(
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }

    /**
     * 键盘控制
     */
    private fun getNavigationBarHeight(context: Context): Int {
        // Looks up the system dimension by name; if the resource is absent the id is 0 and the
        // method returns 0.
        var result = 0
        val resourceId: Int =
            context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 键盘控制
     */
    private fun getSoftInputHeight(): Int {
        val screenHeight: Int
        val r = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(r) //应用程序的可用高度
        screenHeight =
            requireActivity().window.decorView.rootView.height //整个界面的高度
        // The decor view's full height minus the bottom of the visible frame, e.g. 2400 - 1400 =
        // 1000 px, which still includes the navigation bar.
        var softInputHeight = screenHeight - r.bottom
        // the softInputHeight contains the height of the navigation bar (if has)
        if (hasNavigationBar(requireActivity())) {
            // Continuing the example, with a 126 px navigation bar the result is 1000 - 126 = 874
            // px.
            softInputHeight -= getNavigationBarHeight(requireActivity())
        }
        // A negative value is only logged and returned unchanged, so onLayoutChange treats it as a
        // hidden keyboard.
        if (softInputHeight < 0) {
            com.youth.banner.util.LogUtils.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!")
        }
        return softInputHeight
    }

    /**
     * 检查是否有底部栏
     */
    private fun hasNavigationBar(activity: Activity): Boolean {
        // A missing, GONE or INVISIBLE navigation bar background counts as no bar, so its height
        // is not subtracted.
        val view = activity.findViewById<View>(android.R.id.navigationBarBackground) ?: return false
        return view.visibility != View.GONE && view.visibility != View.INVISIBLE
    }

    /**
     * 键盘控制
     */
    private var panelHeight = 0//记录面板的高度

    //上一次键盘的高度
    private var lastKeyboardHeight = 0

    /**
     * 根据键盘高度调整面板，键盘收起时关闭弹窗
     */
    private fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The root height serves only as the threshold: a keyboard must be taller than a quarter
        // of it, e.g. 874 > 2400 / 4 = 600, to count as shown.
        val screenHeight: Int = requireActivity().window
            .decorView
            .rootView.height

        //获取键盘的高度,window中的可视区的高度的确是不准确的，因为它还含有控制栏等等的高度，
        //但是用来计算键盘的高度就没多大影响了
        val keyboardHeight: Int = getSoftInputHeight()
        Logger.instance.log("CommendInputDialogFragment", "heightDifference=$keyboardHeight")

        if (keyboardHeight > screenHeight / 4) {//用户当前已弹出键盘
            lifecycleScope.launch {
                // The panel is sized once, on the first shown measurement, so later keyboard
                // height changes do not resize it.
                if (panelHeight == 0) {//第一次弹出键盘需要初始化
                    panelHeight = keyboardHeight
                    binding.kpSwitchFsPanelFrameLayout.visibility = View.VISIBLE
                    (binding.kpSwitchFsPanelFrameLayout.layoutParams as ConstraintLayout.LayoutParams).height =
                        panelHeight
                    // Reassigning the same params object makes the view apply the new height and
                    // lay itself out again.
                    binding.kpSwitchFsPanelFrameLayout.layoutParams =
                        binding.kpSwitchFsPanelFrameLayout.layoutParams
                }
            }
        } else if (panelHeight > 0) {//用户当前未弹出键盘
            // Dismisses only when the previous pass measured a positive height, so repeated layout
            // passes with the keyboard hidden do not call dismissDialog again.
            if (lastKeyboardHeight > 0) {
                //键盘已收起,关闭弹窗
                dismissDialog()
            }
        }
        lastKeyboardHeight = keyboardHeight
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clConsoleOne.visibility = View.GONE
        binding.clConsole.visibility = View.VISIBLE
        if (lastProgram.isNotEmpty()) {
            // The text watcher is attached further down, so setText here does not trigger it, and
            // the button has to be enabled by hand.
            binding.btnAdd.isEnabled = true
            binding.etEditor.setText(lastProgram)
            binding.etEditor.setSelection(lastProgram.length)
        }
        adapter = ProgramAddAdapter()
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(context)
                    .apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = this@AddProgramFragment.adapter
        }

        // XXX step #1: build data
        val list = AppResources.instance.getProgramIcons()
        // The icon list may be null or empty; if so nothing is preselected and selectedIconId
        // stays 0.
        if (list != null && list.isNotEmpty()) {
            // default select
            selectedIconId = list[0].iconId
            list[0].selected = true
        }
        adapter?.setList(list)

        // XXX step #2: bind actions
        adapter?.setOnItemClickListener { baseQuickAdapter, parent, position ->
            onItemClick(
                baseQuickAdapter, parent,
                position
            )
        }
        binding.btnAdd.setOnClickListener { onSendClick(it) }
        // The watcher is given a limit of 20 and the editor. The override below only enables the
        // button and colors its text according to whether the field is empty.
        binding.etEditor.addTextChangedListener(object : InputLimitWatcher(
            20,
            binding.etEditor
        ) {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    binding.btnAdd.isEnabled = false
                    binding.btnAdd.setTextColor(Color.parseColor("#333333"))
                } else {
                    binding.btnAdd.isEnabled = true
                    binding.btnAdd.setTextColor(Color.parseColor("#ffffff"))
                }
            }
        })
        binding.root.setOnClickListener { onRootClick(it) }
        binding.viewClick.setOnClickListener { onViewClick(it) }

        // Layout passes during the first 200 ms are not measured. The keyboard is requested right
        // after the listener is attached, so the listener sees it open.
        lifecycleScope.launch {
            delay(200)
            requireActivity().window
                .decorView
                .addOnLayoutChangeListener(layoutChangeListener)
            showKeyboard(binding.etEditor, requireContext())
        }
        // XXX step #3: network send
        binding.etEditor.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // callOnClick runs the click listener even when btnAdd is disabled, so the
                // empty-text check in onSendClick is what stops a Done press on a blank field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // send text
                    binding.btnAdd.callOnClick()
                    return true
                }
                return false
            }
        })
        // A successful SetProgramState closes the dialog as sent. A NetError re-enables the button
        // and shows the error message so the user can retry.
        viewModel.observeState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                if (value is ProgramState.SetProgramState) {
                    sent = true
                    binding.etEditor.setText("")
                    dismissDialog()
                } else if (value is JetpackResult.NetError) {
                    binding.btnAdd.isEnabled = true
                    ToastHelper.instance.show(requireContext(), value.error.errorMsg)
                }
            }
        })
    }

    /**
     * 展示虚拟键盘并获取焦点
     */
    private fun showKeyboard(text: EditText, context: Context) {
        text.isFocusable = true //设置输入框可聚集
        text.isFocusableInTouchMode = true //设置触摸聚焦
        text.requestFocus() //请求焦点
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus must be requested first, because showSoftInput acts on the view that has focus.
        imm.showSoftInput(text, InputMethodManager.SHOW_FORCED) //显示虚拟键盘
    }

    /**
     * XXX root views
     */
    private fun onRootClick(v: View) {
        // Taps on the root or on viewClick both close the dialog, which also hides the keyboard.
        dismissDialog()
    }

    private fun onViewClick(it: View) {
        dismissDialog()
    }

    private lateinit var binding: FragmentAddProgramBinding
    private var adapter: ProgramAddAdapter? = null
    // Set to true only after a send succeeds, in the live room or on SetProgramState, and read
    // only in onDismissed.
    private var sent = false // 是否已提交节目
    // Holds the trimmed text of the last send attempt; it stays empty if the user never pressed
    // send.
    private var editorText = ""
    private var selectedIconId = 0

    /**
     * XXX recycler actions
     */
    private fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        parent: View?,
        position: Int
    ) {
        // The selection is stored by icon id rather than by position. Every item's selected flag
        // is then recomputed against it, so items sharing that id are all marked.
        selectedIconId =
            adapter?.data!!.get(position).iconId
        adapter?.data?.forEach { icon -> icon.selected = selectedIconId == icon.iconId }
        // A full refresh is needed because the previously selected row must redraw its unselected
        // state as well.
        adapter?.notifyDataSetChanged()
    }

    /**
     * XXX send actions
     */
    private fun onSendClick(it: View) {
        // Surrounding whitespace is trimmed before the check, so a field of only spaces sends
        // nothing.
        editorText = binding.etEditor.text.toString().trim()
        if (editorText.isEmpty()) {
            return  // do nothing
        }
        // In the live room nothing is sent to the network; the text and icon reach the caller only
        // through callBack on dismissal.
        if (inLiveRoom) {
            sent = true
            binding.etEditor.setText("")
            dismissDialog()
        } else {
            // btnAdd stays disabled until a NetError re-enables it; on success the dialog
            // closes. Disabled first, as a reply may arrive before dispatchIntent returns.
            binding.btnAdd.isEnabled = false
            viewModel.dispatchIntent(ProgramIntent.SetProgram(editorText, selectedIconId, true))
        }
    }

    // Runs on every dismissal, whether after a send or after a tap outside, with sent telling the
    // caller which case applies.
    override fun onDismissed() {
        super.onDismissed()
        callBack(sent, editorText, selectedIconId)
    }

    inner class ProgramAddAdapter :
        MyBaseQuickAdapter<ProgramIcon, BaseViewHolder>(
            LiveStudioLayouts.item_program_add,
            ArrayList<ProgramIcon>()
        ) {
        /**
         * Each bind sets the row's selected state, which the layout can style, and enqueues a Coil
         * load of the icon url into the ImageView.
         */
        override fun convert(helper: BaseViewHolder, item: ProgramIcon) {
            super.convert(helper, item)
            helper.getView<RelativeLayout>(LiveStudioIds.rl_root).isSelected =
                item.selected
            val ivIcon = helper.getView<ImageView>(LiveStudioIds.iv_icon)
            val url = item.url
            Coil.imageLoader(ivIcon.context).enqueue(
                ImageRequest.Builder(ivIcon.context)
                    .data(url).target(ivIcon).build()
            )
        }
    }
}
