/*
 * Records each request as the current wall-clock milliseconds in a private preferences file, keyed
 * by permission name, so a later request overwrites the earlier time.
 */
package app.base3

import android.content.Context
import android.content.SharedPreferences
import app.permission.Permission2 as Permission

internal class SharedPrefsPermissionStore(context: Context) : PermissionLastRequestStore {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("quark_permissions_last_request_time", Context.MODE_PRIVATE)

    override fun recordRequest(permission: Permission) {
        sharedPreferences.putRequestTime(permission, System.currentTimeMillis())
    }

    private fun SharedPreferences.putRequestTime(permission: Permission, time: Long) {
        val editor = edit()
        editor.putLong(permission.permissionName, time)
        // apply writes asynchronously, so recordRequest returns before the value reaches disk.
        editor.apply()
    }
}
