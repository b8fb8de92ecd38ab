package com.lorvedor.module.livestudio.model.guard

/** What a manager change did to a guard member. */
enum class ManagerActionType { SUPER_MANAGER, MANAGER, DELETE_MANAGER }
