/*
 * Results emitted on nobleState: the loaded level list, the purchase answer, or a purchase failure
 * whose error text may be null.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.bean.UserNobleListBean

/** Answers of [UserNobleRelatedViewModel] to [UserNobleIntent]s. */
sealed class UserNobleState {
    class NobleListLoaded(val list: List<UserNobleListBean>) : UserNobleState()
    class BuySuccess(val purchaseInfo: UserNobleListBean) : UserNobleState()
    class BuyFailed(val error: String?) : UserNobleState()
}
