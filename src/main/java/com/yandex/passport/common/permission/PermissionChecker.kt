package com.yandex.passport.common.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Written from its callers (AppModule, PushNotificationViewModel): whether this app holds a
 * runtime permission now.
 */
class PermissionChecker(private val context: Context) {

    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
