/*
 * Declares a callback that receives a Logger2 instance through onData.
 */
package quark.callbacks;

import app.logging.level.Logger2;

public interface OnDataCallback {

  public void onData(Logger2 data);
}
