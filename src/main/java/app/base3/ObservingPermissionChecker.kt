/*
 * Delegates checking to the wrapped checker and shows each result first to every grant observer,
 * then to every revoke observer. The results are returned exactly as the wrapped checker produced
 * them.
 */
package app.base3

import app.permission.Permission2 as Permission
import app.permission.PermissionChecker
import app.permission.PermissionCheckerResult
import quark.callbacks.PermissionMiddleware

class ObservingPermissionChecker(
    private val real: PermissionChecker,
) : PermissionChecker {

    private val grantObservers = ArrayList<PermissionMiddleware>()
    private val revokeObservers = ArrayList<PermissionMiddleware>()

    override fun checkPermissions(permissions: List<Permission>): List<PermissionCheckerResult> {
        val results = real.checkPermissions(permissions)

        // Observer return values are discarded, so unlike a middleware fold they cannot change the
        // results.
        results.forEach { result ->
            grantObservers.forEach { it.check(result) }
            revokeObservers.forEach { it.check(result) }
        }

        return results
    }
}
