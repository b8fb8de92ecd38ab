package com.lorvedor.module.livestudio.bean.message

/** One seat of the contributor ranking. */
class ContributorListBean : java.io.Serializable {
    /** 1-based place on the list. */
    var index: Int = 0
    /** The coins contributed. */
    var value: Long = 0
    var user: ContributorUser = ContributorUser()

    constructor()

    /** A seat at [index] with [value] coins ([value] -1 marks an empty seat; [placeholder] too). */
    constructor(index: Int, value: Long, placeholder: Boolean, user: ContributorUser) {
        this.index = index
        this.value = value
        this.user = user
    }
}
