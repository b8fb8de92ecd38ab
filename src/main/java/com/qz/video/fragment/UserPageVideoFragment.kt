/*
 * Shows one user's live notices in a header list and that user's videos in a paged list below it,
 * with menus to play, share, delete, re-cover or change the access of a video. initView builds
 * both adapters, registers for EventBus and wires the click handlers. onLazyLoad, refreshData and
 * some EventBus messages reload the notices and then the first page of videos, and load-more
 * fetches further pages with the cursor returned by the previous response. A child click on a
 * video stores selectedPosition and selectedVideo, and the later dialog and network callbacks read
 * these fields, so they act on whichever video was tapped last.
 */
package com.qz.video.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.evlivemodule.bean.LivePerm
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.dialog.ActionCustomDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.dialog.MediaSelectDialog
import com.gartelor.tree.databinding.FragmentUserPageVideoBinding
import com.gartelor.tree.databinding.UserPageVideoHeadBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.model.UserCenterVModel
import com.talteren.network.repository.account.AccountRepository
import com.prirara.furo.mediaselector.MediaSelector
import com.prirara.furo.mediaselector.bean.MediaInfo
import com.qz.video.activity.LiveNoticeDetailActivity
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.adapter_new.UserPageVideoAdapter
import com.qz.video.adapter_new.UserPageVideoNoticeAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.bean.video.LiveInfoEntityArray
import com.qz.video.bean.video2.UserVideoArrayEntity
import com.qz.video.bean.video2.UserVideoEntity
import com.qz.video.dialog.ShareDialog
import com.qz.video.utils.LogUtils2
import com.qz.video.utils.MediaPathUtils
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.StatisticsUtils
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import base.lib.network.observer.BaseObserver
import base.lib.network.observer.SimpleObserver
import app.lotus.api.LotusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserPageVideoFragment : BaseFragment<BaseViewModel, FragmentUserPageVideoBinding>() {
    private lateinit var headBinding: UserPageVideoHeadBinding
    private lateinit var videoAdapter: UserPageVideoAdapter
    private lateinit var noticeAdapter: UserPageVideoNoticeAdapter
    /**
     * True only when the "data" argument is non-null and equals the session user id. It sets the
     * adapters' mode and makes the notice button delete a notice rather than toggle a
     * subscription.
     */
    private var isSelf = false
    /**
     * Copied from selectedVideo when the cover action is picked, so the upload targets that vid
     * even if another video is tapped while the picker is open.
     */
    private var selectedVid: String? = null
    private var coverFile: File? = null
    /**
     * Index into videoAdapter.data, which excludes the header view, so adapter notifications use
     * this value plus one.
     */
    private var selectedPosition = 0
    private var selectedVideo: UserVideoEntity? = null
    /**
     * Cursor sent to getUserVideos; 0 requests the first page, and each response stores its next
     * value here.
     */
    private var nextCursor = 0
    private var userId: String? = ""
    /**
     * Scoped to this fragment and created only when the first cover upload needs it.
     */
    private val userCenterVModel: UserCenterVModel by lazy { ViewModelProvider(this).get(
        UserCenterVModel::class.java)
    }

    override fun initView() {
        // EventBus rejects a second registration of the same subscriber, so the state is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The notice list lives inside this header view, which sits at adapter position 0 above
        // every video row.
        headBinding = UserPageVideoHeadBinding.inflate(layoutInflater)
        userId = arguments?.getString("data")
        isSelf = userId != null && userId == UserSession.Accessor.getUserId()
        videoAdapter = UserPageVideoAdapter(isSelf)
        mBind.recyclerView.layoutManager =
            LinearLayoutManager(context)
        mBind.recyclerView.adapter = videoAdapter
        videoAdapter.addHeaderView(headBinding.root)
        lifecycle.addObserver(videoAdapter)
        noticeAdapter = UserPageVideoNoticeAdapter(isSelf)
        headBinding.recyclerView.layoutManager =
            LinearLayoutManager(context)
        headBinding.recyclerView.adapter = noticeAdapter
        // Only load-more is wired and pull-to-refresh is off, so full reloads come from
        // refreshData or EventBus messages.
        mBind.refreshView.setOnLoadMoreListener { loadVideos() }
        mBind.refreshView.setEnableRefresh(false)
        videoAdapter.setOnItemClickListener { _, _, position ->
            if (YZBApplication.getInstance()?.isForeground == true) {
                ToastUtils2.show(requireContext(), R.string.is_waiting_cant_watching)
                return@setOnItemClickListener
            }
            // A living item opens its live room, any other item plays the recorded video with the
            // same vid.
            if((videoAdapter.getItem(position) as UserVideoEntity).isLiving){
                LiveStudioManager.enterLiveRoom(requireActivity(),(videoAdapter.getItem(position) as UserVideoEntity).vid)
            }else{
                LiveStudioManager.playVideo(requireActivity(),(videoAdapter.getItem(position) as UserVideoEntity).vid)
            }
        }
        videoAdapter.run {
            addChildClickViewIds(R.id.tv_video_state,
                R.id.iv_video_operation
            )
            // The tapped position and item are stored before any menu opens, because the menu,
            // price and upload callbacks read them later.
            setOnItemChildClickListener { _, view, position ->
                selectedPosition = position
                selectedVideo = videoAdapter.getItem(position)
                when (view.id) {
                    R.id.iv_video_operation -> {
                        showVideoOperationMenu(selectedVideo?.opPerm)
                    }
                    R.id.tv_video_state -> {
                        // The permission menu opens only when the viewed user id equals the
                        // locally stored user id.
                        if (userId == AppLocalConfig.getUserId()) showPermissionMenu(selectedVideo?.opPerm)
                    }
                }
            }
        }
        noticeAdapter.run {
            addChildClickViewIds(R.id.iv_notice_thumb,
                R.id.live_notice_delete_btn
            )
            setOnItemChildClickListener { _, view, i ->
                val item: LiveNoticeEntity = noticeAdapter.getItem(i) as LiveNoticeEntity
                when (view.id) {
                    // A living notice (living == 1) opens its room, with the same isForeground
                    // check as videos; a negative live_start_time_span opens the notice detail by
                    // nid; any other notice does nothing on a tap.
                    R.id.iv_notice_thumb ->
                        if (item.living == 1) {
                            if (YZBApplication.getInstance()?.isForeground == true) {
                                ToastUtils2.show(requireContext(), R.string.is_waiting_cant_watching)
                                return@setOnItemChildClickListener
                            }
                            LiveStudioManager.enterLiveRoom(requireContext(),item.vid)
                        } else if (item.live_start_time_span < 0) {
                            val intent =
                                Intent(requireContext(), LiveNoticeDetailActivity::class.java)
                            intent.putExtra("extra_live_notice_id", item.nid)
                            requireContext().startActivity(intent)
                        }
                    // The same button deletes the notice for the profile owner and toggles the
                    // subscription for everyone else.
                    R.id.live_notice_delete_btn -> if (isSelf) showDeleteNoticeDialog(item) else toggleSubscribe(
                        item
                    )
                }
            }
        }
    }

    /**
     * Sends the chosen permission for selectedVideo with an empty third argument, then on success
     * writes it into selectedVideo and the adapter entry and redraws the row. For example,
     * selectedPosition 2 redraws adapter position 3 because of the header.
     */
    private fun updatePermission(permission: Int) {
        LotusApi.setVideoPrice(selectedVideo?.vid,permission,"")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any,Any>() {
                override fun onSuccess(data: Any?) {
                    // Skips UI updates when the fragment is detached by the time the response
                    // arrives.
                    if (isDetached) return
                    selectedVideo?.permission = permission
                    (videoAdapter.data[selectedPosition] as UserVideoEntity).permission = permission
                    videoAdapter.notifyItemChanged(selectedPosition + 1)
                }
            })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refreshData()
    }

    /**
     * Fetches notices with the fixed arguments 0 and 1 for userId, then replaces the whole notice
     * list with the response.
     */
    private fun loadNotices() {
        LotusApi.getLiveInfoList(0,1,userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<LiveInfoEntityArray,Any>(){
                override fun onSuccess(data: LiveInfoEntityArray){
                    if(isDetached) return
                    noticeAdapter.clear()
                    noticeAdapter.addData(data.list)
                }
            })
    }

    private fun loadVideos() {
        // Clamps a negative cursor to 0, which requests the first page.
        if (nextCursor <= 0) nextCursor = 0

        LotusApi.getUserVideos(userId, nextCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserVideoArrayEntity,Any>(){
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: UserVideoArrayEntity){
                    // Checks isAdded because the bindings and requireActivity below need an
                    // attached fragment.
                    if(!isAdded) return
                    mBind.refreshView.finishLoadMore()
                    nextCursor = data.next
                    // A start of 0 or less marks a first page: the list is replaced and load-more
                    // is re-enabled. Any later page is appended.
                    if (data.start <= 0) {
                        mBind.refreshView.setEnableLoadMore(true)
                        videoAdapter.setList(data.list)
                    }else {
                        videoAdapter.addData(data.list)
                    }
                    // 直播中的视频换到第一位
                    for (i in videoAdapter.data.indices) {
                        if ((videoAdapter.data[i] as UserVideoEntity).isLiving) {
                            if (i != 0) {
                                val tmp = videoAdapter.data[0]
                                videoAdapter.data[0] = videoAdapter.data[i]
                                videoAdapter.data[i] = tmp
                            }
                        }
                    }
                    // The list was changed in place by the swaps, so a full refresh is needed
                    // rather than a ranged one.
                    videoAdapter.notifyDataSetChanged()
                    // The empty view appears only when both videos and notices are empty.
                    if (videoAdapter.data.size == 0 && noticeAdapter.data.size == 0) {
                        videoAdapter.setEmptyView(R.layout.item_recycler_user_center_empty)
                    }
                    // 判断是否加载完成了
                    if (data.next <= 0) mBind.refreshView.setEnableLoadMore(false)
                    // The count passed on is the number of loaded rows, not a server total.
                    val activity = requireActivity() as UserCenterActivity?
                    activity?.setVideoCount(videoAdapter.data.size)
                }

                // Also closes the load-more footer and tells UserCenterActivity that loading
                // finished, guarded by isAdded like onSuccess.
                override fun onFinish() {
                    super.onFinish()
                    if (!isAdded) return
                    mBind.refreshView.finishLoadMore()
                    val activity = activity as UserCenterActivity?
                    activity?.finishLoading()
                }
            })
    }

    /**
     * Resolves the picked media to a file path and uploads it as the cover of selectedVid through
     * the view model. It does nothing when the path is null, no video is selected, the file does
     * not exist or selectedVid is empty.
     */
    private fun uploadCover(mediaInfo: MediaInfo) {
        LogUtils2.log("etLocalMediaPath", MediaPathUtils.describe(mediaInfo))
        val imgFile =
            MediaSelector.getRealPath(EVBaseNetworkClient.getAppContext(), mediaInfo.localMediaPath)
        // When the path cannot be resolved, nothing is uploaded.
        if (imgFile != null) {
            coverFile = File(imgFile)
        } else {
            return
        }
        if (selectedVideo == null) return
        if (coverFile != null && coverFile!!.exists()) {
            if (TextUtils.isEmpty(selectedVid)) return
            userCenterVModel.updateVideoCover(requireActivity(), selectedVid?:"",coverFile!!)
        }

    }

    /**
     * Deletes the video on the server, then removes it from the list and lowers the cached
     * livingCount by one. For example, livingCount "5" with audioCount 2 becomes "4" and reports a
     * count of 6.
     */
    private fun removeVideo(video: UserVideoEntity?) {
        if (video == null) {
            return
        }
        AccountRepository.deleteVideo(video.vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Any?>(){
                override fun onSuccess(data: Any?) {
                    // Like the other callbacks, it returns early once the fragment is detached.
                    if(isDetached) return
                    ToastUtils2.show(requireContext(), R.string.msg_remove_success)
                    videoAdapter.remove(video)
                    val loginInfo =
                        AppLocalConfig.getUserInfo()
                    if (loginInfo != null) {
                        loginInfo.livingCount =
                            (NumberUtils.parseInt(loginInfo.livingCount) - 1).toString()
                        val activity = requireActivity() as UserCenterActivity?
                        activity?.setVideoCount(
                            NumberUtils.parseInt(loginInfo.livingCount) + loginInfo.audioCount
                        )
                    }
                }
            })
    }

    /**
     * When the module service is missing, the safe call shows nothing. On success the callback
     * sets permission 7 locally, and this value falls into the else branch of showPermissionMenu.
     */
    private fun showSetPriceDialog() {
        AutoService.loadAppModuleService()?.showVideoSetPriceDialog(
            requireContext(),
            selectedVideo!!.vid
        ) {
            selectedVideo!!.permission = 7
            (videoAdapter.data[selectedPosition] as UserVideoEntity).permission = 7
            // Adds one for the header row, as in updatePermission.
            videoAdapter.notifyItemChanged(selectedPosition + 1)
        }
    }

    /**
     * Builds share texts of type 14 from the local nickname and application user name, and passes
     * the first two entries to the share dialog with the video's share URL.
     */
    private fun shareVideo(video: UserVideoEntity) {
        val shareUrl = video.shareUrl
        val info = ShareUtils.getShareTexts(
            activity, 14,
            AppLocalConfig.getNickname(),
            "", YZBApplication.getUserInfo().name, ""
        )
        val logo = R.mipmap.app_logo
        ShareDialog(logo, shareUrl, info[0], info[1]).showDialog()
    }

    /**
     * Asks for confirmation and then deletes the notice. No schedulers are set, so the observer
     * runs on whatever thread the call emits on.
     */
    private fun showDeleteNoticeDialog(entity: LiveNoticeEntity) {
        CustomCenterDialog.Builder(childFragmentManager)
            .setNegativeButton("取消") { it.close() }
            .setPositiveButton("确定") {
                it.close()
                LotusApi.deleteNotice(entity.nid)
                    .subscribe(object : BaseObserver<Any,Any>(){
                        override fun onSuccess(data: Any?) {
                           if(isDetached) return
                            noticeAdapter.remove(entity)
                        }
                    })
            }
            .setMessage("确定要删除这个预告吗？")
            .build()
            .showDialog()
    }

    /**
     * Resets the cursor before loadVideos so the response replaces the list instead of appending
     * to it.
     */
    override fun refreshData() {
        if (isAdded) {
            loadNotices()
            nextCursor = 0
            loadVideos()
        }
    }

    /**
     * Share is always offered; changing the cover needs a non-null perm and deleting needs
     * perm.canRemove. The share and delete actions read selectedVideo with a non-null assertion.
     */
    private fun showVideoOperationMenu(perm: LivePerm?) {
        if (selectedVideo == null) return
        val builder =
            ActionCustomDialog.Builder(childFragmentManager)
        if (perm != null) builder.addAction("封面变更") {
            it.close()
            selectedVid = selectedVideo?.vid
            // The first lambda takes a photo and the trailing lambda picks from the gallery, and
            // both routes end in uploadCover.
            MediaSelectDialog(childFragmentManager).showWithPhotograph(
                {
                    it.close()
                    MediaSelector.takePhoto(requireActivity()) { mediaInfo ->
                        uploadCover(
                            mediaInfo
                        )
                    }
                }
            ) {
                it.close()
                MediaSelector.selectImages(requireActivity(), 1, false, false) {
                    // Only the first returned item is uploaded.
                    if (it != null && it.size > 0) {
                        uploadCover(it[0])
                    }
                }
            }
        }

        // 分享
        builder.addAction("分享") {
            it.close()
            shareVideo(selectedVideo!!)
        }

        // 删除
        if (perm != null && perm.canRemove) {
            builder.addAction("删除") {
                it.close()
                showRemoveConfirmDialog(selectedVideo!!)
            }
        }
        builder.build().showDialog()
    }


    /**
     * Needs a selected video and perm.setPermission to be true. Permission 0 offers private (2) or
     * paid, 2 offers public (0) or paid, and any other value offers public or private.
     */
    private fun showPermissionMenu(perm: LivePerm?) {
        if (selectedVideo == null) return
        perm ?: return
        if (!perm.setPermission) return
        val builder =
            ActionCustomDialog.Builder(childFragmentManager)
        when (selectedVideo!!.permission) {
            0 -> builder.addAction("设为私密") {
                it.close()
                updatePermission(2)
            }
                .addAction("设为付费") {
                    it.close()
                    showSetPriceDialog()
                }
                .build().showDialog()
            2 -> builder.addAction("设为公开") {
                it.close()
                updatePermission(0)
            }
                .addAction("设为付费") {
                    it.close()
                    showSetPriceDialog()
                }
                .build().showDialog()
            else -> builder.addAction("设为公开") {
                it.close()
                updatePermission(0)
            }
                .addAction("设为私密") {
                    it.close()
                    updatePermission(2)
                }
                .build().showDialog()
        }
    }

    /**
     * Uses the host activity's fragment manager, so no dialog opens once the fragment has no
     * activity.
     */
    private fun showRemoveConfirmDialog(video: UserVideoEntity) {
        val activity = activity
        activity?.let {
            val supportFragmentManager = it.supportFragmentManager
            val msg = it.getString(R.string.dialog_confirm_delete_video)
            CustomCenterDialog.Builder(supportFragmentManager)
                .setMessage(msg)
                .setNegativeButton("取消") { dialog -> dialog.dismiss() }
                .setPositiveButton("确定") { dialog ->
                    dialog.dismiss()
                    removeVideo(video)
                }
                .build().showDialog()
        }
    }

    /**
     * Pairs with the registration in initView so events stop reaching a fragment without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage) {
        // Message 34 removes the first notice whose nid matches the bundle value. Messages 35 and
        // 36 reload notices and the first video page like refreshData, but without its isAdded
        // check.
        when(message.what){
            34 -> {
                val nid = message.bundle.getString("extra_live_notice_id")
                if (TextUtils.isEmpty(nid)) return
                if (noticeAdapter.data.isEmpty()) return
                for (entity in noticeAdapter.data) {
                    if (nid == entity.nid) {
                        noticeAdapter.remove(entity)
                        // Stops right after removal, since removing while iterating further would
                        // change the list under the loop.
                        break
                    }
                }
            }
            35, 36 -> {
                nextCursor = 0
                loadNotices()
                loadVideos()
            }

        }
    }

    /**
     * c is the target state: true when the notice is not currently subscribed (subscribe != 1).
     */
    private fun toggleSubscribe(notice: LiveNoticeEntity) {
        StatisticsUtils.onEvent("live_notice_subscribe")
        val c = notice.subscribe != 1
        LotusApi.setNoticeSubscribe(notice.nid, c)
            .subscribe(object : BaseObserver<Any,Any>(){
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: Any?) {
                   if(isDetached) return
                    // Local state changes only when the response carries data. For example,
                    // subscribe 0 with count 10 becomes 1 with count 11.
                    if(data != null){
                        if (c) {
                            notice.subscribe = 1
                            notice.subscribe_count =  notice.subscribe_count + 1
                        }else {
                            notice.subscribe = 0
                            notice.subscribe_count =  notice.subscribe_count - 1
                        }
                        noticeAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    companion object Factory {
        /**
         * Stores the user id under "data", which initView reads to pick the profile and set
         * isSelf.
         */
        fun newInstance(param1: String?): UserPageVideoFragment {
            val fragment = UserPageVideoFragment()
            val args = Bundle()
            args.putString("data", param1)
            fragment.arguments = args
            return fragment
        }
    }
}
