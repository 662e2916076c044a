/*
 * Fetches a value in coroutine style, taking a Continuation and returning Object.
 */
package app.fetch;

import kotlin.coroutines.Continuation;

public interface AsyncFetcher {
    Object fetch(Continuation continuation);
}
