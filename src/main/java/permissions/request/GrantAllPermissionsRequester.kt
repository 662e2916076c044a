/*
 * Answers every request synchronously by marking each requested permission granted, in request
 * order; an empty list yields an empty result.
 */
package permissions.request

import app.permission.Permission2
import app.permission.PermissionGrant
import app.permission.PermissionRequester
import app.permission.PermissionsResultCallback

internal class GrantAllPermissionsRequester : PermissionRequester {
    override fun requestPermissions(
        permissions: List<Permission2>,
        callback: PermissionsResultCallback,
    ) = callback.onResult(permissions.map { PermissionGrant(it).asGranted() })
}
