/*
 * Asks the real requester first, then passes its results through the middlewares before the
 * caller's callback sees them.
 */
package permissions.request

import app.permission.Permission2
import app.permission.PermissionGrant
import app.permission.PermissionRequester
import app.permission.PermissionsResultCallback
import quark.callbacks.PermissionMiddleware

internal class MiddlewareChainDelegate(private val real: PermissionRequester) : PermissionRequester {

    private val middlewares = mutableListOf<PermissionMiddleware>()

    override fun requestPermissions(
        permissions: List<Permission2>,
        callback: PermissionsResultCallback,
    ) {
        real.requestPermissions(permissions,
            object : PermissionsResultCallback {
                override fun onResult(results: List<PermissionGrant>) {
                    var currentCallback = callback
                    // The chain is rebuilt on every result. Each middleware wraps the callback
                    // built so far, so the last one in the list runs first: with [A, B], B gets
                    // the results, A gets what B forwards, and then the caller does. An empty list
                    // calls the caller directly.
                    for (pm in middlewares) {
                        val previousCallback = currentCallback
                        currentCallback = object: PermissionsResultCallback {
                            override fun onResult(results: List<PermissionGrant>) {
                                pm.onPermissionsHandled(results, previousCallback)
                            }
                        }
                    }
                    currentCallback.onResult(results)
                }
            }
        )
    }
}
