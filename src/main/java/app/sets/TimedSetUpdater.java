/*
 * Suspending set update that also takes a long time argument.
 */
package app.sets;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface TimedSetUpdater {
    Object update(Set set, Object value, long time, Continuation continuation);
}
