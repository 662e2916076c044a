/*
 * Registers a SuspendEventHandler and returns a Disposable tied to that registration.
 */
package com.yandex.quark.js.event;

import com.yandex.quark.utils.Disposable;

public interface EventSubscriber {
    Disposable subscribe(SuspendEventHandler handler);
}
