/*
 * Declares a callback that receives a PermissionResult through onError.
 */
package quark.callbacks;

import permission.PermissionResult;

public interface OnErrorCallback {

    void onError(PermissionResult result);
}
