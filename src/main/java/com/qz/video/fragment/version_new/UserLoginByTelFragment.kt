/*
 * Runs a phone-number and SMS-code login screen. The get-code button checks the number as a
 * mainland number and asks the verification-code view model to send a code. The SMS LiveData then
 * starts the countdown and stores the SMS entity, which login needs. The login click checks the
 * inputs and the agreement checkbox, then calls loginBySms with the SMS id, the code and a user
 * name built from the country prefix and the phone. On a successful result the activity is
 * finished. finishOnLogin, set by newInstance, changes both the header and what the switch button
 * does.
 */
package com.qz.video.fragment.version_new

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.LoadingDialog
import com.gartelor.tree.databinding.FragmentLoginByTelBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.bean.SMSEntity
import com.talteren.network.bean.login.LoginProblemWrapperEntity
import com.qz.video.dialog.AppPrivacyNoticeDialog
import com.qz.video.dialog.LoginProblemHelperHintDialog
import com.qz.video.livedata.viewmodel.SplashModel
import com.qz.video.livedata.viewmodel.login.LoginByVerificationCodeViewModel
import com.qz.video.livedata.viewmodel.login.LoginViewModel
import com.qz.video.mvp.activity.user.UserLoginByPswdActivity
import com.obtavo.app_base.BaseApplication
import com.wang.avi.R
import shared.core.common.api.ApiConstants
import lib.video.base.cache.AppCache

class UserLoginByTelFragment : BaseFragment<LoginByVerificationCodeViewModel, FragmentLoginByTelBinding>() {
    /**
     * 登录问题提示
     */
    private var loginProblem: LoginProblemWrapperEntity? = null

    /**
     * 发送验证码后返回的短信信息
     */
    private var smsEntity: SMSEntity? = null

    /**
     * 为true时显示返回按钮和标题，切换到密码登录时关闭当前页面
     */
    private var finishOnLogin = false
    /**
     * 进度条对话框
     */
    private val loadingDialog by lazy {
        // Created on first use. requireContext() throws if the fragment is not attached at that
        // moment.
        LoadingDialog(requireContext())
    }

    override fun initView() {
        //埋点
        BuriedPointCache.recordClickPoint(4)
        // When opened as a standalone page, the logo is swapped for a back arrow and the SMS
        // title.
        if (finishOnLogin) {
            mBinding.loginLogoIv.visibility = View.GONE
            mBinding.loginLogoTv.visibility = View.GONE
            mBinding.tvSmsTitle.visibility = View.VISIBLE
            mBinding.ivBack.visibility = View.VISIBLE
        }
        // Pre-fills the number that the login-result observer saved after the last successful
        // login.
        mBinding.newRegisterPhone.setText(AppLocalConfig.getLastLoginPhoneNumber() ?: "")
    }


    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            onBackClick()
        }
        mBinding.tvLoginProblem.setOnClickListener(this::onProblemClick)
        mBinding.tvLoginSwitch.setOnClickListener(this::onSwitchClick)
        mBinding.newRegisterPhone.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The clear button is shown only while the field has text, so clearing the field
                // hides it again.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        mBinding.newRegisterClearPhoneNumber.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            })
        }
        //清空输入的手机号和验证码
        mBinding.newRegisterClearPhoneNumber.setOnClickListener {
            // Clears the code first. Clearing the phone field then fires the watcher, which hides
            // this button.
            mBinding.newRegisterVerifyCode.setText("")
            mBinding.newRegisterPhone.setText("")
        }
        mBinding.newRegisterGetVerifyCode.setOnClickListener {
            val phone = mBinding.newRegisterPhone.text.toString()
            if (phone.isEmpty()) {
                ToastUtil.show(BaseApplication.getAppContext(), "请输入手机号")
                return@setOnClickListener
            }
            // The country code is fixed at "86" for checking and sending. The picker is read only
            // by getCountryCode when the user name is built at login.
            val countryCode = "86"
            if (NumberUtils.isPhoneNumber(countryCode, phone)) {
                // A successful send comes back through getSmsLiveData, observed in
                // observeViewModel.
                mViewModel.sendVerifyCode(phone, countryCode)
            } else {
                ToastUtil.show(BaseApplication.getAppContext(), "手机号格式错误")
            }
        }

        mBinding.tvLogin.setOnClickListener(this::onLoginClick)

        // Draws the agreement line. The first click lambda does nothing, the second opens the user
        // protocol and the third opens the privacy policy, each in a full-height bottom web
        // dialog.
        mBinding.xieyi.setSpannableText(String.format("我已阅读、理解并同意%s的", getString(R.string.app_name)), Color.parseColor("#aaffffff"),
                "《用户协议》", Color.parseColor("#7FB8FF"), "和", "《隐私政策》", Color.parseColor("#7FB8FF"), {},
                {
                    WebViewBottomDialog.Builder(childFragmentManager)
                            .setUrl(AppLocalConfig.getUserProtocolUrl() ?: "")
                            .applyStyle()
                            .setHeightRatio(1f)
                            .build()
                            .showDialog()
                },
                {
                    WebViewBottomDialog.Builder(childFragmentManager)
                            .setUrl(AppLocalConfig.getPrivacyPolicyUrl() ?: "").applyStyle().setHeightRatio(1f)
                            .build()
                            .showDialog()
                })


    }


    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the stored problem info and shows the hint at once.
        loginViewModel.getLoginProblemLiveData().observe(viewLifecycleOwner) {
            loginProblem = it
            showProblemHint()
        }
        mViewModel.getSmsLiveData().observe(viewLifecycleOwner) { sms ->
            mBinding.newRegisterGetVerifyCode.startCountdown()
            // Login refuses to go on until this is set, so a code must have been sent while this
            // view existed.
            smsEntity = sms
        }
        mViewModel.getLoginResultLiveData().observe(viewLifecycleOwner) {
            // The loading dialog is closed for both results, but only true saves the phone,
            // records the login type and closes the activity.
            loadingDialog.dismiss()
            if (it) {
                // onLoggedIn is called before the activity finishes.
                splashModel.onLoggedIn()
                AppLocalConfig.setLastLoginPhoneNumber(mBinding.newRegisterPhone.text.toString())
                AppCache.loginType = "login_by_phone"
                requireActivity().finish()
            }
        }

    }

    private fun showProblemHint() {
        // With showProblemDialog set, the helper dialog opens. Otherwise only thirdAccountFoundUrl
        // is opened, and only when it is non-null.
        val entity = loginProblem ?: return
        if (showProblemDialog) {
            LoginProblemHelperHintDialog.newInstance(childFragmentManager, entity).showDialog()
        } else {
            entity.thirdAccountFoundUrl?.let {
                WebViewBottomDialog.Builder(childFragmentManager).setHeightRatio(1f).applyStyle().setUrl(it).build().showDialog()
            }
        }
    }

    private fun getCountryCode(): String {
        // Builds the user-name prefix. For example, "+852" becomes "852_". Any value without a
        // leading "+", including the "86_" fallback, gives ApiConstants.COUNTRY_CODE_PREFIX.
        val countryCode = (mBinding.tvCountryCode.selectedCountryCode
                ?: "86_")
        return if (countryCode.startsWith("+")) {
            "${countryCode.substring(1, countryCode.length)}_"
        } else {
            ApiConstants.COUNTRY_CODE_PREFIX
        }
    }

    /**
     * Checks run in this order: empty phone, empty code, phone format, agreement. The first
     * failure shows a toast and stops.
     */
    private fun onLoginClick(view: View) {
        val phone = mBinding.newRegisterPhone.text.toString()
        if (phone.isEmpty()) {
            ToastUtil.show(BaseApplication.getAppContext(), "请输入手机号")
            return
        }
        val pwd = mBinding.newRegisterVerifyCode.text
        if (pwd.isNullOrEmpty()) {
            ToastUtil.show(BaseApplication.getAppContext(), "请输入验证码")
            return
        }
        val countryCode = "86"
        if (!NumberUtils.isPhoneNumber(countryCode, phone)) {
            ToastUtil.show(BaseApplication.getAppContext(), "手机号格式错误")
            return
        }

        // If the user has not agreed, the privacy notice appears. Its confirm callback ticks the
        // box and then runs the same login check as the agreed branch.
        if (!mBinding.xieyi.isCheck()) {
            val dialog = AppPrivacyNoticeDialog {
                mBinding.xieyi.setCheck(true)
                //同意立即登录
                if (mBinding.newRegisterVerifyCode.length() >= 4 && smsEntity != null) {
                    smsEntity?.let {
                        loadingDialog.show()
                        // For example, a picker value of "+852" gives "852_" followed by the phone
                        // number.
                        val userName = getCountryCode() + phone
                        val verifyCode = mBinding.newRegisterVerifyCode.text.toString()
                        mViewModel.loginBySms(it.smsId, verifyCode, userName)
                    }
                } else {
                    ToastUtil.show(BaseApplication.getAppContext(), "验证码错误")
                }
            }
            dialog.showDialog()
        } else {
            //已经同意协议，立即登录
            if (mBinding.newRegisterVerifyCode.length() >= 4 && smsEntity != null) {
                smsEntity?.let {
                    loadingDialog.show()
                    val userName = getCountryCode() + phone
                    val verifyCode = mBinding.newRegisterVerifyCode.text.toString()
                    mViewModel.loginBySms(it.smsId, verifyCode, userName)
                }
            } else {
                ToastUtil.show(BaseApplication.getAppContext(), "验证码错误")
            }
        }
    }

    private fun onProblemClick(view: View?) {
        // The result comes back through getLoginProblemLiveData, which then calls showProblemHint.
        loginViewModel.requestLoginProblem()
    }

    private fun onBackClick() {
        requireActivity().finish()
    }

    private fun onSwitchClick(view: View) {
        // Opens password login. This activity is closed as well only when finishOnLogin is true.
        UserLoginByPswdActivity.start(requireContext())
        if (finishOnLogin) {
            requireActivity().finish()
        }
    }

    companion object {
        /**
         * Factory that sets finishOnLogin on the new fragment before it is shown.
         */
        fun newInstance(finishOnLogin: Boolean): UserLoginByTelFragment {
            return UserLoginByTelFragment().apply {
                this.finishOnLogin = finishOnLogin
            }
        }
    }

    /**
     * 获取LoginViewModel
     */
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * 获取SplashModel
     */
    private val splashModel: SplashModel by viewModels()

    /**
     * 是否显示登录问题提示dialog
     */
    private var showProblemDialog = true

}
