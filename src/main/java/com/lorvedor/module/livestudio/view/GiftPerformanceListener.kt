package com.lorvedor.module.livestudio.view

/** Decides whether [GiftView] shows the performance tab (id 12). */
interface GiftPerformanceListener {
    fun isPerformanceEnabled(): Boolean
}
