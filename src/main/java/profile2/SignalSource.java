/*
 * Two suspending waits, one for each of two signals.
 */
package profile2;

import kotlin.coroutines.Continuation;

public interface SignalSource {

    Object awaitFirstSignal(Continuation continuation);

    Object awaitSecondSignal(Continuation continuation);
}
