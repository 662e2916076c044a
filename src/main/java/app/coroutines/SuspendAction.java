/*
 * One suspending step: execute takes a Kotlin continuation and returns an Object result.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object execute(Continuation continuation);
}
