package permissions

import android.content.Context
import app.util9.hasPermission as isPermissionGranted

// Built once, in app.util9; these names reach the same ones.

fun Context.hasPermission(permission: String): Boolean = isPermissionGranted(permission)

@JvmName("hasPermissionOf")
fun hasPermission(context: Context, permission: String): Boolean = context.isPermissionGranted(permission)
