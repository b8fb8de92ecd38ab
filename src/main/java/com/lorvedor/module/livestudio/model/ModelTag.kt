/*
 * Defines a top-level TAG value equal to UnreadModel's simple class name.
 */
package com.lorvedor.module.livestudio.model

val TAG: String = UnreadModel::class.java.simpleName
