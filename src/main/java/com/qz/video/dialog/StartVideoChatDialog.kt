/*
 * Shows a bottom sheet that asks the user to start a paid one-to-one video chat with the person
 * described by a SoloEntity. The companion show() puts the entity into the fragment arguments, and
 * onViewCreated reads it back. It then fills in the avatar, status, live badge, age, mood and
 * price, and wires up the hint icon and the confirm button. The hint opens a popup stating the
 * per-minute rate. Confirm checks the other side's status and the ticket checkbox before it opens
 * the waiting-call screen and dismisses the sheet. The binding is set in onCreateView, so every
 * handler relies on the view having been created.
 */
package com.qz.video.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import coil.load
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.dialog.SoloNotAllowedTicketDialog
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.module.livestudio.view.popup.CommonPopupWindow
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.roundCorners
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.dp
import com.brivatix.ui.dialog.BaseBottomDialog
import com.gartelor.tree.databinding.DialogLayoutStartVideoChatBinding
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.bean.SoloEntity
import com.qz.video.activity.version_new.NewLiveWaitingCallActivity
import com.qz.video.app.YZBApplication
import com.rockingzoo.R
import com.obtavo.app_base.lifecycle.ActivityStack

class StartVideoChatDialog : BaseBottomDialog() {

    private lateinit var binding: DialogLayoutStartVideoChatBinding

    companion object {

        /**
         * With no manager given, the dialog attaches to the activity at the top of the stack, and
         * that activity must be an AppCompatActivity for the cast to pass. In both branches the
         * class's simple name is the fragment tag.
         */
        fun show(
            manager: FragmentManager? = null,
            videoChatEntity: SoloEntity,
        ) {
            val dialog = StartVideoChatDialog()
            val bundle = Bundle()
            // This key must match the one read in onViewCreated, because a missing entity makes
            // the dialog dismiss itself.
            bundle.putSerializable("key_video_chat_entity", videoChatEntity)
            dialog.arguments = bundle

            if (manager == null) {
                val topActivity =
                    ActivityStack.getInstance().getTopActivity() as AppCompatActivity
                dialog.show(topActivity.supportFragmentManager, StartVideoChatDialog::class.java.simpleName)
            } else {
                dialog.show(
                    manager,
                    StartVideoChatDialog::class.java.simpleName
                )
            }

        }
    }


    /**
     * Called by the popup builder's view listener once the popup layout has been inflated, and the
     * popup parameter goes unused here.
     */
    private fun bindLogicDescription(
        entity: SoloEntity,
        contentView: View,
        popup: CommonPopupWindow,
    ) {
        val descriptionView = contentView.findViewById<TextView>(R.id.tv_video_chat_logic_description)
        descriptionView.roundCorners(5.dp, Orientation.ALL)

        // The text quotes the entity's price as coins per minute and says that a partial minute is
        // billed as a whole one.
        descriptionView.text = "当前视频聊天：${entity.price}金币/分钟,未满1分钟按1分钟算"
    }

    private fun onHintClick(entity: SoloEntity, v: View) {
        showLogicDescription(entity)
    }



    /**
     * Only status 1 counts as available, and any other value shows a busy toast and stops here.
     */
    private fun onConfirmClick(entity: SoloEntity, view: View) {
        if (entity.status != 1) {
            ToastUtil.showToast(view.context,"对方忙碌中，请稍后再试...")
            return
        }
        // When the other side does not accept tickets but the user ticked the ticket box, a
        // SoloNotAllowedTicketDialog is shown instead of calling at once. Its callback clears the
        // box and then repeats the launch below, so the acceptTicket extra sent from there is
        // always "0".
        if (entity.acceptTicket==0&&binding.checkTicket.isChecked){

            SoloNotAllowedTicketDialog {
                binding.checkTicket.isChecked = false
                val app = YZBApplication.getInstance()
                if (!app.isForeground()) {
                    dismiss()
                    view.context.startActivity(
                        Intent(getContext(), NewLiveWaitingCallActivity::class.java).apply {
                            putExtra("data", entity)
                            putExtra("acceptTicket",if (binding.checkTicket.isChecked) "1" else "0")
                        }
                    )
                }


            }.showDialog()
            // Returning here keeps the direct launch below from also running while the ticket
            // dialog is open.
            return
        }

            // The waiting-call screen is started, and this sheet dismissed, only when
            // YZBApplication reports that the app is not in the foreground. Otherwise the click
            // has no further effect.
            val app = YZBApplication.getInstance()
            if (!app.isForeground()) {
                dismiss()
                view.context.startActivity(
                    Intent(getContext(), NewLiveWaitingCallActivity::class.java).apply {
                        putExtra("data", entity)
                        // The checkbox state goes out as the string "1" or "0", not as a boolean.
                        putExtra("acceptTicket",if (binding.checkTicket.isChecked) "1" else "0")
                    }
                )
            }





    }

    /**
     * A new popup is built on every hint click and anchored to the question-mark icon, with -4 dp
     * passed as the last offset argument.
     */
    private fun showLogicDescription(entity: SoloEntity) {
        val popup = CommonPopupWindow.create(binding.root.context) // 获取弹窗Builder
            .setContentView(R.layout.popup_layout_video_chat_logic_description)
            .setOnViewListener { contentView, popup ->
                bindLogicDescription(entity, contentView, popup)
            }
            .build() // 构建popup

        popup.showAtAnchorView(
            binding.ivVideoChatQuestionHint,
            1,
            0,
            0,
            (-4).dp
        )

    }

    /**
     * Makes the window full width and only as tall as its content, pins it to the bottom, dims
     * what lies behind it by half and uses the bottom animation style. The decor padding is
     * cleared so the sheet reaches the screen edges.
     */
    override fun setupWindow(window: Window) {

        super.setupWindow(window)
        // When there is no context yet, the window keeps only the base class's setup.
        context?.resources?.displayMetrics ?: return

        window.run {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.horizontalMargin = 0f
            lp.dimAmount = 0.5f
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.AnimBottom
            attributes = lp
            this.decorView.setPadding(0, 0, 0, 0)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogLayoutStartVideoChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null both for a missing argument and for a value of another type.
        // Either case closes the dialog before any view is bound.
        val entity = arguments?.getSerializable("key_video_chat_entity") as? SoloEntity
        if (entity == null) {
            dismiss()
            return
        }


        binding.layoutContentContainer.roundCorners(12.dp, Orientation.TOP_LEFT_RIGHT)


        binding.ivVideoChatQuestionHint.setOnClickListener {
            onHintClick(entity, it)
        }
        binding.tvConfirm.setOnClickListener(ClickListener {
            onConfirmClick(entity , it)
        })

        // Coil crops the avatar to a circle and shows the default portrait while it loads and if
        // it fails.
        binding.ivAvatar.load(entity.logoUrl){
            placeholder(R.mipmap.somebody)
            error(R.mipmap.somebody)
            transformations(coil.transform.CircleCropTransformation())
        }
        // This uses the same rule as onConfirmClick: status 1 is shown as idle and every other
        // value as busy, each with its own dot colour.
        if (entity.status==1){
            binding.tvVideoChatStatus.text = "空闲"
            binding.ivVideoChatStatusPointHint.setBackgroundColor(Color.parseColor("#ff3dde75"))
        }else{
            binding.tvVideoChatStatus.text = "忙碌"
            binding.ivVideoChatStatusPointHint.setBackgroundColor(Color.parseColor("#ffffbc04"))
        }

        if (entity.living) {
            // The animated living badge is loaded only while the person is live, and otherwise its
            // container is removed from the layout.
            val requestBuilder = Glide.with(view.context).asGif().load(R.drawable.ic_attention_living)
            requestBuilder.into(binding.livingImg)
            binding.layoutLiveStatusContainer.visibility = View.VISIBLE
        } else {
            binding.layoutLiveStatusContainer.visibility = View.GONE
        }
        binding.tvNickName.text = entity.nickname
        // A missing birthday is passed to TimeUtils.getAge as "0".
        binding.tvAge.text = TimeUtils.getAge(entity.birthday?:"0").toString()

        // Gender is matched case-insensitively, so "Male" and "MALE" both get the boy badge. Null
        // or any other value clears the background.
        when (entity.gender?.lowercase()) {
            "male" -> {
                binding.tvAge.setBackgroundResource(R.drawable.personal_icon_boy_with_age)
            }

            "female" -> {
                binding.tvAge.setBackgroundResource(R.drawable.personal_icon_girl_with_age)
            }

            else -> {
                binding.tvAge.setBackgroundResource(0)
            }
        }

        // Both null and empty signatures show the placeholder text instead of the prefixed mood
        // line.
        if (TextUtils.isEmpty(entity.signature)){
            binding.tvMoodDescription.text = "Ta还没有发布心情哦"
        }else{
            binding.tvMoodDescription.text = "今日心情：${entity.signature}"
        }
        binding.tvPrice.text = "${entity.price}"

    }

}
