/*
 * Shows a bottom-anchored sheet that lets an anchor kick a viewer out of a live session for a
 * number of minutes, for the current live only, or permanently. The constructor sets up the window
 * and wires all seven controls to onClick. onClick checks the minute field and passes the chosen
 * type code to kick. kick sends mAnchorName, mTargetName and vid through AnchorManagerModel; its
 * callback closes the sheet and maps the result code to a toast or a follow-up KickedOutDialog.
 * kickTimeMinutes is read back from the text field before each +/- step, so typed input and the
 * buttons stay in step.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.brivatix.common.util.NumberUtils as NumberUtil
import com.brivatix.commen.util.ClickUtil
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ToastUtil
import com.talteren.network.model.AnchorManagerModel

/**
 * The JvmOverloads constructor lets Java callers leave out trailing names; all three default to
 * empty strings and go unchanged into the kick request.
 */
class KickOutUserDialog @JvmOverloads constructor(
        context: Context,
        private val mAnchorName: String = "",
        private val mTargetName: String = "",
        private val vid: String = ""
) : Dialog(context, LiveStudioStyles.NoTitle_Dialog), View.OnClickListener {

    /**
     * Last minute count written to the field; it starts at 1 and is reloaded from the field on
     * each +/- press, so typed edits are kept.
     */
    private var kickTimeMinutes = 1
    /**
     * Built on first use in kick, so a sheet that is only opened and cancelled never creates the
     * model.
     */
    val anchorManagerModel: AnchorManagerModel by lazy {
        AnchorManagerModel()
    }

    init {
        setContentView(LiveStudioLayouts.live_dialog_kickout_somebody_layout)
        window?.apply {
            setWindowAnimations(LiveStudioStyles.Dialog_Anim_Slide)

            // The window attributes are read, changed and assigned back so the new layout takes
            // effect: full width, content height, pinned to the bottom edge.
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            attributes = layoutParams
        }
        // Tapping outside or pressing back closes the sheet without sending any request.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initViews()
    }

    private fun initViews() {
        findViewById<EditText>(LiveStudioIds.text_input_time).apply {
            // Shows the starting count and puts the cursor after it, so typed digits are appended.
            setText("" + kickTimeMinutes)
            setSelection(text.toString().length)
        }
        findViewById<AppCompatTextView>(LiveStudioIds.kick_btn_cancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(LiveStudioIds.kick_btn_confirm).setOnClickListener(this)
        findViewById<AppCompatTextView>(LiveStudioIds.kick_forever).setOnClickListener(this)
        findViewById<AppCompatTextView>(LiveStudioIds.kick_this_live).setOnClickListener(this)
        findViewById<AppCompatCheckedTextView>(LiveStudioIds.select_kick_time).setOnClickListener(this)
        findViewById<AppCompatImageView>(LiveStudioIds.iv_kick_time_reduce).setOnClickListener(this)
        findViewById<AppCompatImageView>(LiveStudioIds.iv_kick_time_add).setOnClickListener(this)
    }

    // type: "1" kicks for the given time, "2" for this live only, "3" forever
    private fun kick(type: String, time: String) {
        // The callback closes the dialog first, whatever the result, then logs it; only the listed
        // codes give feedback, and any other code closes silently. Example: an "E_VIP_LEVEL" reply
        // opens KickedOutDialog with 1 and the server message.
        anchorManagerModel.kickOutUser(mAnchorName, mTargetName, vid, type, time) {
            dismiss()
            LogUtil.log("kickout", it.toString())
            when (it.code) {
                "ok" -> {
                    ToastUtil.showToast(context, LiveStringRes.operate_success)
                }
                "E_KICKED_OUT_FAIL", "E_IMAGE_ADVANCE_LIMIT" -> {
                    ToastUtil.showMessage(context, it.message)
                }
                "E_VIP_LEVEL" -> {
                    KickedOutDialog(context, 1, it.message).show()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Returns early when ClickUtil reports the press as too quick, which keeps a double tap on
        // confirm from sending two requests.
        if (ClickUtil.instance.isFastClick()) return
        when (v.id) {
            LiveStudioIds.kick_btn_cancel -> {
                dismiss()
            }
            LiveStudioIds.kick_btn_confirm -> {
                // A timed kick needs the checkbox ticked, and the value must be 1 to 999. Example:
                // 30 sends kick("1", "30"), while 0 or 1000 only shows a notice.
                if (findViewById<AppCompatCheckedTextView>(LiveStudioIds.select_kick_time).isChecked) {
                    val time = NumberUtil.parseInt(findViewById<EditText>(LiveStudioIds.text_input_time).text.toString())
                    if (time > 0) {
                        if (time <= 999) {
                            kick("1", "$time")
                        } else {
                            ToastUtil.showToast(context, LiveStringRes.kick_notice_input_time3)
                        }
                    } else {
                        ToastUtil.showToast(context, LiveStringRes.kick_notice_input_time2)
                    }
                } else {
                    ToastUtil.showToast(context, LiveStringRes.kick_notice_select_time)
                }
            }
            LiveStudioIds.kick_forever -> {
                kick("3", "")
            }
            LiveStudioIds.kick_this_live -> {
                kick("2", "")
            }
            LiveStudioIds.select_kick_time -> {
                // Only flips the checkbox; confirm reads its state later.
                findViewById<AppCompatCheckedTextView>(LiveStudioIds.select_kick_time).toggle()
            }
            LiveStudioIds.iv_kick_time_reduce -> {
                // Rereads the field so a typed value is the base; the floor is 1, so pressing
                // minus at 1 changes nothing.
                kickTimeMinutes = NumberUtil.parseInt(findViewById<EditText>(LiveStudioIds.text_input_time).text.toString())
                if (kickTimeMinutes > 1) {
                    kickTimeMinutes--
                    findViewById<EditText>(LiveStudioIds.text_input_time).apply {
                        setText("" + kickTimeMinutes)
                        setSelection(text.toString().length)
                    }
                }
            }
            LiveStudioIds.iv_kick_time_add -> {
                // There is no cap here: 999 becomes 1000, which confirm then rejects with the
                // over-limit notice.
                kickTimeMinutes = NumberUtil.parseInt(findViewById<EditText>(LiveStudioIds.text_input_time).text.toString())
                kickTimeMinutes++
                findViewById<EditText>(LiveStudioIds.text_input_time).apply {
                    setText("" + kickTimeMinutes)
                    setSelection(text.toString().length)
                }
            }
        }
    }

    companion object {

    }
}
