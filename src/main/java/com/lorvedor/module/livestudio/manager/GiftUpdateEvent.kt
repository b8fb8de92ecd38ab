/*
 * Event posted by GiftListManager after each rebuild of the displayed gifts.
 */
package com.lorvedor.module.livestudio.manager

object GiftUpdateEvent
