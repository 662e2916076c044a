/*
 * accepts tests an event, and handle takes a Kotlin Continuation, which is the compiled form of a
 * suspending handler.
 */
package com.yandex.quark.js.event;

import kotlin.coroutines.Continuation;

public interface SuspendEventHandler {
    boolean accepts(Event event);

    Object handle(Event event, Continuation continuation);
}
