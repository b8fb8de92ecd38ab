package com.lorvedor.module.livestudio.flow_event

/** "Report this user" from the user card ([nickname] null while the card stayed masked). */
class FlowEventReportUser(val name: String, val nickname: String?)
