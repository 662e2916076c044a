/*
 * A task whose run method takes a Kotlin Continuation and returns an untyped result.
 */
package app.analytics;

import kotlin.coroutines.Continuation;

public interface SuspendTask {
    Object run(Continuation continuation);
}
