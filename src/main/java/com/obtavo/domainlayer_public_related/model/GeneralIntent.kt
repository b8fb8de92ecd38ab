/*
 * Intent and result of AppGeneralViewModel: QueryPersonalList is dispatched to it, and
 * GeneralDataSuccess returns the menus through its eventFlow.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.bean.PersonalListBean
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/** Requests of [AppGeneralViewModel]. */
sealed class GeneralIntent : MVIIntent {
    object QueryPersonalList : GeneralIntent()
}

/** The "mine" tab's menus arrived. */
class GeneralDataSuccess(val dataBean: PersonalListBean) : JetpackResult()
