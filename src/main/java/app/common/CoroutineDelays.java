/*
 * Lets Java code call the coroutine delay as a suspend function by passing its Continuation
 * explicitly and relaying the result.
 */
package app.common;

import kotlinx.coroutines.DelayKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineDelays {
    public static final Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        Object d;
        d = DelayKt.delay(timeMillis, continuation);
        // If delay suspended, the marker must be returned unchanged so the caller suspends too;
        // otherwise the wait is over and Unit is the result.
        if (d == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return d;
        }
        return Unit.INSTANCE;
    }
}
