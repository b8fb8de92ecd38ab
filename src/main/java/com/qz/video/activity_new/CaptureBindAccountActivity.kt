/*
 * Lets the user link a capture account: the screen starts with either the bind form or a
 * description read from a bundled asset, then asks the view model for existing account info. Three
 * view-model live values drive the screen. Account info shows the bound-account group, an unbound
 * signal shows the description, and a bind success triggers a reload whose result comes back
 * through the account-info observer. The three groups groupBind, groupDesc and groupBinded are
 * toggled by hand, so each handler sets every visibility it depends on.
 */
package com.qz.video.activity_new

import android.content.Context
import android.view.View
import com.lorvedor.module.livestudio.util.TextFormatUtils
import com.brivatix.live.beauty.effect.utils.ToastUtils
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.bean.CaptureAccountInfoEntity
import com.qz.video.home.HomePageViewModel
import com.qz.video.utils.UserViewUtils
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class CaptureBindAccountActivity :
    BaseActivity<HomePageViewModel, com.gartelor.tree.databinding.ActivityCaptureBindAccountBinding>() {

    override fun initObserver() {
        mViewModel.captureAccountInfo.observe(this) {
            showBoundAccount(it)
        }
        mViewModel.captureUnbound.observe(this) {
            showDescGroup(it)
        }
        mViewModel.bindSuccess.observe(this) {
            reloadAccountInfo(it)
        }
    }

    override fun initData() {
        mViewModel.loadCaptureAccountInfo()
    }

    override fun initListener() {
        mBinding.tvGoBind.setOnClickListener {
            showBindGroup(it)
        }
        mBinding.tvBind.setOnClickListener {
            submitBind(it)
        }
        mBinding.toolBar.setOnLeftButtonClickListener {
            finish()
        }
        mBinding.tvBindChange.setOnClickListener {
            showRebindGroup(it)
        }
    }

    override fun initView() {
        // The extra defaults to false, so an intent without it shows the description; the load
        // started in initData can later replace either group through the observers.
        val isBind = intent.getBooleanExtra("isBind", false)
        if (isBind) {
            mBinding.groupBind.visibility = View.VISIBLE
        } else {
            mBinding.groupDesc.visibility = View.VISIBLE
            mBinding.tvContent.text = TextFormatUtils.format(readCaptureDesc(mContext))
        }
    }

    private fun showRebindGroup(view: View) {
        mBinding.groupBind.visibility = View.VISIBLE
        mBinding.groupDesc.visibility = View.GONE
        mBinding.groupBinded.visibility = View.GONE
    }

    private fun submitBind(view: View) {
        // Checks run in order, so an empty ID stops before the password is looked at; text is sent
        // untrimmed, so whitespace alone passes both checks.
        if (mBinding.etPhone.length() == 0) {
            ToastUtils.show("请输入要绑定账号的ID")
            return
        }
        if (mBinding.etPwd.length() == 0) {
            ToastUtils.show("请输入绑定账号的密码")
            return
        }
        mViewModel.bindCaptureAccount(mBinding.etPhone.text.toString(), mBinding.etPwd.text.toString())
    }

    private fun showBindGroup(view: View) {
        mBinding.groupBind.visibility = View.VISIBLE
        mBinding.groupDesc.visibility = View.GONE
    }

    /**
     * The value is ignored: any emission, true or false, starts a reload, whose result arrives
     * through captureAccountInfo.
     */
    private fun reloadAccountInfo(value: Boolean?) {
        mViewModel.loadCaptureAccountInfo()
    }

    private fun showDescGroup(value: Boolean?) {
        mBinding.groupBind.visibility = View.GONE
        mBinding.groupDesc.visibility = View.VISIBLE
        // The asset is read only if initView left the text empty, so a screen opened in
        // description mode is not read twice.
        if (mBinding.tvContent.text.isNullOrEmpty()) {
            mBinding.tvContent.text = TextFormatUtils.format(readCaptureDesc(mContext))
        }
    }

    /**
     * captureUserInfo may be null, in which case the avatar URL, nickname and name passed on are
     * all null.
     */
    private fun showBoundAccount(entity: CaptureAccountInfoEntity) {
        mBinding.groupBind.visibility = View.GONE
        mBinding.groupDesc.visibility = View.GONE
        mBinding.groupBinded.visibility = View.VISIBLE

        UserViewUtils.loadAvatar(mContext, entity.captureUserInfo?.logoUrl, mBinding.ivAvatar)
        mBinding.tvUsername.text = entity.captureUserInfo?.nickname
        mBinding.tvUserId.text = String.format(
            getString(com.rockingzoo.R.string.id_pre),
            entity.captureUserInfo?.name
        )
    }

    /**
     * Lines are appended without separators, so line breaks in the asset are lost; any failure,
     * including a null context reaching the forced unwrap, prints the stack trace and yields an
     * empty string.
     */
    private fun readCaptureDesc(context: Context?): String {
        var isS: InputStream? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        try {
            // Reads the bundled description text from assets line by line
            val sb = StringBuffer()
            var line: String?
            isS = context?.getAssets()?.open("zcamera_capture_desc.txt")
            isr = InputStreamReader(isS!!)
            br = BufferedReader(isr)
            while ((br.readLine().also { line = it }) != null) {
                sb.append(line)
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            isS?.close()
            isr?.close()
            br?.close()
        }
        return ""
    }
}
