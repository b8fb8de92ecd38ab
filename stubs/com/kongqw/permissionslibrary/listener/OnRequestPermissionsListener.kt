// Stand-in for kongqw's permissions library: the result callback of a permission request.
package com.kongqw.permissionslibrary.listener

interface OnRequestPermissionsListener {
    fun onPermissionsAuthorized(requestCode: Int, grantedPermission: ArrayList<String>)
    fun onPermissionsNoAuthorization(requestCode: Int, deniedPermission: ArrayList<String>)
}
