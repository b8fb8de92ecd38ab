/*
 * Checks that GiftListManager keeps the list returned by AppResources.getGifts() in step with gift
 * configuration changes. updateGiftList seeds the list. applyGiftChanges then hides, moves or
 * inserts gifts as one batch. Each test reseeds with gifts 1, 2 and 3 first, so neither test
 * depends on what the other left in the shared list.
 */
package com.lorvedor.module.livestudio.manager

import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.lorvedor.module.livestudio.bean.gift_model_extension.GiftConfigChangeBean
import com.obtavo.app_base.BaseApplication
import com.talteren.network.AppResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app-wide gift list: gift configuration changes hide, move and add gifts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GiftListManagerTest {
    /**
     * Every gift and every change uses type 1, so the tests vary only ids and order.
     */
    private fun gift(id: Int) = DBResourcesGiftEntity().apply { this.id = id; type = 1 }

    /**
     * lastGiftId names the gift to follow. As the expectations show, 0 puts the gift first. show
     * false hides it.
     */
    private fun change(id: Int, lastGiftId: Int, show: Boolean) =
        GiftConfigChangeBean().apply { this.id = id; this.lastGiftId = lastGiftId; showStatus = show; type = 1 }

    @Test
    fun changesHideMoveAndAddGiftsWithoutDuplicates() {
        GiftListManager.updateGiftList(mutableListOf(gift(1), gift(2), gift(3)))
        assertEquals(listOf(1, 2, 3), AppResources.getGifts().map { it.id })

        GiftListManager.applyGiftChanges(listOf(change(4, 2, true), change(1, 0, false), change(3, 0, true)))
        // 1 hidden, 4 placed after 2, 3 moved to the front (its old copy dropped)
        assertEquals(listOf(3, 2, 4), AppResources.getGifts().map { it.id })

        GiftListManager.applyGiftChanges(listOf(change(2, 99, true)))
        // an unknown lastGiftId moves the gift to the end
        assertEquals(listOf(3, 4, 2), AppResources.getGifts().map { it.id })
    }

    @Test
    fun aGiftPlacedAfterOneHiddenInTheSameChangeGoesToTheEnd() {
        GiftListManager.updateGiftList(mutableListOf(gift(1), gift(2), gift(3)))
        // Gift 1 is hidden in the same batch that anchors 4 after it, so 4 has nothing to follow
        // and lands last: 2, 3, 4.
        GiftListManager.applyGiftChanges(listOf(change(1, 0, false), change(4, 1, true)))
        assertEquals(listOf(2, 3, 4), AppResources.getGifts().map { it.id })
    }
}
