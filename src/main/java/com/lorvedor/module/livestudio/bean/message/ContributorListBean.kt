package com.lorvedor.module.livestudio.bean.message

/** One seat of the contributor ranking. */
class ContributorListBean : java.io.Serializable
