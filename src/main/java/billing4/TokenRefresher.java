/*
 * Single suspending operation that refreshes a token and returns an untyped result.
 */
package billing4;

import kotlin.coroutines.Continuation;

public interface TokenRefresher {
    Object refreshToken(Continuation continuation);
}
