/*
 * Declares a continuation-passing await whose Object return carries its outcome.
 */
package app.error;

import kotlin.coroutines.Continuation;

public interface RetryWaiter {
    Object await(Continuation continuation);
}
