package com.lorvedor.module.livestudio.bean.message

/** A row of a contribution list page, and the page itself (the contributor rank's own types). */
typealias ContributionMember = ContributorListBean
typealias ContributionListResponse = ContributorBean
