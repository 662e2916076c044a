/*
 * Sends a permission request to the main requester with a callback chain built from the
 * middlewares, so results pass through them before reaching the caller.
 */
package permissions.request

import app.permission.Permission2
import app.permission.PermissionGrant
import app.permission.PermissionRequester
import app.permission.PermissionsResultCallback
import quark.callbacks.PermissionMiddleware

internal class MiddlewareChainRequester(
    private val mainRequester: PermissionRequester,
    middlewares: List<PermissionMiddleware> = emptyList(),
) : PermissionRequester {

    /**
     * The list is copied, so addMiddleware never changes the caller's list.
     */
    private val middlewares = middlewares.toMutableList()

    fun addMiddleware(middleware: PermissionMiddleware) {
        middlewares.add(middleware)
    }

    override fun requestPermissions(
        permissions: List<Permission2>,
        callback: PermissionsResultCallback,
    ) {
        // Folding wraps in list order, so the last added middleware receives results first. The
        // chain is built per request, so additions affect only later requests.
        middlewares.fold(initial = callback) { currentCallback, middleware ->
            object : PermissionsResultCallback {
                override fun onResult(results: List<PermissionGrant>) {
                    middleware.onPermissionsHandled(results, currentCallback)
                }
            }
        }.also {
            mainRequester.requestPermissions(permissions, it)
        }
    }

}
