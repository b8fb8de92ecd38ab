package com.dorvilio.cycle.dialog

import com.obtavo.cycle.R

/** Tells a user without SVIP that saving posts is an SVIP privilege. */
class CycleSVIPDialog : CycleConfirmDialog("", {}) {
    override fun message(): String = getString(R.string.cycle_svip_only)
}
