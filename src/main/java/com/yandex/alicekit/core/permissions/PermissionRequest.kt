package com.yandex.alicekit.core.permissions

/**
 * One request for permissions: its result comes back under [requestCode]. The request is granted
 * when every required permission is; optional ones are asked for too but decide nothing.
 */
class PermissionRequest(
    val requestCode: Int,
    val requiredPermissions: List<Permission>,
    val optionalPermissions: List<Permission>,
    val explanationResId: Int,
    val explanation: String?,
)
