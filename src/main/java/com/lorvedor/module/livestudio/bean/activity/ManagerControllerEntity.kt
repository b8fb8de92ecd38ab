package com.lorvedor.module.livestudio.bean.activity

/** Payload of a room event. */
class ManagerControllerEntity : java.io.Serializable
