package com.yandex.alicekit.core.permissions

/**
 * What the user answered to a [PermissionRequest]. A blocked permission is one denied with no
 * further asking allowed ("don't ask again"); only the settings screen can grant it now.
 */
class PermissionRequestResult(
    val request: PermissionRequest,
    val grantedPermissions: Set<Permission>,
    val deniedPermissions: Set<Permission>,
    val blockedPermissions: Set<Permission>,
) {
    val requestCode: Int get() = request.requestCode

    /** Every required permission is granted. */
    val isGranted: Boolean get() = grantedPermissions.containsAll(request.requiredPermissions)

    /** Some required permission is blocked. */
    val isBlocked: Boolean get() = request.requiredPermissions.any { it in blockedPermissions }

    /** The user denied this permission in this request. */
    fun isDenied(permission: Permission): Boolean = permission in deniedPermissions
}
