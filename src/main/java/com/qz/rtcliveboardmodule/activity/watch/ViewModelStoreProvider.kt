/*
 * Returns a lambda that calls ownerProducer on every invocation and yields that owner's
 * ViewModelStore.
 */
package com.qz.rtcliveboardmodule.activity.watch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private fun <T : ViewModelStoreOwner> `ViewModelStoreProvider`(ownerProducer: () -> T): () -> ViewModelStore {
    return { ownerProducer().viewModelStore }
}
