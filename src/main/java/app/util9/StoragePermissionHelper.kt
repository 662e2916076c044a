/*
 * Decides whether storage can be used: access counts as available while the stored isEnabled flag
 * is false, and once enableStorageAccess sets it, only if both storage permissions are granted.
 */
package app.util9

import android.Manifest
import android.content.Context
import app.prefs.PreferencesHolder
import java.io.IOException

class StoragePermissionHelper(context: Context) : StorageAvailabilityHelper {

    private val appContext: Context = context.applicationContext
    /**
     * Guards the flag only within this instance; other instances use their own lock.
     */
    private val lock = Object()

    override fun enableStorageAccess() {
        synchronized(lock) {
            PreferencesHolder.instance.isEnabled = true
        }
    }

    /**
     * Only IOException or SecurityException count, and only while storage is inaccessible, so
     * granting the permissions makes such errors non-retryable.
     */
    override fun isRetryable(throwable: Throwable): Boolean {
        return throwable is IOException && !canAccessStorage() ||
                throwable is SecurityException && !canAccessStorage()
    }

    override fun canAccessStorage(): Boolean {
        return synchronized(lock) {
            !PreferencesHolder.instance.isEnabled
        } || hasPermissions(appContext)
    }

    companion object {

        val permissions: List<String> = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )

        fun hasPermissions(context: Context): Boolean {
            return context.hasAllPermissions(permissions)
        }

    }

}
