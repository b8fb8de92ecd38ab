package com.talteren.bridge.model

import androidx.lifecycle.ViewModel

/** General app configuration of the home shell (its server call is not visible in this code base). */
class GeneralViewModel : ViewModel() {
    fun loadGeneralConfig() {}
}
