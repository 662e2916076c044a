package app.permission

/**
 * Whether [permission] is granted; [isSystemGranted] tells that the system grants it without a
 * request.
 */
data class PermissionCheckerResult(
    val permission: Permission2,
    val isSystemGranted: Boolean,
    val isGranted: Boolean,
)
