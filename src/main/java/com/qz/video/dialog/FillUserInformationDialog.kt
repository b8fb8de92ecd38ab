/*
 * Builds a new CustomCenterDialog on the given FragmentManager each time showDialog runs, reading
 * the completion percentage from AppLocalConfig at that moment. Later only closes, and Fill in
 * opens UserCenterActivity for the signed-in user's id.
 */
package com.qz.video.dialog

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.CustomCenterDialog
import com.lorvedor.sdk.network.session.UserSession
import com.qz.video.activity_new.UserCenterActivity
import com.talteren.bridge.utils.AppLocalConfig

/** Asks the user to complete a profile that is partly filled in; "fill in" opens the user's page. */
class FillUserInformationDialog(private val fm: FragmentManager) {
    fun showDialog() {
        CustomCenterDialog.Builder(fm)
            .setMessage("Your profile is ${AppLocalConfig.getUserInfoPercentComplete()}% complete. Complete it now?")
            .setNegativeButton("Later")
            .setPositiveButton("Fill in") { dialog ->
                val context = dialog.requireContext()
                // The context comes from the shown dialog, so the activity is started from its
                // host.
                context.startActivity(Intent(context, UserCenterActivity::class.java).putExtra("extra_user_id", UserSession.getUserId()))
            }
            .build()
            .showDialog()
    }
}
