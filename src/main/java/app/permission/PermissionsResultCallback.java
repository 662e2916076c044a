package app.permission;

import java.util.List;

/**
 * Delivers the outcome of a permission request back to the caller.
 *
 * @see PermissionRequester
 */
public interface PermissionsResultCallback {
    /**
     * Raw List of outcomes; the element type is not fixed by this signature.
     */
    void onResult(List<PermissionGrant> results);
}
