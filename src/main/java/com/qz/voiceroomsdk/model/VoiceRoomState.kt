/*
 * Defines the closed set of result values that a voice-room layer emits as JetpackResult
 * subclasses. Each data class carries the payload of one outcome: config, room creation, seat
 * lists, applications, managers, mute, signing, sound-light levels, follow actions or a stream
 * address. Each object marks an outcome with no payload. Because the class is sealed, a `when`
 * over VoiceRoomState can be exhaustive, so a new subclass must be handled by every such `when`.
 * Data classes derive equals, hashCode and copy from their constructor properties, and their
 * hand-written toString labels follow a "State..." pattern rather than the class names.
 */
package com.qz.voiceroomsdk.model

import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.talteren.network.response.FollowFriendEntity
import com.talteren.network.response.UserInfoEntity
import com.qz.voiceroomsdk.bean.ConfiginfoBean
import com.qz.voiceroomsdk.bean.CreateRoomBean
import com.qz.voiceroomsdk.bean.RoomSeatListBean
import com.qz.voiceroomsdk.bean.SingBean
import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import com.qz.voiceroomsdk.bean.TakeSeatStatusBean
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

sealed class VoiceRoomState : JetpackResult() {

    /**
     * 配置信息
     */
    data class SdkConfigState(val configInfo: ConfiginfoBean?) : VoiceRoomState() {
        /**
         * The label "StateSDKConfigInfo" differs from the class name SdkConfigState, so log
         * searches must use the label, not the class name.
         */
        override fun toString(): String {
            return "StateSDKConfigInfo(configInfo=$configInfo)"
        }
    }

    /**
     * 创建房间信息
     */
    data class CreateRoomState(val roomInfo: CreateRoomBean?) : VoiceRoomState() {
        override fun toString(): String {
            return "StateCreateCloudRoom(roomInfo=$roomInfo)"
        }
    }

    /**
     * 进房信息
     */
    data class EnterRoomState(val cloudBean: RoomSeatListBean?) : VoiceRoomState() {
        override fun toString(): String {
            return "StateEnterCloudRoom(cloudBean=$cloudBean)"
        }
    }

    /**
     * 申请房间
     */
    data class ApplyListState(
        val list: List<AskForJoinCloudRoomEntity>?,
        val isOnclick: Boolean
    ) : VoiceRoomState() {
        /**
         * isOnclick is part of the generated equals, so two results with the same list but
         * different flags compare unequal. A null list and an empty list are also unequal.
         */
        override fun toString(): String {
            return "StateApplyList(list=$list, isOnclick=$isOnclick)"
        }
    }

    /**
     * Objects are singletons compared by identity. They do not override toString, so they print
     * the JVM default of qualified class name plus hash instead of a "State..." label.
     */
    object EmptyApplyState : VoiceRoomState()

    /** A manager was added. */
    object EmptyStateA : VoiceRoomState()
    /** A seat application was cancelled. */
    object EmptyStateB : VoiceRoomState()
    /** A voice-room manager was added. */
    object AddVoiceRoomManagerState : VoiceRoomState()
    /** The recording was reported. */
    object EmptyStateD : VoiceRoomState()

    /**
     * 移除房间管理员
     */
    data class RemoveCloudRoomManagerState(
        val name: String?,

        ) : VoiceRoomState() {
        /**
         * name is nullable, so this prints "name=null" when no name is supplied.
         */
        override fun toString(): String {
            return "StateRemoveCloudRoomManager(name=$name)"
        }
    }

    /**
     * 房间同意申请
     */
    data class CloudRoomAgreeAddState(val name: String?,) : VoiceRoomState() {
        override fun toString(): String {
            return "StateCloudRoomAgreeAdd(name=$name)"
        }
    }

    /**
     * 房间拒绝申请
     */
    data class CloudRoomRejectAddState(val name: String?,) : VoiceRoomState() {
        override fun toString(): String {
            return "StateCloudRoomRejectAdd(name=$name)"
        }
    }

    /**
     * A payload-free singleton like the other objects, so consumers can only match it by type or
     * identity.
     */
    object EmptyManagerState : VoiceRoomState()

    /**
     * 商战通用房间信息
     */
    data class RoomInfoState(
        val roomListBean: RoomSeatListBean?,
        val bisniessBean: VoiceAndCloudListBean?
    ) : VoiceRoomState() {
        /**
         * The state holds both beans, and either may be null independently, so consumers must
         * check each one.
         */
        override fun toString(): String {
            return "StateGetRoomInfo(roomListBean=$roomListBean, bisniessBean=$bisniessBean)"
        }
    }

    /**
     * Unlike RoomInfoState, this carries only the VoiceAndCloudListBean and has no seat list.
     */
    data class BusinessRoomInfoState(val roomListBean: VoiceAndCloudListBean?) : VoiceRoomState() {
        override fun toString(): String {
            return "StateBusinessGetRoomInfo(roomListBean=$roomListBean)"
        }
    }

    data class LeaveWheatState(
        val userId: String?
    ) :
        VoiceRoomState() {
        override fun toString(): String {
            return "StateleaveWheat(userId=$userId)"
        }
    }

    /**
     * 控制麦克风
     */
    data class ControlWheatState(
        val enableAudio: Boolean
    ) :
        VoiceRoomState() {
        /**
         * enableAudio is non-null, so this state always states an explicit on or off value.
         */
        override fun toString(): String {
            return "StateControlWheat(enableAudio=$enableAudio)"
        }
    }

    /**
     * 静音
     */
    data class MuteSoundState(
        val managerMute: Boolean?,
        val name: String?
    ) :
        VoiceRoomState() {
        override fun toString(): String {
            return "StateMuteSound(managerMute=$managerMute, name=$name)"
        }
    }

    /**
     * 签名生成回调
     */
    data class GenerateSignState(
        val singBean: SingBean?,
        val isAutoOrExamine: Boolean
    ) : VoiceRoomState() {
        /**
         * isAutoOrExamine also appears in EnterRoomSuccessState, so a consumer can carry the same
         * flag from signing through to room entry.
         */
        override fun toString(): String {
            return "StateGenerateSign(singBean=$singBean, isAutoOrExamine=$isAutoOrExamine)"
        }
    }

    /**
     * 自动或审核 进入房间成功
     */
    data class EnterRoomSuccessState(val isAutoOrExamine: Boolean) : VoiceRoomState() {
        override fun toString(): String {
            return "StateEnterRoomSuccess(isAutoOrExamine=$isAutoOrExamine)"
        }
    }

    /**
     * 房间管理员列表
     */
    data class CloudRoomManagerListState(val list: List<CloudRoomManagerEntity>?) : VoiceRoomState() {
        override fun toString(): String {
            return "StateCloudRoomManagerList(list=$list)"
        }
    }
    /**
     * check is a var, so equals, hashCode and toString follow its current value. Mutating it after
     * the state is placed in a hash-based collection makes that entry hard to find.
     */
    data class ChangeModeSuccessState(var check: Boolean) : VoiceRoomState() {
        override fun toString(): String {
            return "StateChangeModeSuccess(check=$check)"
        }
    }

    /**
     *开麦
     */
    data class StartCloudState(val data: TakeSeatStatusBean) : VoiceRoomState() {
        override fun toString(): String {
            return "StateStartCloud(data=$data)"
        }
    }

    /**
     * 申请或自动上麦
     */
    data class StartApplyOrAutoWheatState(
        val seatStatus: Boolean?,
        val seatIndex: String,
        val applyId: Int
    ) : VoiceRoomState() {
        /**
         * Only seatStatus may be null. seatIndex is a String rather than a number, so a seat
         * position such as "3" must be parsed before any arithmetic.
         */
        override fun toString(): String {
            return "StateStartApplyOrAutoWheat(seatStatus=$seatStatus, seatIndex=$seatIndex, applyId=$applyId)"
        }
    }

    /**
     * The default is false, but the type is nullable, so a caller may still pass null explicitly.
     * A consumer that treats null like false must do so itself.
     */
    data class AllUserMuteState(val allUserMute: Boolean? = false) : VoiceRoomState() {
        override fun toString(): String {
            return "StateAllUserMute(allUserMute=$allUserMute)"
        }
    }

    /**
     * The data class keeps the list reference it is given. Later changes to that MutableList
     * change this state's contents, equality and printed output.
     */
    data class SoundLightListState(val userHead: String, val SoundLightCicleListBean: MutableList<SoundLightCircleBean>) :
        VoiceRoomState() {
        override fun toString(): String {
            return "StateSoundLightList(userHead=$userHead, SoundLightCicleListBean=$SoundLightCicleListBean)"
        }
    }

    data class CurrentUserSoundLightState(val soundWaveUiLevel: ArrayList<SoundLightCircleBean>) :
        VoiceRoomState() {
        /**
         * The ArrayList is kept by reference. Printing renders every element, so the log line
         * grows with the list.
         */
        override fun toString(): String {
            return "StateCurrentUserSoundLight(soundWaveUiLevel=$soundWaveUiLevel)"
        }
    }

    data class AcceptUserInfoState(val userInfoEntity: UserInfoEntity) : VoiceRoomState() {
        override fun toString(): String {
            // userInfoEntity is non-null, so this state only exists once user info has been
            // obtained.
            return "StateAcceptUserInfo(userInfoEntity=$userInfoEntity)"
        }
    }
    data class FollowUserSuccessState(val followFriendEntity: FollowFriendEntity) : VoiceRoomState() {
        override fun toString(): String {
            return "StateFollowUserSuccess(followFriendEntity=$followFriendEntity)"
        }
    }
    data class UnfollowUserSuccessState(val followFriendEntity: FollowFriendEntity) : VoiceRoomState() {
        /**
         * Follow and unfollow use the same FollowFriendEntity payload. Only the class tells them
         * apart, not the data.
         */
        override fun toString(): String {
            return "StateUnfollowUserSuccess(followFriendEntity=$followFriendEntity)"
        }
    }

    /**
     * Payload-free singleton, printed with the JVM default toString.
     */
    object EmptyFollowState : VoiceRoomState()

    data class RemoveVoiceRoomManagerState(
        val name: String?
    ) : VoiceRoomState() {
        /**
         * Parallel to RemoveCloudRoomManagerState, with its own label
         * "StateRemoveVoiceRoomManager".
         */
        override fun toString(): String {
            return "StateRemoveVoiceRoomManager(name=$name)"
        }
    }

    object EmptyRoomManagerState : VoiceRoomState()

    /**
     * steamAddress is nullable, so a success state may arrive without an address, and consumers
     * must check it before use.
     */
    data class PullSteamSuccessState(val steamAddress: String?) : VoiceRoomState() {
        override fun toString(): String {
            return "StatePullSteamSuccess(steamAddress=$steamAddress)"
        }
    }

    /**
     * 邀请房主上麦
     */
    data class InviteUpHostWheatState(val steamAddress: String?) : VoiceRoomState() {
        override fun toString(): String {
            return "StateInviteUpHostWheat(steamAddress=$steamAddress)"
        }
    }

    /**
     * 更新邀请状态
     */
    data class UpdateInviteStatusState(val steamAddress: Any?) :
        VoiceRoomState() {
        /**
         * The payload is typed Any?, so any object or null can be stored. Consumers must check its
         * runtime type before using it.
         */
        override fun toString(): String {
            return "StateUpdateInviteStatus(steamAddress=$steamAddress)"
        }
    }
}
