/*
 * Carries a check for whether a given permission string was requested before.
 */
package app.permissions

data class PermissionInterceptorContext(
  val permissionRequestedAtLeastOnce: (String) -> Boolean
)
