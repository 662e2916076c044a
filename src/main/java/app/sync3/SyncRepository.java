/*
 * Suspending get and save calls, each keyed by a feedback token plus a context string.
 */
package app.sync3;

import kotlin.coroutines.Continuation;

public interface SyncRepository {

    Object get(String feedbackToken, String seenContext, Continuation continuation);

    Object save(String feedbackToken, String actionContext, Continuation continuation);
}
