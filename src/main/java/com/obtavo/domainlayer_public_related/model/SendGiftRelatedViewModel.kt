package com.obtavo.domainlayer_public_related.model

import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.model.CycleModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

/** Gift-sending state shared by the gift panels. */
class SendGiftRelatedViewModel : ViewModel() {
    var initialized = false
        private set

    fun dispatch(intent: SendGiftRelatedIntent) {
        when (intent) {
            SendGiftRelatedIntent.ReqInitSendGift -> initialized = true
        }
    }

    /** Gift requests of the gift panel; a live-room gift is sent to the room's anchor. */
    fun dispatch(event: GiftRequestEvent) {
        when (event) {
            is GiftRequestEvent.SendLiving -> report(
                LivingGiftApi.send(event.receiverVid ?: "", event.nickName, event.giftInfo.giftId, event.giftInfo.number)
            )
        }
    }

    private val giftResult = MutableSharedFlow<GiftSendResult>(extraBufferCapacity = 8)

    /** Results of [sendGiftRelated]. */
    val giftResultFlow: SharedFlow<GiftSendResult> = giftResult

    /** The same results as view-model states. */
    val sendGiftResult: kotlinx.coroutines.flow.Flow<com.obtavo.datalayer_public_related.net.jetpack.JetpackResult> =
        giftResult.map {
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
        val params = CycleModel.Repo.params("productId" to productId, "giftId" to giftId, "userId" to userId, "scene" to scene)
        report(CycleModel.Repo.api().giftProduct(params))
    }

    private fun report(request: io.reactivex.Observable<*>) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ giftResult.tryEmit(GiftSendResult.Success) }, { e ->
                val fail = FailResponse.from<Any>(e)
                giftResult.tryEmit(
                    if (fail?.code == "E_BALANCE") GiftSendResult.InsufficientBalance
                    else GiftSendResult.Failure(fail?.message ?: e.message ?: "")
                )
            })
    }
}
