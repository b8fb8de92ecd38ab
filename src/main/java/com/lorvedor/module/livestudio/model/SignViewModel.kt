package com.lorvedor.module.livestudio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.network.bean.AutoSignEntity

/**
 * Daily sign-in of the current user: the automatic sign-in result and the messages of the days
 * away. The server calls behind them are not visible in this code base; until they are served no
 * result is published.
 */
class SignViewModel : ViewModel() {
    private val autoSignResult = MutableLiveData<AutoSignEntity>()
    private val backHomeMessages = MutableLiveData<List<*>>()

    fun autoSignResult(): LiveData<AutoSignEntity> = autoSignResult

    fun backHomeMessages(): LiveData<List<*>> = backHomeMessages

    fun loadSignStatus() {}

    fun autoSign() {}
}
