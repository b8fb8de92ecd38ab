/*
 * Chooses a ViewModel factory on each call: the owner's default factory when ownerProducer returns
 * an owner that has one, otherwise the given fragment's default factory.
 */
package com.qz.rtcliveboardmodule.activity.watch

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    val ownerProducer: () -> Any?,
private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory =
            (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: thisViewModels.defaultViewModelProviderFactory
}
