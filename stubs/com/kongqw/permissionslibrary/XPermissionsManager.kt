// Stand-in for kongqw's permissions library (not served by a registry here): its permissions-manager object.
package com.kongqw.permissionslibrary

import android.app.Application

object XPermissionsManager {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    /** Answers at once from the permissions already granted (no prompt is shown here). */
    fun requestPermissions(
        requestCode: Int,
        permissions: ArrayList<String>,
        listener: com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
    ) {
        val app = application
        val denied = ArrayList(permissions.filter {
            app == null || app.checkSelfPermission(it) != android.content.pm.PackageManager.PERMISSION_GRANTED
        })
        if (denied.isEmpty()) listener.onPermissionsAuthorized(requestCode, permissions)
        else listener.onPermissionsNoAuthorization(requestCode, denied)
    }
}
