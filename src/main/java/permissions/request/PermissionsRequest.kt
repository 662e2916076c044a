/*
 * Pairs the requested permissions with the callback that should receive their grants.
 */
package permissions.request

import app.permission.Permission2
import app.permission.PermissionsResultCallback

internal data class PermissionsRequest(
    val permissions: List<Permission2>, val callback: PermissionsResultCallback
)
