/*
 * Shows the screen after a private chat ends: the partner passed in the intent supplies the
 * avatar, and the chat duration is shown, then a fresh profile is fetched to fill in name, age and
 * follow state. Reporting goes through UserModel and following through HangUpModel, each with a
 * callback that runs on success; reporting closes the screen, following locks the button. The
 * close icon and back text only finish, while the system back also opens VideoChatListActivity.
 */
package com.qz.video.activity_new

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.databinding.ClientPrivateChatHangUpPageBinding
import com.brivatix.common.util.setDebounceClick
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.model.UserModel
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import com.gyf.immersionbar.ImmersionBar
import com.mvi_model.HangUpModel
import com.qz.video.utils.UserViewUtils

class HangUpBackActivity : BaseActivity<HangUpModel,ClientPrivateChatHangUpPageBinding>() {
    /**
     * The delegate is lazy, so UserModel is created on first use, which happens only in
     * reportUser.
     */
    private val userModelLazy = viewModels<UserModel>()
    private val userModel by userModelLazy
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this call has to
        // precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        mBinding.ivBackClose.setOnClickListener {
            finishOnClick(it)
        }
    }

    override  fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(com.rockingzoo.R.color.transparent)
            .fitsSystemWindows(false).init()
    }

    private fun finishOnClick(it: View) {
        finish()
    }

    /**
     * The screen closes only from the report callback, not on the tap itself.
     */
    private fun reportUser(ENTRY: UserInfoEntity, it: View) {
        userModel.report(ENTRY.name) {
            finish()
        }
    }
    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(ENTRY: UserInfoEntity?) {
        mBinding.blurryImageView.setBlurryImage(ENTRY?.avatar)

        val hangUpNickName = mBinding.tvAnchorNickname
        hangUpNickName?.text = ENTRY?.nickname

        if (ENTRY != null) {
            // Already-followed users get a non-clickable followed label; otherwise the button is
            // made clickable and a tap follows by name.
            if (ENTRY.followed) {
                mBinding.isFollow.isChecked = false
                mBinding.isFollow.setText("已关注")
                mBinding.isFollow.isClickable = false
            } else {
                mBinding.isFollow.isChecked
                mBinding.isFollow.setText("关注")
                //可以点击
                mBinding.isFollow.isClickable = true
                mBinding.isFollow.setOnClickListener {
                    followOnClick(ENTRY,it)
                }
            }
        }
        UserViewUtils.setSexAge(mBinding.tvConnectingAge,ENTRY?.sex,ENTRY?.birthday)
    }

    private fun followOnClick(ENTRY: UserInfoEntity, it: View) {
        // A profile without a name makes the tap do nothing.
        ENTRY.name?.let { followFriend(it) }
    }

    @SuppressLint("CheckResult")
    private fun loadUserInfo(ENTRY: UserInfoEntity) {
        // Runs on the IO scheduler and delivers on the main thread; failures are ignored, so the
        // screen keeps only the data from the intent.
        UserRepository.getUserInfo(ENTRY.name)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity?, Any?>() {
                override fun onSuccess(entity: UserInfoEntity?) {
                    runOnUiThread { bindUserInfo(entity) }
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onFail(e: FailResponse<Any?>?) {}
                override fun onOtherError(throwable: Throwable) {}
            })
    }

    fun followFriend(name: String) {
        // The callback also disables the button, so a completed follow cannot be sent again.
        mViewModel.followUser(name, "") {
            mBinding.isFollow.isChecked = false
            mBinding.isFollow.setText("已关注")
            mBinding.isFollow.isClickable = false
            mBinding.isFollow.isEnabled = false
        }
    }

    override fun initView() {
        // The non-null cast throws if the extra is missing or of another type, so the screen
        // cannot open without it.
        val mLiveSoloEntry =
            intent.getSerializableExtra("mLiveSoloEntry") as UserInfoEntity

        val chatTime = intent.getStringExtra("chatTime")
        // A missing or empty chatTime shows the unknown label instead of a duration.
        if (!TextUtils.isEmpty(chatTime)) {
            mBinding.tvChatTime?.text = "聊天时长 $chatTime"
        } else {
            mBinding.tvChatTime?.text = "聊天时长 未知"
        }
        UserViewUtils.loadHeadImage(mContext, mLiveSoloEntry.avatar, mBinding.hangUpHead)
        loadUserInfo(mLiveSoloEntry)
        //举报点击
        mBinding.tvReport.setOnClickListener {
            reportUser(mLiveSoloEntry,it)
        }
        //返回点击
        mBinding.backTv.setDebounceClick {
            finish()
        }
    }

    /**
     * Unlike the on-screen close and back controls, system back also opens the chat list before
     * finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, VideoChatListActivity::class.java)
        startActivity(intent)
        finish()
    }
}
