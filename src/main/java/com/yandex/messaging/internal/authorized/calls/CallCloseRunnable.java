/*
 * Runnable that detaches the owning CallSession's observer from its current call through
 * CallSession.finish. It passes the captured listener and no state source.
 */
package com.yandex.messaging.internal.authorized.calls;

import callstate.CallStateListener;
import callstate.CallStateSource;

public final class CallCloseRunnable implements Runnable {
  public final CallSession owner;
  
  public final CallStateListener callback;
  
  public CallCloseRunnable(CallSession session, CallStateSource source, CallStateListener callback) {
    this.owner = session;
    this.callback = callback;
  }
  
  public final void run() {
    CallSession.finish(this.owner, null, this.callback);
  }
}
