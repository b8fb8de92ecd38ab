package com.lorvedor.evlivemodule.net.bean.pk

/** Answer data of the PK API. */
class PKPermissionEntity : java.io.Serializable
