/*
 * Declares one coroutine-style load that takes a Continuation and returns an untyped Object.
 */
package app.loading;

import kotlin.coroutines.Continuation;

public interface DataLoader {
    Object loadSuspend(Continuation continuation);
}
