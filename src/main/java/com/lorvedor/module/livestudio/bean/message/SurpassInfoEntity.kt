package com.lorvedor.module.livestudio.bean.message

/** What it takes to surpass a seat of the contributor ranking. */
class SurpassInfoEntity : java.io.Serializable
