/*
 * Holds one module-internal log tag shared by the parser package.
 */
package com.lorvedor.module.livestudio.parser

internal const val LOG_TAG = "BaseMessageParser"
