package com.lorvedor.sdk.viewlibrary.pk

import app.res2.DrawableIds
import org.junit.Assert.assertEquals
import org.junit.Test

/** The PK rank badge names a tier and its level, and picks the tier's background. */
class PkRankHelperTest {
    @Test
    fun tiersAndLevels() {
        assertEquals("青铜I", PkRankHelper.formatRankName(1, 1))
        assertEquals("钻石IV", PkRankHelper.formatRankName(5, 4))
        assertEquals("传说XII", PkRankHelper.formatRankName(8, 12))
        assertEquals("", PkRankHelper.formatRankName(9, 1))
        assertEquals(DrawableIds.dw_3_t_bg, PkRankHelper.getRankBackground(3))
        assertEquals(0, PkRankHelper.getRankBackground(0))
    }
}
