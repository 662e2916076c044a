/*
 * Declares a callback that receives an ActionExecutor through onMessage.
 */
package quark.callbacks;

import executor.ActionExecutor;

public interface OnMessageCallback {

  public void onMessage(ActionExecutor event);
}
