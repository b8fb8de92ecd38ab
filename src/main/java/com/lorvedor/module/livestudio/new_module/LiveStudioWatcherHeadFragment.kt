/*
 * A header strip for a live-room viewer shows the anchor's title, name, avatar, VIP marks, a
 * follow button, guard and fan-group entrances, and a progress image. All of its data comes from
 * fragment results sent by the companion's send methods through the parent FragmentManager, plus
 * LiveData from GiftModel, FollowFriendModel and a LiveDataBusX channel. The info result should
 * arrive first, because it sets type, vid and the anchor fields and registers this fragment with
 * EVLiveStudioMessageMonitor for that vid. Once registered, real-time info callbacks drive the
 * progress width. The current follow state lives in `followed`, which decides whether the follow
 * button or the two entrances show, and follow changes from the models are re-posted on an
 * application-scoped event bus as FollowFirstType.
 */
package com.lorvedor.module.livestudio.new_module

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioWatcherHeadBinding
import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceFragment
import com.lorvedor.module.livestudio.model.GiftModel
import com.brivatix.common.util.ImageExtend
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ScreenUtils
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.response.FollowFriendEntity
import com.symetec.scattered.living_theme.LivingThemPosition
import com.symetec.scattered.living_theme.LivingThemeFileManager
import com.obtavo.app_base.BaseApplication
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.launch

class LiveStudioWatcherHeadFragment : BaseFragment<BaseViewModel, FragmentLiveStudioWatcherHeadBinding>() {
   private var anchorName: String? = null
   private var anchorAvatar: String? = null
   private var vid: String? = null
   private var title: String? = null
   private var isVip = false
   var followed = false
      private set

   /**
    * Type 1 is the default layout, which hides the follow, guard, fan-group and info views.
    * sendInfoResult always sends 2, so the default holds only until an info result arrives.
    */
   private var type = 1
   private fun isDefaultType(): Boolean {
      return type == 1
   }

   override fun createObserver() {
      parentFragmentManager.setFragmentResultListener("LiveStudioHeadFragment_info", this) { requestKey: String, result: Bundle ->
         LogUtil.d(TAG, "requestKey =" + requestKey + "    result = " + JsonUtil.toJson(result))
         // A Bundle without TYPE falls back to 1, the default layout.
         type = result.getInt("TYPE", 1)
         vid = result.getString("vid")
         title = result.getString("title")
         anchorName = result.getString("anchorName")
         anchorAvatar = result.getString("anchorAvatar")
         giftModel.setAnchorName(anchorName ?: "")
         // Registration uses the vid just read, so a Bundle without vid registers nothing and no
         // real-time updates reach the progress bar.
         registerLiveStudioMonitor()
         updateHeadInfo()
      }
      parentFragmentManager.setFragmentResultListener("LiveStudioHeadFragment_vip", this) { requestKey: String, result: Bundle ->
         LogUtil.d(TAG, "requestKey =" + requestKey + "    result = " + JsonUtil.toJson(result))
         // The VIP state is sent under this request key and the VIP level under its own key, each
         // in its own Bundle, so each field is applied only when present.
         if (result.containsKey("isVip")) {
            isVip = result.getBoolean("isVip")
            mBinding.headView.setIsVip(isVip)
         }
         if (result.containsKey("vipLevel")) {
            mBinding.headView.setCertification(result.getInt("vipLevel").toString())
         }
      }
      parentFragmentManager.setFragmentResultListener("LiveStudioHeadFragment_vip_level", this) { requestKey: String, result: Bundle ->
         LogUtil.d(TAG, "requestKey =" + requestKey + "    result = " + JsonUtil.toJson(result))
         if (result.containsKey("vipLevel")) {
            mBinding.headView.setCertification(result.getInt("vipLevel").toString())
         }
      }
      parentFragmentManager.setFragmentResultListener("LiveStudioHeadFragment_follow", this) { requestKey: String, result: Bundle ->
         LogUtil.d(TAG, "requestKey =" + requestKey + "    result = " + JsonUtil.toJson(result))
         // A missing key reads as false, which shows the follow button.
         updateFollowState(result.getBoolean("bd_is_follow"))
      }
      parentFragmentManager.setFragmentResultListener("LiveStudioWatcherHeadFragment_theme_id", this) { requestKey: String, result: Bundle ->
         LogUtil.d(TAG, "requestKey =" + requestKey + "    result = " + JsonUtil.toJson(result))
         val themeId = result.getInt("bd_theme_id")
         // A theme id of 0, which is also what a missing key gives, means no theme, and the
         // progress image keeps its current drawable.
         if (themeId != 0) {
            val backUrl = LivingThemeFileManager.findFilePath(themeId, LivingThemPosition.living_theme_anchor_progress)
            // When no file exists for this theme at the anchor-progress position, nothing is
            // loaded.
            if (backUrl != null) {
               lifecycleScope.launch {
                  ImageExtend.load(mBinding.progressImg, backUrl)
               }
            }
         }
      }
      LiveDataBusX.get().with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR", IsFollowAnchorParameter::class.java)
         .observe(getViewLifecycleOwner()) { parameter: IsFollowAnchorParameter ->
            if (!isResumed) {
               return@observe
            }
            // The event is applied only when it names this fragment's anchor, compared by
            // anchorName.
            if (parameter.anchorName == anchorName) {
               updateFollowState(parameter.isFollow)
            }
         }
      giftModel.userInfoLiveData().observe(getViewLifecycleOwner()) { userInfo: SimpleUserInfo ->
         updateFollowState(userInfo.followed)
         // The first argument is true here and false in the follow-request observer below, so
         // receivers can tell which source produced the follow state.
         val followFirstType = FollowFirstType(true, userInfo.followed)
         val eventBusCore = FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
         // The event is posted under the class name as its key, with a delay of 0.
         eventBusCore.post(FollowFirstType::class.java.name, followFirstType, 0L)
      }
      followFriendModel.followFriendLiveData().observe(getViewLifecycleOwner()) { followFriendEntity: FollowFriendEntity ->
         updateFollowState(followFriendEntity.data)
         val followFirstType = FollowFirstType(false, followFriendEntity.data)
         val eventBusCore = FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
         eventBusCore.post(FollowFirstType::class.java.name, followFirstType, 0L)
      }
   }

   override fun initView() {}
   override fun initListener() {
      super.initListener()
      mBinding.ivFollow.setOnClickListener { view: View? ->
         if (followed) {
            followFriendModel.unfollow((anchorName ?: ""), vid ?: "") { }
         } else {
            followFriendModel.follow((anchorName ?: ""), vid ?: "") { }
         }
      }
      mBinding.ivGuardEntrance.setOnClickListener(View.OnClickListener {
         BuriedPointCache.recordClickPoint(69)
         // Opens the audience sheet with its guard part shown. The fan-group entrance below opens
         // the same sheet with shouldShowGuard set to false.
         AudienceFragment.show(
            getChildFragmentManager(),
            anchorName ?: "",
            title ?: "",
            anchorAvatar ?: "",
            vid ?: ""
         )
      })
      mBinding.ivFansGroupEntrance.setOnClickListener(View.OnClickListener {
         BuriedPointCache.recordClickPoint(70)
         //粉丝团
         AudienceFragment.show(
            getChildFragmentManager(),
            anchorName ?: "",
            title ?: "",
            anchorAvatar ?: "",
            vid ?: "", shouldShowGuard = false
         )
      })
      mBinding.headView.setOnClickListener { view: View? ->
         val appModule = AutoService.loadAppModuleService()
         // When no app module service is loaded, the call is skipped and the click does nothing.
         appModule?.userShow(getChildFragmentManager(), (anchorName ?: ""), false, false)
      }
   }

   private fun registerLiveStudioMonitor() {
      val vid = vid
      if (vid != null) {
         EVLiveStudioMessageMonitor.instance.register(this, vid)
      }
   }

   private fun unregisterLiveStudioMonitor() {
      val vid = vid
      if (vid != null) {
         EVLiveStudioMessageMonitor.instance.unregister(this, vid)
      }
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Unregisters with the vid stored at the last info result. Without this, the monitor would
      // keep delivering to a fragment whose binding is gone.
      unregisterLiveStudioMonitor()
   }

   @EVLiveStudioRealTimeInfo
   fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
      updateProgressBar(liveStudioRealTimeInfo.alp)
   }

   private fun updateProgressBar(alp: Int) {
      // Values outside 1..100, including 0, leave the width unchanged.
      if (alp in 1..100) {
         val width = mBinding.bgLayout.measuredWidth
         val width1 = width - minProgressWidth
         // The width grows from minProgressWidth toward the full background width. For example,
         // with bgLayout 300 px wide, minProgressWidth 105 px and alp 50, the result is (195 * 50
         // / 100) + 105 = 97 + 105 = 202 px, because the division is integer. Before layout,
         // measuredWidth is 0, which makes width1 negative.
         val i = width1 * alp / 100 + minProgressWidth
         val layoutParams = mBinding.progressImg.layoutParams
         layoutParams.width = i
         mBinding.progressImg.layoutParams = layoutParams
      }
   }

   private fun updateHeadInfo() {
      mBinding.nameTv.text = title ?: ""
      // The avatar is set only in the non-default type. In the default type the head view keeps
      // whatever image it had.
      if (isDefaultType()) {
         mBinding.ivFollow.visibility = View.GONE
         mBinding.ivGuardEntrance.visibility = View.GONE
         mBinding.ivFansGroupEntrance.visibility = View.GONE
         mBinding.infoTv.visibility = View.GONE
      } else {
         mBinding.infoTv.visibility = View.VISIBLE
         mBinding.infoTv.text = anchorName ?: ""
         mBinding.headView.setPhoto(anchorAvatar)
      }
   }

   private fun setViewVisibility(view: View, isVisibility: Boolean) {
      // In the default type, every view passed here becomes INVISIBLE whatever the flag is, so it
      // keeps its layout space but is not drawn.
      if (isDefaultType()) {
         view.visibility = View.INVISIBLE
      } else {
         if (isVisibility) {
            view.visibility = View.VISIBLE
         } else {
            view.visibility = View.INVISIBLE
         }
      }
   }

   /**
    * When followed is true, the follow button is hidden and the two entrances are shown. When it
    * is false, the reverse holds, subject to setViewVisibility's default-type rule.
    */
   private fun updateFollowState(followed: Boolean) {
      this.followed = followed
      if (followed) {
         setViewVisibility(mBinding.ivFollow, false)
         setViewVisibility(mBinding.ivGuardEntrance, true)
         setViewVisibility(mBinding.ivFansGroupEntrance, true)
      } else {
         setViewVisibility(mBinding.ivFollow, true)
         setViewVisibility(mBinding.ivGuardEntrance, false)
         setViewVisibility(mBinding.ivFansGroupEntrance, false)
      }
   }

   /**
    * Both models are scoped to this fragment, so their LiveData lives only as long as this
    * fragment does.
    */
   private val giftModel: GiftModel by viewModels()
   val followFriendModel: FollowFriendModel by viewModels()

   /**
    * 控制进度条宽度
    */
   private val minProgressWidth = ScreenUtils.dp2px(BaseApplication.context, 35)

   companion object {
      // Every sender sets a result on the given manager, which has to be this fragment's parent
      // manager for the listeners in createObserver to receive it. The manager keeps the last
      // result for each key until a started listener takes it.
      fun sendFollowResult(fragmentManager: FragmentManager, isFollow: Boolean) {
         val data = Bundle()
         data.putBoolean("bd_is_follow", isFollow)
         fragmentManager.setFragmentResult("LiveStudioHeadFragment_follow", data)
      }

      fun sendInfoResult(
         fragmentManager: FragmentManager,
         vid: String,
         anchorNickName: String,
         anchorName: String,
         anchorAvatar: String,
      ) {
         val data = Bundle()
         data.putString("title", anchorNickName)
         data.putString("anchorName", anchorName)
         data.putString("anchorAvatar", anchorAvatar)
         // Always TYPE 2, so any info sent this way switches the header to the non-default layout.
         data.putInt("TYPE", 2)
         data.putString("vid", vid)
         fragmentManager.setFragmentResult("LiveStudioHeadFragment_info", data)
      }

      // Only isVip is put here. The VIP level travels through sendVipLevelResult under its own
      // key.
      fun sendVipResult(fragmentManager: FragmentManager, isVip: Boolean) {
         val data = Bundle()
         data.putBoolean("isVip", isVip)
         fragmentManager.setFragmentResult("LiveStudioHeadFragment_vip", data)
      }

      fun sendThemeIdResult(fragmentManager: FragmentManager, themeId: Int) {
         val data = Bundle()
         // Sending 0 leaves the progress image untouched on the receiving side.
         data.putInt("bd_theme_id", themeId)
         fragmentManager.setFragmentResult("LiveStudioWatcherHeadFragment_theme_id", data)
      }

      fun sendVipLevelResult(fragmentManager: FragmentManager, vipLevel: Int) {
         val data = Bundle()
         data.putInt("vipLevel", vipLevel)
         fragmentManager.setFragmentResult("LiveStudioHeadFragment_vip_level", data)
      }

      private val TAG = LiveStudioWatcherHeadFragment::class.java.simpleName
   }
}
