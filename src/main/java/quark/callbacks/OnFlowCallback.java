/*
 * Declares a callback that receives a PermissionRequester through onFlow.
 */
package quark.callbacks;

import app.permission.PermissionRequester;

public interface OnFlowCallback {

  void onFlow(PermissionRequester request);
}
