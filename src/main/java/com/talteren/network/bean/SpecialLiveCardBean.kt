package com.talteren.network.bean

import java.io.Serializable

/** The special live card held for the current session (AppLocalConfig). */
class SpecialLiveCardBean : Serializable
