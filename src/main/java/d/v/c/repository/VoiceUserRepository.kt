/*
 * Maps social actions inside a voice room onto VoiceRoomSocialApi: following, managers, guest
 * invites and removal, seat applications and moves, user info, audio content and play URLs. Each
 * method builds one parameter map and sends it in a single call through the inherited getApi().
 * Most start from buildParams and turn null strings into empty ones with orEmpty, so the keys are
 * always present. Follow and unfollow instead drop an empty vid. Index and paging values go in as
 * Int, so the map from buildParams takes non-string values. No state is kept between calls.
 */
package d.v.c.repository

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.social.NewUserEntity
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.talteren.network.bean.voice.VoiceRoomManagerEntity
import com.talteren.network.repository.enums.UserInfoExtendFieldType
import com.talteren.network.repository.enums.UserInfoFieldType
import com.talteren.network.response.FollowFriendEntity
import com.talteren.network.response.UserInfoEntity
import com.qz.voiceroomsdk.bean.PlayUrlBean
import com.qz.voiceroomsdk.voiceroom.model.api.VoiceRoomSocialApi
import network.base.BaseSessionApi

object VoiceUserRepository :BaseSessionApi<VoiceRoomSocialApi>(){

    /**
     * Tells the inherited getApi() which API interface to serve.
     */
    override fun getServiceClass(): Class<VoiceRoomSocialApi> = VoiceRoomSocialApi::class.java


    // follow 用户
    suspend fun getFollowFriend(name: String?, vid: String?):FollowFriendEntity{
        val params = buildParams()
        params["name"] =  name.orEmpty()
        // vid is added only when it is neither null nor empty; name is always sent, with null
        // becoming an empty string.
        if (vid.isNullOrEmpty().not()) {
            params["vid"] = vid
        }
        return getApi().follow(params)
    }


    suspend fun queryUserState(name: String?, vid: String?):Any {
        val params = buildParams()
        params["name"] = name.orEmpty()
        params["vid"] = vid.orEmpty()
        // Both name and vid always reach cancelManager, and each is empty when null.
        return getApi().cancelManager(params)
    }

    //新增房间管理员
    suspend fun queryUserInRoom(name: String?, vid: String?):Any{
        val params = buildParams()
        params["name"] = name.orEmpty()
        params["vid"] = vid.orEmpty()
        return getApi().addManager(params)
    }

    //获取申请连麦的列表
    suspend fun getAskForJoinList(anchorName: String?, vid:String?):List<AskForJoinVoiceRoomEntity>{
        val params = buildParams()
        params["anchorName"]  = anchorName.orEmpty()
        params["vid"] = vid.orEmpty()
        return getApi().listApply(params)
    }

    suspend fun getUserInfo(name: String?, anchorName: String?):UserInfoEntity{
        val params = buildParams()
        params["name"]  = name.orEmpty()
        // field and extendField come from the enums, asking for the ALL field set and the PERSONAL
        // extended set.
        params["field"] = UserInfoFieldType.ALL.field
        params["anchorName"] = anchorName.orEmpty()
        params["extendField"] = UserInfoExtendFieldType.PERSONAL.field
        return getApi().getUserInfo(params)
    }

    suspend fun uploadAudioFile(vid: String, fileName:String): Any {
        // Starts from a bare map, not buildParams, so only vid, fileName and the fixed aac format
        // are sent.
        val params = hashMapOf<String, String>()
        params["vid"] = vid
        params["fileName"] = fileName
        params["format"] = "aac"
        return getApi().getAudioContent(params)
    }


    suspend fun getUserVoiceInfo(vid:String):PlayUrlBean{
        val params = hashMapOf<String, String>()
        params["vid"] = vid
        return getApi().watchVideo(params)
    }

    //关注列表
    suspend fun getNewUserPage(name: String?, start: Int, count: Int):PageBean<NewUserEntity>{
        val params = buildParams()
        params["name"] = name.orEmpty()
        // start and count are put as Int values, with no range check here.
        params["start"] = start
        params["count"] = count
        return getApi().listFollowers(params)
    }


    // 获取管理员列表
    suspend fun getRoomManagers():List<VoiceRoomManagerEntity>?{
        // Only what buildParams supplies is sent; the result may be null.
        val params = buildParams()
        return getApi().listManagers(params)
    }

    // del user
    suspend fun deleteUser(anchorName: String?, name: String?):Any{
        val params = buildParams()
        params["anchorName"] = anchorName.orEmpty()
        params["name"] = name.orEmpty()
        return getApi().removeGuest(params)
    }


    suspend fun updateUserNameInRoom(anchorName: String?, name: String?, vid: String?, index:Int):Any{
        val params = buildParams()
        params["anchorName"] = anchorName.orEmpty()
        params["name"] = name.orEmpty()
        params["vid"] = vid.orEmpty()
        // index is a non-null Int here and is put as is, unlike the nullable index in the seat
        // methods below.
        params["index"] = index
        return getApi().inviteGuest(params)
    }

    suspend fun lockUserSeat(anchorName: String?, vid: String?, index: Int?):Any{
        val params = buildParams()
        params["anchorName"] = anchorName.orEmpty()
        params["vid"] = vid.orEmpty()
        // A null index is sent as an empty string, so the key is always present; a value such as 2
        // goes as the Int 2.
        params["index"] = index ?: ""
        return getApi().autoSeat(params)
    }

    suspend fun operateUserSeat(anchorName: String?, vid: String?, index: Int?):Any{
        val params = buildParams()
        params["anchorName"] = anchorName.orEmpty()
        params["vid"] = vid.orEmpty()
        params["index"] = index ?: ""
        return getApi().applyTeleHouse(params)
    }

    // 麦位索引为 0 时按 1 提交
    suspend fun inviteUser(name: String?, anchorName: String?, vid: String?, index: Int?):Any{
        val params = buildParams()
        params["anchorName"] = anchorName.orEmpty()
        params["vid"] = vid.orEmpty()
        params["name"] = name.orEmpty()
        // Index 0 is sent as the Int 1, while any other value goes as its text, e.g. 3 becomes
        // "3"; seat 0 and seat 1 therefore reach the server alike.
        params["index"] = if(index == 0) 1 else index.toString()
        return getApi().acceptApply(params)
    }

    //取消用户连麦申请
    suspend fun reportUserOperation(anchorName: String?, vid: String?, index: Int?, name:String?):Any{
        val params = buildParams()
        params["anchorName"] = anchorName.orEmpty()
        params["vid"] = vid.orEmpty()
        // As in the methods above, a null index or name is sent as an empty string.
        params["index"] = index ?: ""
        params["name"] = name.orEmpty()
        return getApi().cancelApply(params)
    }

    //移动用户
    suspend fun updateUserIndex(anchorName: String?, vid: String?, index: Int?):Any{
        val params = buildParams()
        params["anchorName"] = anchorName.orEmpty()
        params["vid"] = vid.orEmpty()
        params["index"] = index ?: ""
        return getApi().moveSeat(params)
    }

    //检查用户的房间状态
    suspend fun checkUserStatus(check: Int, vid: String?):Any{
        val params = buildParams()
        // check is sent as an Int, not as text.
        params["check"] = check
        params["vid"] = vid.orEmpty()
        return getApi().checkTeleHouseChange(params)
    }

    suspend fun moveUserSeat(name: String?, anchorName: String?, vid: String?, index: Int?):Any{
        val params = buildParams()
        params["anchorName"] = anchorName.orEmpty()
        params["vid"] = vid.orEmpty()
        params["name"] = name.orEmpty()
        // Takes the same keys as inviteUser, but index is not adjusted for 0; the map goes to
        // reviewSeatApply.
        params["index"] = index ?: ""
        return getApi().reviewSeatApply(params)
    }

    suspend fun checkFollowFriend(name: String?, vid: String?):FollowFriendEntity{
        val params = buildParams()
        params["name"] =  name.orEmpty()
        // Follows the same vid rule as getFollowFriend, but this posts to unfollow.
        if (vid.isNullOrEmpty().not()) {
            params["vid"] = vid
        }
        return getApi().unfollow(params)
    }

    //关最房间所有人的麦克
    suspend fun setAudioEnabled(vid: String?, enableAudio:Boolean):Any{
        val params = buildParams()
        params["vid"] = vid.orEmpty()
        // enableAudio is sent as the text "true" or "false".
        params["enableAudio"] = enableAudio.toString()
        return getApi().muteRoom(params)
    }
}
