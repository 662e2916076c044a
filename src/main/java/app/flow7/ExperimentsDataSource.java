/*
 * Exposes one suspending operation, run, in its Java form with a continuation.
 */
package app.flow7;

import kotlin.coroutines.Continuation;

public interface ExperimentsDataSource {
    Object run(Continuation continuation);
}
