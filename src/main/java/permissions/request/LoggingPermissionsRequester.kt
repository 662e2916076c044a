package permissions.request

import app.logging.level.Logger2
import app.permission.Permission2
import app.permission.PermissionRequester
import app.permission.PermissionsResultCallback
import logtags.LogTags

/**
 * Decorator for [PermissionRequester] to log request result
 *
 * @param wrappee wrapped instance of [PermissionRequester]
 * @param logger instance of [Logger2]
 */
internal class LoggingPermissionsRequester(private val wrappee: PermissionRequester,
                                           private val logger: Logger2) : PermissionRequester {

    /**
     * Do request permissions and log results on complete
     *
     * @param permissions list of [Permission2] to request
     * @param callback callback for handle request results
     */
    override fun requestPermissions(
        permissions: List<Permission2>, callback: PermissionsResultCallback,
    ) = wrappee.requestPermissions(permissions) {
        // Logs every grant before passing the same list on unchanged.
        it.forEach { grant ->
            logger.debug(LogTags.permissions(), "Requested permission ${grant.permission.permissionName}, granted: ${grant.granted}")
        }
        // The caller is notified only after all grants are logged.
        callback.onResult(it)
    }
}
