/*
 * Classifies a runtime permission as granted, denied, or denied with "never ask again". The
 * rationale check is found once, at construction, by reflection on the package manager's class. If
 * finding or later calling it fails, the error is reported to analytics and no rationale is
 * assumed.
 */
package app.common

import android.content.Context
import app.ui.util.NotificationUtils
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.contacts.PermissionState
import java.lang.reflect.Method
import javax.inject.Inject

class PermissionStateResolver @Inject constructor(
    private val context: Context,
    private val analytics: AppMetricaReporter
) {
    private val rationaleChecker: (String) -> Boolean

    init {
        rationaleChecker = createRationaleChecker()
    }

    private fun createRationaleChecker(): (String) -> Boolean {
        try {
            val method = context.packageManager.javaClass.getMethod(
                "shouldShowRequestPermissionRationale",
                String::class.java
            )
            return { permission -> invokeRationale(method, permission) }
        } catch (e: Exception) {
            analytics.reportError("cannot_get_rationale_function_from_context", e)
            return { _ -> false }
        }
    }

    private fun invokeRationale(method: Method, permission: String): Boolean {
        return try {
            method.invoke(context.packageManager, permission) as Boolean
        } catch (e: Exception) {
            analytics.reportError("cannot_get_permission_from_context", e)
            false
        }
    }

    fun getPermissionState(permission: Permission): PermissionState {
        // NEVER_ASK is checked first. It needs the permission not granted, no rationale to show,
        // and a recorded earlier request, so a permission never requested stays DENIED.
        if (isPermanentlyDenied(permission.permissionString)) {
            return PermissionState.NEVER_ASK
        }
        if (NotificationUtils.isPermissionGranted(context, permission.permissionString)) {
            return PermissionState.GRANTED
        }
        return PermissionState.DENIED
    }

    /**
     * The conditions are evaluated left to right and stop at the first false, so the reflective
     * rationale call runs only when the permission is not granted.
     */
    private fun isPermanentlyDenied(permission: String): Boolean {
        return !NotificationUtils.isPermissionGranted(context, permission) &&
               !shouldShowRationale(permission) &&
               NotificationUtils.wasPermissionRequested(context, permission)
    }

    private fun shouldShowRationale(permission: String): Boolean {
        return rationaleChecker(permission)
    }
}
