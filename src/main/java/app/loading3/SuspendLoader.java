/*
 * Loads data in two suspending ways, from cache or from remote.
 */
package app.loading3;

import kotlin.coroutines.Continuation;

public interface SuspendLoader {
    Object loadCached(Continuation continuation);

    Object loadRemote(Continuation continuation);
}
