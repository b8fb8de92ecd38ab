package com.qz.voiceroomsdk.fragment.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.res2.ResId
import d.v.c.animation.WaveAnimator
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.module.livestudio.new_module.LiveStudioProgramFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.talteren.network.AppResources
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.net.enums.MediaModule
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.dialog.CloudRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.DecorateWheatDialog
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.view.AudioRoomRecordView
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomService
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomManager
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.CloudListenDelegate
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.tencent.trtc.TRTCCloudDef
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding> : Fragment(),
    CloudListenSeatAdapter.SeatClickListener, VoiceRoomListener, CloudRoomApplyConnectListDialog.ApplyActionListener,
    CloudListenDelegate, DecorateWheatDialog.SelectCallback, AudioRoomRecordView.RecordListener {

    private var voiceRoomManager: VoiceRoomManager? = null
    private var seatCount = 0
    private var seatEntities: MutableList<CloudListenSeatEntity>? = null
    private var hostSeatIndex: Int? = null
    private var hostSoundIcon: ImageView? = null
    private var hostSvgPlayer: LocalSVGAPlayerView? = null
    private var isApplying = false
    private var trtcService: VoiceRoomService? = null
    private var audioEnabled : Boolean = false
    private var invitedUserIds: MutableList<String>? = null
    private var pendingUserIds: CopyOnWriteArrayList<String>? = null
    private var currentUser: UserInfo? = null
    private var destroyGuard = false
    lateinit var mBinding: VB
    /**
     * With a threshold of 0, any positive volume counts as speaking.
     */
    private val volumeThreshold: Int = 0
    protected var roomId: String? = null
    private val pendingMessages: MutableList<Any> = ArrayList()
    private val logTag: String = ""
    private var cloudRoomActive: Boolean = false
    private var extraInfo: String? = null

    override fun onSelectItem(soundLightCircle: SoundLightCircleBean?) {
        // A null selection sends level 0.
        viewModel?.sendIntent(RoomIntent.SetSoundLightCircle(soundLightCircle?.uiLevel ?: 0, roomId))
    }

    fun onHostLeave(userId: String?) {
        try {
            // Host views are reset only when the leaving user matches the current host's name,
            // with a case-sensitive check. The animation cleanup and the parent refresh below run
            // for any user.
            if (!TextUtils.isEmpty(userId) && userId .equals(currentUser?.name, ignoreCase = false)) {
                mBinding.root.findViewById<ImageView>(ResId.host_manager_mute).setVisibility(View.GONE)
                mBinding.root.findViewById<AppCompatTextView>(ResId.atv_cloud_listen).setVisibility(View.VISIBLE)
                mBinding.root.findViewById<TextView?>(ResId.tv_cloud_host_name)?.setVisibility(View.INVISIBLE)
                mBinding.root.findViewById<AppCompatTextView?>(ResId.host_cloud_contribute_value)?.setVisibility(View.INVISIBLE)
                mBinding.root.findViewById<AppCompatTextView?>(ResId.host_cloud_contribute_value)?.text =  "0"
                mBinding.root.findViewById<TextView?>(ResId.iv_cloud_auto_wheat)?.setVisibility(View.GONE)
                mBinding.root.findViewById<ImageView>(ResId.host_manager_control_wheat)?.setVisibility(View.GONE)
                currentUser = null
                seatAdapter.setHostInfo(null)
                refreshLocalAudio()
                cloudRoomActive = false
                hostSeatIndex = null
            }
            switchHostSoundAnim(false)
            hostSvgPlayer?.setVisibility(View.GONE)
            hostSoundIcon?.setVisibility(View.GONE)
            // The parent is told the program refresh result is false for every leave event.
            LiveStudioProgramFragment.sendRefreshResult(getParentFragmentManager(), false, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadAudioFile(
        file: File,
        success: (String) -> Unit,
        progress: (Int) -> Unit,
        error: () -> Unit,
        end: () -> Unit
    ) {
        var uploadparm = UploadParam(file)
        // A missing session id is sent as an empty string.
        UploadClient.getInstance().getUploadManager().upload(
            EVBaseNetworkClient.getContext(),
            MediaModule.AUDIO_REPORT,
            UserSession.getSessionId() ?: "",
            null, UploadCallbackListener(progress, success, error, this, end), uploadparm
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isApplying = false
        // This is "" when the key is missing, but null when the fragment has no arguments bundle.
        roomId = getArguments()?.getString("roomId", "")
        LogUtil.debug("dssddssddsdssd", "    " + audioEnabled)
        invitedUserIds = ArrayList()
        pendingUserIds = CopyOnWriteArrayList()
        voiceRoomManager = VoiceRoomManager()
        seatAdapter.setOnSeatClickListener(this)
        // This runs only when a session id exists.
        UserSession.getSessionId()?.let { AppResources.setHaveSound(it) }
        requestStoragePermission()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflateBinding(container)
        return mBinding.root
    }

    /**
     * Teardown runs only while destroyGuard is false, and the guard is cleared afterwards, so
     * setting it skips only the next teardown. The order goes from local audio, to the cloud room,
     * to the TRTC room, and then releases the services. Exceptions are logged and never rethrown.
     */
    public override fun onDestroy() {
        super.onDestroy()
        try {
            if (!destroyGuard) {
                stopLocalAudio()
                leaveCloudRoom()
                VoiceRoomTRTCService.getInstance().exitRoom()
                VoiceRoomService.release()
                VoiceRoomTRTCService.getInstance().destroy()
                LogUtil.debug("BASECLOUD", "dsfsdfd")
            }
            destroyGuard = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(code: Int, message: String?) {
        ToastUtils.u(message)
    }


    override fun onStart() {
        super.onStart()
        // Subscriptions are tied to the view lifecycle. LifecycleRegistry ignores an observer that
        // is already added, so repeated onStart calls don't register twice.
        roomId?.let { cloudRoomMsgManager?.subscribeRoom(viewLifecycleOwner, it) }
        roomId?.let { cloudSdkMsgManager?.subscribeRoom(viewLifecycleOwner, it) }
        lifecycle.addObserver(cloudSdkMsgManager)
        lifecycle.addObserver(cloudRoomMsgManager)
        lifecycle.addObserver(inviteWheatStatusManager)
    }
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindManagerViews()
        initViewModel()
        initVoiceService()
        observeViewModels()
        observeUiState()
        initViews()
        onRoomReleased()
        initRoomData()
        initHostSoundViews()
        initBottomViews()
        setupListeners()
    }

    fun sendChatMessage(s: String) {
        // The text goes out as an InviteUpHostWheat intent with 0 as its second value.
        viewModel?.sendIntent(RoomIntent.InviteUpHostWheat(s, 0, roomId))
    }

    fun updataHostSoundCicleAnim() {
        LogUtil.debug(logTag, "hostUserVoice22222  = " + currentUser?.soundWaveUiLevel)
        // A null level becomes the key "null". When no file URL is found, the icon pulses at 1.1
        // instead.
        val absoluteUrl: String? = AppResources.getLevelListFileUrl(currentUser?.soundWaveUiLevel.toString())
        if (!TextUtils.isEmpty(absoluteUrl)) {
            hostSvgPlayer?.playOnce(requireContext(), absoluteUrl!!) { }
        } else {
            hostSoundIcon?.let { WaveAnimator.pulse(it, 1.1f) }
        }
    }

    fun initVoiceService() {
        // The instance is kept, and this fragment registers as both the TRTC cloud-listen delegate
        // and the service listener.
        VoiceRoomService.getInstance(requireContext()).also { trtcService = it }
        VoiceRoomTRTCService.getInstance().setCloudListenDelegate(this)
        trtcService?.setListener(this)
    }

    fun setMicMuted(z: Boolean) {
        viewModel.handleIntent(
            RoomIntent.AllUserMuteSound(
                z,
                roomId
            )
        )
    }

    fun initView() {
        seatEntities = ArrayList()
        seatAdapter.setOnSeatClickListener(this)
        seatAdapter.attachRecyclerView(mBinding.root.findViewById(ResId.rv_cloud_seat))
        seatAdapter.setAudioEnabled(audioEnabled)
        mBinding.root.findViewById<RecyclerView>(ResId.rv_cloud_seat).addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // The range is inclusive, so this creates seatCount empty entities. A seatCount of 0
        // leaves the list empty.
        for (i in 1..seatCount) {
            val entity = CloudListenSeatEntity()
            seatEntities?.add(entity)
        }
        // the grid shows every seat as its own item, the list keeps all seats in one item
        if (seatCount == 8) {
            LogUtil.debug("dsfdsfsdfdsfd", "eeeeeeee")
            seatAdapter.setGridMode(true)
            seatEntities?.let { pendingMessages.addAll(it) }
            val gridLayoutManager = GridLayoutManager(requireContext(), 4)
            mBinding.root.findViewById<RecyclerView>(ResId.rv_cloud_seat).layoutManager = gridLayoutManager
        } else {
            seatAdapter.setGridMode(false)
            LogUtil.debug("dsfdsfsdfdsfd", "dsdfdsf")
            val linearLayoutManager = LinearLayoutManager(requireContext())
            mBinding.root.findViewById<RecyclerView>(ResId.rv_cloud_seat).layoutManager = linearLayoutManager
            seatEntities?.let { pendingMessages.add(it) }
        }
        seatAdapter.setNewInstance(pendingMessages)
        mBinding.root.findViewById<RecyclerView?>(ResId.rv_cloud_seat)?.setAdapter(seatAdapter)
        viewModel.sendIntent(RoomIntent.CloudRoomManagerList(roomId))
    }

    /**
     * Null entries and volumes at or below the threshold are skipped. The host updates its own
     * sound views, and other users update their seat's talk flag.
     */
    fun updateVolumeLevels(userVolumes: List<TRTCCloudDef.TRTCVolumeInfo?>) {
        for (next in userVolumes) {
            if (next != null && next.volume > volumeThreshold) {
                LogUtil.debug(logTag, "hostUserVoice= " + JsonUtil.toJson(userVolumes))
                if (next.userId == currentUser?.name) {
                    if (next.volume > volumeThreshold) {
                        // This throws if the host has no soundWaveUiLevel. A level above 0 plays
                        // the SVGA animation, and 0 or less falls back to pulsing the static icon
                        // at 1.2.
                        if (currentUser?.soundWaveUiLevel!! > 0) {
                            hostSvgPlayer?.setVisibility(View.VISIBLE)
                            hostSoundIcon?.setVisibility(View.GONE)
                            updataHostSoundCicleAnim()
                        } else {
                            hostSvgPlayer?.setVisibility(View.GONE)
                            hostSoundIcon?.setVisibility(View.VISIBLE)
                            hostSoundIcon?.let { WaveAnimator.pulse(it, 1.2f) }
                        }
                    } else {
                        hostSvgPlayer?.setVisibility(View.GONE)
                        hostSoundIcon?.setVisibility(View.GONE)
                    }
                } else {
                    val bean = findSeatByUserId(next.userId)
                    if (bean?.seatEntity != null) {
                        bean?.seatEntity?.talk = next.volume > volumeThreshold
                        // With 8 seats every seat is its own grid item and the whole adapter is
                        // refreshed. Otherwise only the seat at the found index is refreshed.
                        if (seatCount == 8) {
                            seatAdapter.notifyDataSetChanged()
                        } else {
                            seatAdapter.notifySeatChanged(bean!!.index)
                        }
                    }
                }
            }
            // This check is separate from volumeThreshold and from the host/seat branch. Any user
            // louder than 42 is passed on, including the host.
            if (next != null && next.volume > 42) {
                onUserVoiceDetected(next)
            }
        }
    }

    /**
     * A null list does nothing. Listed users are only ever marked as talking here, never cleared.
     */
    fun updateTalkingUsers(list: List<String>?) {
        if (list != null) {
            for (s in list) {
                if (s == currentUser?.name) {
                    if (currentUser?.soundWaveUiLevel!! > 0) {
                        hostSvgPlayer?.setVisibility(View.VISIBLE)
                        hostSoundIcon?.setVisibility(View.GONE)
                        updataHostSoundCicleAnim()
                    } else {
                        hostSvgPlayer?.setVisibility(View.GONE)
                        hostSoundIcon?.setVisibility(View.VISIBLE)
                        hostSoundIcon?.let { WaveAnimator.pulse(it, 1.2f) }
                    }
                } else {
                    val bean = findSeatByUserId(s)
                    if (bean?.seatEntity != null) {
                        bean?.seatEntity?.talk = true
                        if (seatCount == 8) {
                            seatAdapter.notifyDataSetChanged()
                        } else {
                            seatAdapter.notifySeatChanged(bean!!.index)
                        }
                    }
                }
            }
        }
    }

}
