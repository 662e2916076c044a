package app.permission

/**
 * The answer to a request for [permission]: granted or not.
 */
data class PermissionGrant(
    val permission: Permission2,
    val granted: Boolean = false,
) {
    fun asGranted(): PermissionGrant = copy(granted = true)
}
