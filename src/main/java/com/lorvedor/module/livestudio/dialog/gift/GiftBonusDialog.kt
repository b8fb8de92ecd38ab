package com.lorvedor.module.livestudio.dialog.gift

/** The bonus pop-up of a lucky gift; the gift pager only keeps a reference to one. */
class GiftBonusDialog
