/*
 * Declares a callback that receives a ReaderMarker through onEvent.
 */
package quark.callbacks;

import app.markers.ReaderMarker;

public interface OnEventCallback {

  public void onEvent(ReaderMarker marker);
}
