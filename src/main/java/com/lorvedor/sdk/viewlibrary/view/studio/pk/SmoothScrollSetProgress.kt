/*
 * When invoked, sets the score view's seek bar progress directly to finalTo.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

private class SmoothScrollSetProgress(
    private val view: LiveStudioPKBattleScoreView,
    private val finalTo: Int
) : () -> Unit {
    override fun invoke() {
        view.binding.seekBar.progress = finalTo
    }
}
