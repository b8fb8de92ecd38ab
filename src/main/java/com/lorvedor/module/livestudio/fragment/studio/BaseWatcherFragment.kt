/*
 * Serves as the base for fragments on the viewer's side. Its studio init, release and callback
 * methods do nothing. It adds a fragment-scoped UserModel, whose user-info LiveData it observes
 * from onCreate to onDestroy and forwards to onUserInfoChanged. It also holds a Disposable for a
 * pending studio-status check. That check is cancelled on destroy or through cancelPendingCheck.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talteren.bridge.model.UserModel
import com.talteren.network.response.UserInfoEntity
import io.reactivex.disposables.Disposable

open class BaseWatcherFragment : BaseStudioFragment() {

    private var disposable: Disposable? = null
    /**
     * The observer is created lazily and kept, so the same instance is both added and removed.
     */
    private val userInfoObserverLazy: Lazy<UserInfoEntityChangedObserver> = lazy { UserInfoEntityChangedObserver() }
    private val userInfoObserver get() = userInfoObserverLazy.value
    private val userModelLazy: Lazy<UserModel> = lazy { ViewModelProvider(this).get(UserModel::class.java) }
    protected val userModel get() = userModelLazy.value

    override fun initStudio() {
    }
    override fun releaseStudio() {
    }

    /**
     * The result is not returned here. It arrives later through userInfoLiveData as an
     * onUserInfoChanged call.
     */
    fun fetchUserInfo(str: String?) {
        userModel.loadUserInfo(str)
    }

    open fun onUserInfoChanged(userInfoEntity: UserInfoEntity) {
    }

    /**
     * The status result handler calls this with a non-empty vid once the room is found to be live.
     */
    open fun onLiveVidReady(vid: String) {
    }

    override fun onRoomChanged(roomId: String?) {

    }

    override fun onStudioMessage(msg: String?) {
    }

    override fun onStudioStatusUpdated(status: String?) {
    }

    /**
     * 取消检查直播状态的任务
     */
    private fun cancelEmptyStudioCheck() {
        // If the disposable is null or already disposed, nothing happens.
        if (disposable != null && disposable?.isDisposed?.not() == true) {
            disposable?.dispose()
        }
    }

    companion object {
        /**
         * 取消检查直播状态
         */
        fun cancelPendingCheck(fragment: BaseWatcherFragment) {
            fragment.cancelEmptyStudioCheck()
        }
    }

    /**
     * Because super runs first, the base class's initStudio and studio observers are in place
     * before the user-info observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userModel.userInfoLiveData.observeForever(userInfoObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The check is cancelled and the observer removed before super.onDestroy, which releases the
     * studio.
     */
    override fun onDestroy() {
        cancelEmptyStudioCheck()
        userModel.userInfoLiveData.removeObserver(userInfoObserver)
        super.onDestroy()
    }

    inner class UserInfoEntityChangedObserver : Observer<UserInfoEntity> {
        override fun onChanged(it: UserInfoEntity) {
            onUserInfoChanged(it)
        }
    }

}
