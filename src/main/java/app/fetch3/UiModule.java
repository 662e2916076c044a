/*
 * Suspend-style fetch contract: the result comes back through the Continuation parameter.
 */
package app.fetch3;

import kotlin.coroutines.Continuation;

public interface UiModule {
    Object fetch(Continuation $completion);
}
