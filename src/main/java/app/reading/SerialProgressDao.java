/*
 * Coroutine-style progress access: each method takes a Continuation and returns Object, as
 * suspending calls do.
 */
package app.reading;

import kotlin.coroutines.Continuation;

public interface SerialProgressDao {
    Object upsert(SerialProgressEntity progress, Continuation<? super Long> $completion);


    Object getProgressBySerial(String str, Continuation<? super SerialProgressEntity> $completion);
}
