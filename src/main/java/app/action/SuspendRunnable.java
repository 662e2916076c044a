/*
 * A runnable whose run is a suspend function taking a Continuation.
 */
package app.action;

import kotlin.coroutines.Continuation;

public interface SuspendRunnable {
  public Object run(Continuation continuation);
}
