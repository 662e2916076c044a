/*
 * Combines checking, requesting and observing permissions behind one object, delegating each to
 * its injected collaborator. Results from the result observer and from a request callback both go
 * through updatePermissionGrants, which marks each permission as requested and records the
 * request. Checks pass straight through without touching either store.
 */
package app.base3

import app.permission.Permission2 as Permission
import app.permission.PermissionChecker
import app.permission.PermissionCheckerResult
import app.permission.PermissionObserver
import app.permission.PermissionRequester
import app.permission.PermissionsResultCallback
import com.yandex.quark.utils.Disposable
import permission.grants.PermissionGrantsListener
import permission.requests.RequestedOnceStore

class PermissionManager(
    private val permissionChecker: PermissionChecker,
    private val permissionRequester: PermissionRequester,
    private val permissionResultInformer: PermissionObserver,
    private val permissionRequestedAtLeastOnce: RequestedOnceStore,
    private val permissionLastRequestTime: PermissionLastRequestStore,
) : PermissionObserver, PermissionChecker, PermissionRequester, PermissionGrantsListener {

    init {
        // Subscribes at construction so that results reported by the observer also update both
        // request stores.
        permissionResultInformer.observePermissions(::updatePermissionGrants)
    }

    override fun observePermissions(callback: PermissionsResultCallback): Disposable {
        return permissionResultInformer.observePermissions(callback)
    }

    override fun requestPermissions(permissions: List<Permission>, callback: PermissionsResultCallback) {
        permissionRequester.requestPermissions(permissions) { permissionGrants ->
            updatePermissionGrants(permissionGrants)
            callback.onResult(permissionGrants)
        }
    }

    private fun updatePermissionGrants(permissionResult: List<PermissionCheckerResult>) {
        permissionResult.forEach {
            permissionRequestedAtLeastOnce.markRequested(it.permission)
            permissionLastRequestTime.recordRequest(it.permission)
        }
    }

    override fun checkPermissions(permissions: List<Permission>): List<PermissionCheckerResult> {
        return permissionChecker.checkPermissions(permissions)
    }

    override fun checkPermission(permission: Permission): PermissionCheckerResult {
        return permissionChecker.checkPermission(permission)
    }
}
