/*
 * Runs the wrapped checker first, then passes each of its results through every middleware in list
 * order, each middleware receiving the previous one's output, so the last middleware's answer is
 * returned. Middlewares can also be added after construction.
 */
package app.base3

import app.permission.Permission2 as Permission
import app.permission.PermissionChecker
import app.permission.PermissionCheckerResult
import quark.callbacks.PermissionMiddleware
import java.util.concurrent.CopyOnWriteArrayList

class MiddlewarePermissionChecker(
    private val mainChecker: PermissionChecker,
    middlewares: List<PermissionMiddleware> = emptyList(),
) : PermissionChecker {

    /**
     * A copy-on-write list lets addMiddleware run while a check is folding, because each fold
     * iterates over a snapshot of the list.
     */
    private val middlewares: CopyOnWriteArrayList<PermissionMiddleware> = CopyOnWriteArrayList(middlewares)

    override fun checkPermissions(permissions: List<Permission>): List<PermissionCheckerResult> {
        val results = mainChecker.checkPermissions(permissions)
        return results.map { result ->
            middlewares.fold(result) { granted, middleware ->
                middleware.check(granted)
            }
        }
    }

    fun addMiddleware(middleware: PermissionMiddleware) {
        middlewares.add(middleware)
    }
}
