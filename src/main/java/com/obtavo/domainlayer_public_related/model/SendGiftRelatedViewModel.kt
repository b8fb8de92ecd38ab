/*
 * Sends gifts for the room bars, the gift panel and moments posts, passing every request through
 * report. report subscribes on IO, observes on the main thread and emits a GiftSendResult on
 * giftResult for each outcome; sendGiftResult maps these to SendGiftResult states. Only when a
 * GiftInfo is passed does it also emit a SendGiftState on uiState, refresh the user's property on
 * success, and show a toast on failure. Both shared flows use tryEmit with a buffer of 8 and no
 * replay, so collectors see only results emitted while they collect.
 */
package com.obtavo.domainlayer_public_related.model

import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.model.CycleModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository

/** Gift-sending state shared by the gift panels. */
class SendGiftRelatedViewModel : ViewModel() {
    /**
     * Becomes true on ReqInitSendGift and stays true for the view model's life.
     */
    var initialized = false
        private set

    fun dispatch(intent: SendGiftRelatedIntent) {
        when (intent) {
            SendGiftRelatedIntent.ReqInitSendGift -> initialized = true
        }
    }

    /** Gift requests of the gift panel; a live-room gift is sent to the room's anchor. */
    fun dispatch(event: GiftRequestEvent) {
        // Live-room and Send requests call LivingGiftApi directly. IM, cycle and other sends go
        // through sendToUser with the matching GiftPlace, and only the cycle place passes a source
        // id. A null receiverVid is sent as an empty string.
        when (event) {
            GiftRequestEvent.Init -> UserStaticInfoRelatedViewModel.getInstance().refreshUserProperty()
            // Load does no request; it only tells the panel to hide its loading view.
            GiftRequestEvent.Load -> uiState.tryEmit(JetpackResult.HideLoading)
            is GiftRequestEvent.SendLiving -> report(
                LivingGiftApi.send(event.receiverVid ?: "", event.nickName, event.giftInfo.giftId, event.giftInfo.number),
                GiftRelatedRepository.GiftPlace.LIVING.giftPositionType, event.giftInfo
            )
            is GiftRequestEvent.Send -> report(
                LivingGiftApi.sendToUser(event.names, event.giftInfo, event.positionType, event.vid, event.giftBizId),
                event.positionType, event.giftInfo
            )
            is GiftRequestEvent.SendIm -> sendToUser(event.nickName, event.giftInfo, GiftRelatedRepository.GiftPlace.IM, null)
            is GiftRequestEvent.SendCycle -> sendToUser(event.nickName, event.giftInfo, GiftRelatedRepository.GiftPlace.CYCLE, event.sourceId)
            is GiftRequestEvent.SendOther -> sendToUser(event.nickName, event.giftInfo, GiftRelatedRepository.GiftPlace.USER_CENTER, null)
        }
    }

    /** A bar's own send: the result comes out on [uiState] as a [SendGiftState] of the intent's type. */
    fun sendGift(intent: SendGiftIntent) {
        when (intent) {
            is SendGiftIntent.SendGift -> report(LivingGiftApi.send(intent.vid, intent.toUser, intent.gift.giftId, intent.gift.number), intent.type, intent.gift)
        }
    }

    /**
     * Passes the place's position type both to the API and to report, so SendGiftState.Success
     * carries the same type. The last API argument is always null here.
     */
    private fun sendToUser(name: String, gift: GiftInfo, place: GiftRelatedRepository.GiftPlace, sourceId: String?) =
        report(LivingGiftApi.sendToUser(name, gift, place.giftPositionType, sourceId, null), place.giftPositionType, gift)

    /** States of the panel's sends: [SendGiftState] results (a short balance is [SendGiftState.ShowTip]). */
    val uiState = MutableSharedFlow<JetpackResult>(extraBufferCapacity = 8)

    /**
     * Private, so only report emits. With no replay and a buffer of 8, tryEmit fails and drops a
     * result when a slow collector already lags by 8.
     */
    private val giftResult = MutableSharedFlow<GiftSendResult>(extraBufferCapacity = 8)

    /** Results of [sendGiftRelated]. */
    val giftResultFlow: SharedFlow<GiftSendResult> = giftResult

    /** The same results as view-model states. */
    val sendGiftResult: kotlinx.coroutines.flow.Flow<com.obtavo.datalayer_public_related.net.jetpack.JetpackResult> =
        giftResult.map {
            // Maps each result to its state one to one, and a Failure's message becomes the Error
            // message.
            when (it) {
                GiftSendResult.Success -> SendGiftResult.Success
                GiftSendResult.InsufficientBalance -> SendGiftResult.InsufficientBalance
                is GiftSendResult.Failure -> SendGiftResult.Error(it.message)
            }
        }

    /**
     * Sends gift [giftId] from [senderId] to [userId]. Scene "k" is a moments post ([productId]):
     * the gift pays the post's price and unlocks it.
     */
    fun sendGiftRelated(senderId: String, giftId: String, userId: String, number: Int, productId: Int, scene: String) {
        // Calls report without a gift, so the outcome reaches only giftResult: uiState gets
        // nothing, no property refresh happens and no toast is shown.
        val params = CycleModel.Repo.params("productId" to productId, "giftId" to giftId, "userId" to userId, "scene" to scene)
        report(CycleModel.Repo.api().giftProduct(params))
    }

    /**
     * type defaults to 0 and gift to null. Callers that pass no gift get only the GiftSendResult.
     */
    private fun report(request: io.reactivex.Observable<*>, type: Int = 0, gift: GiftInfo? = null) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // giftResult is emitted before the gift check, so giftResultFlow hears of every
                // outcome even when the rest is skipped.
                giftResult.tryEmit(GiftSendResult.Success)
                if (gift == null) return@subscribe
                uiState.tryEmit(SendGiftState.Success(type, SendGiftState.SentGift(gift.giftId, gift.number)))
                UserStaticInfoRelatedViewModel.getInstance().refreshUserProperty()
            }, { e ->
                val fail = FailResponse.from<Any>(e)
                // Only the server code E_BALANCE counts as a short balance. When FailResponse
                // yields null, the result is a plain Failure with the throwable's message, or an
                // empty string.
                val short = fail?.code == "E_BALANCE"
                giftResult.tryEmit(
                    if (short) GiftSendResult.InsufficientBalance
                    else GiftSendResult.Failure(fail?.message ?: e.message ?: "")
                )
                if (gift == null) return@subscribe
                // A short balance becomes ShowTip instead of Error, and the toast below is still
                // shown in that case.
                uiState.tryEmit(if (short) SendGiftState.ShowTip else SendGiftState.Error(fail?.message ?: e.message))
                ToastUtil.show(EVBaseNetworkClient.getContext(), fail?.message ?: e.message)
            })
    }
}
