/*
 * Suspending updater that exposes a key set and updates a set with a value.
 */
package app.sets;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface SetUpdater {
    Set getKeys();

    Object update(Set set, Object value, Continuation continuation);
}
