package com.lorvedor.module.livestudio.bean.event

/** Flow-bus event: whether the watch task has an unfinished red point to show. */
class EventShowWatchTaskRedPointHint(val show: Boolean)
