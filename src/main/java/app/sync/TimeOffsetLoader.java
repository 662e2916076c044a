/*
 * Single load operation taking a Kotlin Continuation and returning an untyped result.
 */
package app.sync;

import kotlin.coroutines.Continuation;

public interface TimeOffsetLoader {
    Object load(Continuation continuation);
}
