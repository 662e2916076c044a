package quark.callbacks

import app.permission.PermissionCheckerResult
import app.permission.PermissionGrant
import app.permission.PermissionsResultCallback

/**
 * A step between the permission checker/requester and its caller: it may change a check result,
 * and it passes request results on to [callback] when it is done with them.
 */
interface PermissionMiddleware {
    fun check(result: PermissionCheckerResult): PermissionCheckerResult

    fun onPermissionsHandled(results: List<PermissionGrant>, callback: PermissionsResultCallback)
}
