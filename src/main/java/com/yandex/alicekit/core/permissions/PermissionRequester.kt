package com.yandex.alicekit.core.permissions

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions on behalf of a screen and hands each answer to the listener set for
 * its request code. The screen passes its onRequestPermissionsResult on to
 * [onRequestPermissionsResult]; subclasses say how the system dialog is opened.
 */
abstract class PermissionRequester(private val activity: Activity) {

    private val pendingRequests = mutableMapOf<Int, PermissionRequest>()
    private val listeners = mutableMapOf<Int, (PermissionRequestResult) -> Unit>()
    private val askedPermissions = mutableSetOf<Permission>()

    /** Opens the system dialog for the permissions not yet granted. */
    abstract fun requestPermissions(requestCode: Int, permissionsToRequest: Array<out String>)

    fun hasPermission(permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(activity, permission.permissionString) == PackageManager.PERMISSION_GRANTED

    fun hasPermissions(request: PermissionRequest): Boolean = request.requiredPermissions.all { hasPermission(it) }

    /**
     * Asks for the request's permissions that are not granted yet; when none is missing the answer
     * is given at once.
     */
    fun requestPermissions(request: PermissionRequest) {
        val missing = (request.requiredPermissions + request.optionalPermissions).distinct().filterNot { hasPermission(it) }
        pendingRequests[request.requestCode] = request
        askedPermissions += missing
        if (missing.isEmpty()) {
            deliver(request)
        } else {
            requestPermissions(request.requestCode, missing.map { it.permissionString }.toTypedArray())
        }
    }

    /** Asked here before, still denied, and the system shows no rationale: it will not ask again. */
    fun isPermanentlyDenied(permission: Permission): Boolean =
        permission in askedPermissions && !hasPermission(permission) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permissionString)

    /** Says why the permission is needed and offers the app's settings page, where it can still be granted. */
    fun showSettingsPrompt(explanationResId: Int) {
        AlertDialog.Builder(activity)
            .setMessage(explanationResId)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun setResultListener(requestCode: Int, listener: (PermissionRequestResult) -> Unit) {
        listeners[requestCode] = listener
    }

    fun removeResultListener(requestCode: Int) {
        listeners.remove(requestCode)
    }

    /** The screen is gone: drops the pending requests and every result listener. */
    fun release() {
        pendingRequests.clear()
        listeners.clear()
    }

    /** The screen's answer from the system; answers to requests not made here are ignored. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        val request = pendingRequests[requestCode] ?: return
        deliver(request)
    }

    private fun deliver(request: PermissionRequest) {
        pendingRequests.remove(request.requestCode)
        val all = (request.requiredPermissions + request.optionalPermissions).distinct()
        val (granted, denied) = all.partition { hasPermission(it) }
        val blocked = denied.filterNot {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it.permissionString)
        }
        listeners[request.requestCode]?.invoke(
            PermissionRequestResult(request, granted.toSet(), denied.toSet(), blocked.toSet())
        )
    }
}
