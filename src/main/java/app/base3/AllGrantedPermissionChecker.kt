/*
 * Reports every given permission as granted without asking the platform, giving one result per
 * input with isSystemGranted false and isGranted true.
 */
package app.base3

import app.permission.Permission2 as Permission
import app.permission.PermissionChecker
import app.permission.PermissionCheckerResult

class AllGrantedPermissionChecker : PermissionChecker {

    override fun checkPermissions(permissions: List<Permission>): List<PermissionCheckerResult> {
        return permissions.map { PermissionCheckerResult(it, isSystemGranted = false, isGranted = true) }
    }
}
