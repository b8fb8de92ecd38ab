/*
 * Shows an anchor's fan group, with header stats from FansGuardModel and a paged member list from
 * AnchorFansListViewModel. initView reads the argument keys written by newInstance and builds the
 * adapter, whose row clicks call follow, unfollow or admin actions on the view model. It then
 * starts the options load and triggers the first refresh. onRefresh and onLoadMore set the refresh
 * flag before asking the view model for data, and onFansListChanged reads that flag to decide
 * whether to replace or append rows. The options observer stores fid, which decides whether
 * tapping the group name opens renaming.
 */
package com.lorvedor.module.livestudio.fragment.guard.anchor

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.LiveStudioIds
import app.res2.DrawableIds
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.adapter.FansMemberAdapter
import com.lorvedor.module.livestudio.bean.message.FansList
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentAnchorFansBinding
import com.lorvedor.module.livestudio.fragment.guard.FansListFragment
import com.lorvedor.module.livestudio.listener.ClickListener as ClickListenerWrapper
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.model.guard.AnchorFansListViewModel
import com.lorvedor.module.livestudio.util.FansLevelUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService

class AnchorFansFragment :
    BaseFragment<AnchorFansListViewModel, LiveStudioFragmentAnchorFansBinding>() {
    private lateinit var fansMemberAdapter: FansMemberAdapter

    /**
     * Stays 0 until the options observer stores the response's fid; while it is 0, tapping the
     * group name only shows a toast.
     */
    private var fid = 0

    /**
     * Created lazily and scoped to this fragment, so it is only built once initView first uses it.
     */
    private val fansGuardModel by lazy {
        ViewModelProvider(this).get(FansGuardModel::class.java)
    }

    /**
     * Kept in a field so that onDestroy can remove this same instance from the options LiveData.
     */
    private val fansOptionsResponseObserver by lazy {
        FansOptionsResponseObserver()
    }

    /**
    * 是否下拉刷新
    */
    private var refresh: Boolean = true


    /**
     * On a refresh it clears the rows, resets the level, group name and member count, and ends the
     * refresh animation; on load-more it only ends the load-more animation. In both cases the new
     * items are appended, and load-more stays enabled only while hasMore is true. For example, a
     * refresh returning 20 items with hasMore true shows 20 rows and lets a later swipe append the
     * next page.
     */
    private fun onFansListChanged(bean: FansLoadMoreBean) {
        if (refresh) {
            fansMemberAdapter.getMembers().clear()
            fansMemberAdapter.setFansLevel((bean.bean as FansList?)?.level)
            fansMemberAdapter.setGroupName((bean.bean as FansList?)?.groupName)
            // A null bean or member list shows "0"; the options observer also writes this text, so
            // whichever result arrives last is what stays on screen.
            mBinding.tvFansMember.text = ((bean.bean as FansList?)?.memberList?.count ?: 0).toString()
            mBinding.smartRefreshLayout.finishRefresh()
        } else {
            mBinding.smartRefreshLayout.finishLoadMore()
        }
        (bean.bean as FansList?)?.memberList?.list?.let {
            fansMemberAdapter.getMembers().addAll(it)
        }
        fansMemberAdapter.notifyDataSetChanged()
        mBinding.smartRefreshLayout.setEnableLoadMore(bean.hasMore)
    }

    /**
     * 下拉刷新数据
     */
    private fun onRefresh() {
        // Set before the request because onFansListChanged reads it when the result arrives.
        refresh = true
        mViewModel.refreshData()
    }

    /**
     * 加载更多数据
     */
    private fun onLoadMore() {
        refresh = false
        mViewModel.loadMoreData()
    }

    override fun initObserver() {
        super.initObserver()
        // Observed with viewLifecycleOwner, so list updates stop reaching the fragment once its
        // view is destroyed.
        mViewModel.getFansListData().observe(viewLifecycleOwner) {
            onFansListChanged(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.getFansOptionsData().removeObserver(fansOptionsResponseObserver)
    }

    override fun initView() {
        //主播name
        val anchorName = arguments?.getString("key_anchor_name") ?: ""
        //主播昵称
        val anchorNickName = arguments?.getString("key_anchor_nick_name")
        //主播头像
        val anchorAvatar = arguments?.getString("key_anchor_avatar") ?: ""
        //vid
        val vid = arguments?.getString("key_vid") ?: ""
        mViewModel.setAnchorName(anchorName)
        // Both callbacks receive the row position and look the member up in the adapter's list; a
        // null name is sent as an empty string. The member's followed flag picks unfollow or
        // follow, and the admin action sends the name, the type as text and the vid.
        fansMemberAdapter = FansMemberAdapter(onClick = {
            if (fansMemberAdapter.getMembers()[it].followed) {
                mViewModel.unfollowMember(it, fansMemberAdapter.getMembers()[it].name ?: "")
            } else {
                mViewModel.followMember(it,fansMemberAdapter.getMembers()[it].name ?: "")
            }
        },onAdminClick=  {
            mViewModel.changeAdmin(fansMemberAdapter.getMembers()[it].name ?: "","${fansMemberAdapter.getMembers()[it].type}",vid)
        })
        fansGuardModel.getFansOptionsData().observe(viewLifecycleOwner, fansOptionsResponseObserver)
        fansGuardModel.loadFansOptions(anchorName)
        mBinding.icAnchorLogo.loadImage(anchorAvatar, DrawableIds.somebody, DrawableIds.somebody)

        mBinding.fansListImage.setOnClickListener(ClickListenerWrapper {
            //跳转粉丝团成员界面
           FansListFragment.show(parentFragmentManager,LiveStudioIds.container,anchorName,vid,true)
        })

        mBinding.tvFansMember.setOnClickListener(ClickListenerWrapper {
            // 跳转粉丝团排行界面
            AutoService.loadAppModuleService()?.starFansGroupRankActivity(requireActivity())
        })

        mBinding.tvFansGroupName.setOnClickListener(ClickListenerWrapper {
            if (fid == 0) {
                ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), getString(LiveStringRes.cannot_rename))
            } else {
                context?.let { context ->
                    AutoService.loadAppModuleService()?.starRenameFansActivity(context, mBinding.tvFansGroupName.text.toString())
                }
            }
        })

        mBinding.smartRefreshLayout.apply {
            //配置刷新控件
            setDragRate(0.9f)
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            setOnRefreshListener {
                onRefresh()
            }
            setOnLoadMoreListener {
                onLoadMore()
            }
        }
        // Fires the refresh listener, so onRefresh loads the first page without a user swipe.
        mBinding.smartRefreshLayout.autoRefresh()
    }


    inner class FansOptionsResponseObserver : Observer<FansOptionsResponse> {
        override fun onChanged(t: FansOptionsResponse) {
            mBinding.tvMonthExp.text = t.thisMonthExp.toString()
            mBinding.tvMonthRank.text = t.thisMonthRank.toString()
            mBinding.tvFansMember.text = t.totalMembers.toString()
            mBinding.tvFansGroupName.text = t.name ?: ""
            mBinding.icFansLevel.setImageResource(FansLevelUtil.getLevelIcon(t.level))
            fid = t.fid
            t.memberList?.list?.let { listMember->
                val list = arrayListOf<String>()
                // Takes at most the first three members, puts the "secret" marker in place of a
                // stealth member's logo, and reverses the result before showing it. For example,
                // A, B (stealth), C, D becomes A, secret, C, then C, secret, A.
                for (i in 0 until (if(listMember.size<3)listMember.size else 3)){
                    if(listMember[i].stealth){
                        list.add("secret")
                    }else{
                        list.add(listMember[i].logoUrl ?: "")
                    }
                }
                list.reverse()
                mBinding.guardList.setViews(list)
            }
        }
    }


    companion object {
        /**
         * The bundle keys written here must match the ones initView reads. A value that is not
         * passed becomes an empty default for name, avatar and vid.
         */
        fun newInstance(
            name: String, nickName: String,
            avatar: String,
            vid: String
        ): AnchorFansFragment {
            return AnchorFansFragment().apply {
                arguments = Bundle().apply {
                    putString("key_anchor_name", name)
                    putString("key_anchor_nick_name", nickName)
                    putString("key_anchor_avatar", avatar)
                    putString("key_vid", vid)
                }
            }
        }
    }


}
