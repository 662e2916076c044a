/*
 * A single suspending action that receives a Kotlin Continuation for its result.
 */
package app.core.coroutines;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object execute(Continuation $completion);
}
