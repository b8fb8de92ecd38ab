/*
 * Gives a no-argument callback whose body contains no statements at all.
 */
package com.qz.rtcliveboardmodule.activity.watch

private fun `FollowAnchorAction`(): () -> Unit {
    return {
    }
}
