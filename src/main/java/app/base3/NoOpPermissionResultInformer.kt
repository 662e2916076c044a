/*
 * Ignores the callback and returns an empty disposable, so no permission results are delivered
 * through this observer.
 */
package app.base3

import app.permission.PermissionObserver
import app.permission.PermissionsResultCallback
import com.yandex.quark.utils.Disposable

class NoOpPermissionResultInformer : PermissionObserver {

    override fun observePermissions(callback: PermissionsResultCallback): Disposable {
        return Disposable.EmptyDisposable
    }
}
