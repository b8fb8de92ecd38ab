package com.talteren.network.bean

import java.io.Serializable

/** One splash screen of the list kept by AppLocalConfig. */
class SplashScreenEntity : Serializable
