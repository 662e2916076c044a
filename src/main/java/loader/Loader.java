/*
 * Two suspending operations, load and refresh, each of which resumes through a Kotlin
 * Continuation.
 */
package loader;

import kotlin.coroutines.Continuation;

public interface Loader {
    Object load(Continuation continuation);

    Object refresh(Continuation continuation);
}
