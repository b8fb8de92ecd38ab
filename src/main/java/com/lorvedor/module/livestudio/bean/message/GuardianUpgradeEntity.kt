package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class GuardianUpgradeEntity : java.io.Serializable
