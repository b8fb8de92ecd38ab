package com.talteren.bridge.model

import androidx.lifecycle.ViewModel
import lib.service.core.config.ConfigInitializer

/** General app configuration of the home shell: the home loads the app configuration (app/config) again. */
class GeneralViewModel : ViewModel() {
    fun loadGeneralConfig() = ConfigInitializer.start()
}
