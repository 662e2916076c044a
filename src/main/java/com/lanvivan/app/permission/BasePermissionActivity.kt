/*
 * Obtains the storage permissions listed by StoragePermissions and reports one boolean to the
 * subclass through onStoragePermissionResult. Each onStart either reports true at once or records
 * every permission's rationale flag in permissionsToRationale before requesting them.
 * onRequestPermissionsResult compares those flags with the ones after a denial. When a denial
 * looks permanent it calls openAppSettings, and the outcome then arrives in onActivityResult under
 * REQUEST_CODE_OPEN_SETTINGS, which checks the permissions again.
 */
package com.lanvivan.app.permission

import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.util9.StoragePermissionHelper.Companion as StoragePermissions
import platform.openAppSettings

abstract class BasePermissionActivity : AppCompatActivity() {

    /**
     * Rationale flag per permission, taken before the request. It is only written in onStart's
     * not-granted branch, just ahead of requestPermissions.
     */
    private lateinit var permissionsToRationale: HashMap<String, Boolean>

    protected fun disableTransitionAnimation() {
        this.overridePendingTransition(com.plativo.applovin.R.anim.stub, com.plativo.applovin.R.anim.stub)
    }

    protected abstract fun onStoragePermissionResult(granted: Boolean)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Checks the permissions again rather than reading resultCode, so the subclass gets
            // the state the user left set.
            REQUEST_CODE_OPEN_SETTINGS -> onStoragePermissionResult(StoragePermissions.hasPermissions(this))
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PIRACY_STORAGE_PERMISSIONS_REQUEST -> {
                val granted = StoragePermissions.hasPermissions(this)
                // An empty grantResults skips the settings check and reports the current state
                // directly.
                if (!granted && grantResults.isNotEmpty()) {
                    var shownRationale = false
                    for (i in permissions.indices) {
                        val permission = permissions[i]
                        // No rationale before the request and none after the denial: the permission
                        // is denied for good, so the user has to go to the app settings.
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            val wasRequested = permissionsToRationale[permission]
                            // A null value, for a permission missing from the map, does not count.
                            if (wasRequested == false) {
                                shownRationale = true
                            }
                        }
                    }
                    // For example, a permission whose flag was false before the request and is
                    // false after its denial sets shownRationale. If openAppSettings then returns
                    // false, the denial is reported here instead.
                    if (!shownRationale || !openAppSettings(REQUEST_CODE_OPEN_SETTINGS)) {
                        onStoragePermissionResult(granted)
                    }
                } else {
                    onStoragePermissionResult(granted)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        disableTransitionAnimation()

        if (StoragePermissions.hasPermissions(this)) {
            onStoragePermissionResult(true)
        } else {
            permissionsToRationale = hashMapOf()

            StoragePermissions.permissions.forEach { p ->
                permissionsToRationale[p] = ActivityCompat.shouldShowRequestPermissionRationale(this, p)
            }

            ActivityCompat.requestPermissions(
                this,
                StoragePermissions.permissions.toTypedArray(),
                PIRACY_STORAGE_PERMISSIONS_REQUEST
            )
        }
    }

    companion object {
        private const val PIRACY_STORAGE_PERMISSIONS_REQUEST = 1001
        private const val REQUEST_CODE_OPEN_SETTINGS = 1002
    }
}
