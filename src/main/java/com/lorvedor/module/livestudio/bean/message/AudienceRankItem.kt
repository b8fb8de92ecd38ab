package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class AudienceRankItem : java.io.Serializable
