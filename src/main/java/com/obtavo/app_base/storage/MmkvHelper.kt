/*
 * Thin wrapper over MMKV; initialize must run with the Application before getDefault or openMMKV
 * is used.
 */
package com.obtavo.app_base.storage

import android.app.Application
import com.tencent.mmkv.MMKV

object MmkvHelper {
  /**
   * Returns this object itself, giving Java callers a static accessor.
   */
  @JvmStatic val instance: MmkvHelper get() = this

  fun initialize(application: Application) {
    MMKV.initialize(application)
  }

  fun getDefault(): MMKV {
    return MMKV.defaultMMKV()
  }

  fun openMMKV(mmapID: String, mode: Int = MMKV.SINGLE_PROCESS_MODE): MMKV {
    return MMKV.mmkvWithID(mmapID, mode)
  }
}
