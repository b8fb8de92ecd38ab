package com.lorvedor.module.livestudio.flow_event

/** Block ([type] 1) or shield ([type] 0) user [name], asked from the user card. */
class FlowEventBlockUser(val name: String, val type: Int)
