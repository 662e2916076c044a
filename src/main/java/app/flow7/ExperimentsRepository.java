package app.flow7;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.i_2;

/**
 * Methods taking a Continuation are suspending calls; asFlow and currentValue are not.
 */
public interface ExperimentsRepository {
    Object connect(Continuation continuation);

    i_2 asFlow();

    Object retryAfter(long delay, Continuation continuation);

    Object disconnect(Continuation continuation);

    Object currentValue();
}
