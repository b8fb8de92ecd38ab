package com.talteren.network.bean

import java.io.Serializable

/** One profession of the profession list kept by AppLocalConfig. */
class ProfessionInfoEntity : Serializable
