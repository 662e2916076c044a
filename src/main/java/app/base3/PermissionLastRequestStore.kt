/*
 * Declares a sink that records a permission request; create returns the SharedPreferences-backed
 * implementation for the given context.
 */
package app.base3

import android.content.Context
import app.permission.Permission2 as Permission

interface PermissionLastRequestStore {

    fun recordRequest(permission: Permission)

    companion object {
        fun create(context: Context): PermissionLastRequestStore {
            return SharedPrefsPermissionStore(context)
        }
    }
}
