/*
 * Suspend-style refresh contract; the result or failure is delivered through the Continuation.
 */
package app.refresh2;

import kotlin.coroutines.Continuation;

public interface ContactsCollectionRepository {
    Object refresh(Continuation continuation);
}
