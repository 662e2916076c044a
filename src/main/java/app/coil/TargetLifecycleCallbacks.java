/*
 * Callback contract for a request target's lifecycle, where every method has a default, so
 * implementers override only what they need. The default await returns Unit at once without
 * suspending, and the other defaults do nothing.
 */
package app.coil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TargetLifecycleCallbacks {
    static Object awaitDefault(TargetLifecycleCallbacks targetLifecycleCallbacks, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object await(final Continuation<? super Unit> continuation) {
        return awaitDefault(this, continuation);
    }

    default void checkAttached() {
    }

    default void complete() {
    }

    default void start() {
    }
}
