package com.talteren.bridge.model.user

import androidx.lifecycle.ViewModel
import com.talteren.bridge.model.UserModel
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** What the user card asks for: whether a mystery user [name] in room [vid] may be seen, or the profile of [name]. */
sealed class UserInfoAction {
    class FetchFollowStatus(val name: String, val vid: String) : UserInfoAction()
    class FetchUserInfo(val name: String, val viewer: String?) : UserInfoAction()
}

/** Answers: [UserInfoSuccess] carries the mystery reveal state, [UserInfoLoaded] the profile. */
sealed class UserInfoResult {
    object UserInfoLoading : UserInfoResult()
    class UserInfoSuccess(val data: IdentifyEntity?) : UserInfoResult()
    class UserInfoLoaded(val data: UserInfoEntity) : UserInfoResult()
}

/** Loads what the user card shows; the answers come in order on [collectFlow]. */
class UserInfoViewModel : ViewModel() {
    private val results = MutableSharedFlow<UserInfoResult>(extraBufferCapacity = 8)
    private val model = UserModel()

    fun dispatch(action: UserInfoAction) {
        results.tryEmit(UserInfoResult.UserInfoLoading)
        when (action) {
            is UserInfoAction.FetchFollowStatus -> model.getIdentifyInfo(action.name, action.vid) { results.tryEmit(UserInfoResult.UserInfoSuccess(it)) }
            is UserInfoAction.FetchUserInfo -> model.getUserInfo(null, action.name, null) { results.tryEmit(UserInfoResult.UserInfoLoaded(it)) }
        }
    }

    fun collectFlow(scope: CoroutineScope, onResult: (UserInfoResult) -> Unit) = scope.launch { results.collect { onResult(it) } }
}
