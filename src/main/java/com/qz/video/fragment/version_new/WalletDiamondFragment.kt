/*
 * Shows the user's diamond count, taken from the barley field of the stored user info. On each
 * resume, UserStaticInfoRelatedViewModel refreshes the user info and the callback writes the value
 * into tvDiamond, so the number is read again whenever the screen returns to the foreground.
 */
package com.qz.video.fragment.version_new

import androidx.lifecycle.ViewModelProvider
import app.user.data.store.GiftCountStore
import com.gartelor.tree.databinding.FragmentWalletDiamondBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.model.UserModel
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel

class WalletDiamondFragment : BaseFragment<BaseViewModel, FragmentWalletDiamondBinding>() {

    private val userModel: UserModel by lazy { ViewModelProvider(this).get(UserModel::class.java) }

    private val userStaticInfoViewModel: UserStaticInfoRelatedViewModel by lazy {
        ViewModelProvider(this).get(UserStaticInfoRelatedViewModel::class.java)
    }

    override fun initView() {}

    override fun onResume() {
        super.onResume()
        userStaticInfoViewModel.refreshUserInfo {
            requireBinding().tvDiamond.text = GiftCountStore.UserPrivilegeHolder.userInfo().barley.toString()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
