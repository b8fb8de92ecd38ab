package com.talteren.network.model

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.network.bean.MainTabFragmentEntry

/**
 * Configuration of the home tabs and the "set a password" reminder of the home shell. The server
 * calls behind both are not visible in this code base; until they are served, the pages use their
 * built-in menus and no reminder result is published.
 */
class MainTabModel : ViewModel() {
    private val passwordState = MutableLiveData<Boolean>()
    private val mainTabEntry = MutableLiveData<MainTabFragmentEntry>()

    /** The loaded tab configuration (second-level pages of the home, follow and discovery tabs). */
    fun getMainTabEntry(): LiveData<MainTabFragmentEntry> = mainTabEntry

    fun loadTabConfig() {}

    fun checkSetPassword(activity: Activity) {}

    fun setPasswordState(): LiveData<Boolean> = passwordState
}
