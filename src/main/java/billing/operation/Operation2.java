/*
 * Named asynchronous operation: perform takes an input and a continuation.
 */
package billing.operation;

import kotlin.coroutines.Continuation;

public interface Operation2 {
    Object perform(Object input, Continuation continuation);

    String getName();
}
