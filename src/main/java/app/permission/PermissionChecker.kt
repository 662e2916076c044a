package app.permission

/**
 * Tells which permissions the app holds now.
 */
interface PermissionChecker {

    fun checkPermissions(permissions: List<Permission2>): List<PermissionCheckerResult>

    fun checkPermission(permission: Permission2): PermissionCheckerResult = checkPermissions(listOf(permission)).single()
}
