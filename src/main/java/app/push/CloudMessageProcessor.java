/*
 * A suspending-style contract: process takes raw push data plus a Kotlin Continuation and returns
 * Object, and reset takes no arguments.
 */
package app.push;

import com.yandex.messaging.RawPushData;

import kotlin.coroutines.Continuation;

public interface CloudMessageProcessor {
    Object process(RawPushData pushData, Continuation continuation);

    void reset();
}
