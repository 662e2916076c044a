/*
 * Asks Android whether each permission is currently granted and returns one result per input, in
 * input order. Three permissions that only exist from a certain API level get dedicated checks
 * that report older devices as granted. Exact alarms are checked through AlarmManager instead of a
 * permission check, and every other name goes to checkSelfPermission.
 */
package app.base3

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.base2.PlatformArgs
import app.permission.Permission2 as Permission
import app.permission.PermissionChecker
import app.permission.PermissionCheckerResult

class PlatformPermissionChecker(
    private val args: PlatformArgs
) : PermissionChecker {

    /**
     * Looked up once at construction and reused by every exact-alarm check.
     */
    private val alarmManager =
        args.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    override fun checkPermissions(permissions: List<Permission>): List<PermissionCheckerResult> {
        return permissions.map {
            val granted = when (it.permissionName) {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> hasBackgroundLocationPermission()
                Manifest.permission.POST_NOTIFICATIONS -> hasNotificationPermission()
                Manifest.permission.SCHEDULE_EXACT_ALARM -> hasExactAlarmPermission()
                else -> args.context.checkSelfPermission(it.permissionName) == PackageManager.PERMISSION_GRANTED
            }
            // isSystemGranted is always false here; only isGranted carries the platform's answer.
            PermissionCheckerResult(it, isSystemGranted = false, isGranted = granted)
        }
    }

    private fun hasNotificationPermission(): Boolean {
        // Before Android 13 notifications need no runtime grant, so older devices report true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun hasBackgroundLocationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            args.context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun hasExactAlarmPermission(): Boolean {
        // Exact alarms need a grant only from Android 12; on earlier versions the check reports
        // true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }
}
