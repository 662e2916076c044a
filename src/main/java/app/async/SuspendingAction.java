package app.async;

import kotlin.coroutines.Continuation;

/**
 * Suspendable work that produces a result.
 */
public interface SuspendingAction {

    /**
     * Returns either the result or the coroutine suspension marker.
     */
    Object execute(Continuation<Object> continuation);

}
