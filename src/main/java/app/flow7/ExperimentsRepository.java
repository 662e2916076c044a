/*
 * Suspending contract, in Java form with continuations, for a connection that publishes through a
 * Flow and also offers a synchronous current value.
 */
package app.flow7;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ExperimentsRepository {
    Object connect(Continuation continuation);

    Flow asFlow();

    Object retryAfter(long delay, Continuation continuation);

    Object disconnect(Continuation continuation);

    Object currentValue();
}
