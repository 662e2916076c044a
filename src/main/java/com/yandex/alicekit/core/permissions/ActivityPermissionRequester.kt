/*
 * Asks for permissions through the wrapped activity. The results are delivered to that activity's
 * onRequestPermissionsResult with the request code given here.
 */
package com.yandex.alicekit.core.permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * Расширение [PermissionRequester] для надобности запроса разрешений для [Activity].
 */
open class ActivityPermissionRequester(private val activity: Activity) : PermissionRequester(activity) {

    override fun requestPermissions(requestCode: Int, permissionsToRequest: Array<out String>) {
        ActivityCompat.requestPermissions(activity, permissionsToRequest, requestCode)
    }
}
