/*
 * Single suspend-style entry point whose result comes back through the continuation.
 */
package app.sync2;

import kotlin.coroutines.Continuation;

public interface Runner {
    Object execute(Continuation continuation);
}
