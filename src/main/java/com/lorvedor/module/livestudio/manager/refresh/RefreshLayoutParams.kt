package com.lorvedor.module.livestudio.manager.refresh

import com.scwang.smart.refresh.layout.api.RefreshLayout

/** The pull-to-refresh layout a [RefreshLayoutStatusManager] drives. */
class RefreshLayoutParams(val refreshLayout: RefreshLayout)
