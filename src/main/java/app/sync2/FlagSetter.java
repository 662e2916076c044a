/*
 * Suspend-style contract that takes a flag and reports its outcome through the continuation.
 */
package app.sync2;

import kotlin.coroutines.Continuation;

public interface FlagSetter {
    Object setEnabled(boolean enabled, Continuation continuation);
}
