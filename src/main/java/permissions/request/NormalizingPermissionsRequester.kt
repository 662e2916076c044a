package permissions.request

import app.logging.level.Logger2
import app.permission.Permission2
import app.permission.PermissionGrant
import app.permission.PermissionRequester
import app.permission.PermissionsResultCallback
import logtags.LogTags

/**
 * PermissionRequester decorator, which fills results for each Permission2
 *
 * @property wrappee wrapped instance of [PermissionRequester]
 * @property logger instance of [Logger2]
 */
internal class NormalizingPermissionsRequester(private val wrappee: PermissionRequester,
                                               private val logger: Logger2) : PermissionRequester {

    /**
     * Do request permissions and normalize request results
     *
     * @param permissions list of [Permission2] to request
     * @param callback callback for handle request results
     */
    override fun requestPermissions(
        permissions: List<Permission2>, callback: PermissionsResultCallback,
    ) {
        // The wrapped requester may return grants in any order or leave some out; normalizing
        // fixes both for the caller.
        wrappee.requestPermissions(permissions) { grants ->
            callback.onResult(normalizePermissions(permissions, grants))
        }
    }

    /**
     * Fills result list grants for Permissions2
     *
     * @param requestedPermissions list of requested [Permission2]
     * @param outPermissionsGrants list of request permissions results
     * @return normalized list of [PermissionGrant] with result for each [Permission2]
     */
    private fun normalizePermissions(
        requestedPermissions: List<Permission2>, outPermissionsGrants: List<PermissionGrant>,
    ): List<PermissionGrant> {
        // One grant per requested permission, in request order. First matching grant wins; a
        // missing one becomes denied. Requesting [A, B] with grants [B granted] gives [A denied, B
        // granted].
        val result = requestedPermissions.map { permission ->
            outPermissionsGrants.firstOrNull { it.permission == permission } ?: PermissionGrant(permission, false)
        }
        val reqListLog = requestedPermissions.joinToString { it.permissionName }
        // Grants with no matching request are logged here but dropped from the result.
        val outListLog = outPermissionsGrants.joinToString()
        val resultListLog = result.joinToString()
        logger.debug(
            LogTags.permissions(),
            "normalize: requestPermissionList([$reqListLog], [$outListLog) = [$resultListLog}]"
        )
        return result
    }

}
