package app.permission;

import java.util.List;

/**
 * Requests runtime permissions on behalf of the app.
 */
public interface PermissionRequester {
    /**
     * The result arrives through the callback, not as a return value.
     */
    void requestPermissions(List<Permission2> permissions, PermissionsResultCallback callback);
}
