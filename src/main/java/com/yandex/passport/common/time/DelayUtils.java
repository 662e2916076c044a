/*
 * Runs a suspending block after a delay. delayFor turns hour, minute, second and millisecond parts
 * into a millisecond count through TimeUtils.toMillis. delayMillis converts that count to a
 * duration and hands it, with the block and continuation, to DelayKt.delayThen.
 */
package com.yandex.passport.common.time;

import LN.DelayKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class DelayUtils {

    public static final Object delayFor(
            int hours, int minutes, int seconds, int milliseconds,
            Function2 block,
            Continuation $completion) {
        long millis = TimeUtils.toMillis(hours, minutes, seconds, milliseconds);
        return delayMillis(millis, block, $completion);
    }

    public static Object delayFor$default(
            int hours, int minutes, int seconds, int milliseconds,
            Function2 block,
            Continuation continuation, int examinable$mask, Object object) {
        // Each set mask bit zeroes one part before delegating: 1 hours, 2 minutes, 4 seconds, 8
        // milliseconds; mask 3 keeps only the caller's seconds and milliseconds.
        if ((examinable$mask & 1) != 0) {
            hours = 0;
        }
        if ((examinable$mask & 2) != 0) {
            minutes = 0;
        }
        if ((examinable$mask & 4) != 0) {
            seconds = 0;
        }
        if ((examinable$mask & 8) != 0) {
            milliseconds = 0;
        }
        return delayFor(hours, minutes, seconds, milliseconds, block, continuation);
    }

    public static final Object delayMillis(
            long millis,
            Function2 block,
            Continuation $completion) {
        return DelayKt.delayThen(TimeUtils.toDuration(millis), block, $completion);
    }
}
