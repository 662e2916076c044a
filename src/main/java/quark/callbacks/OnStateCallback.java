/*
 * Declares a callback that receives StateData through onState.
 */
package quark.callbacks;

import state.StateData;

public interface OnStateCallback {

  void onState(StateData state);
}
