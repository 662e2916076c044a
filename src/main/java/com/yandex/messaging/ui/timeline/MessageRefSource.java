/*
 * Contract for supplying two server message references, named first and last.
 */
package com.yandex.messaging.ui.timeline;

import com.yandex.messaging.internal.ServerMessageRef;

public interface MessageRefSource {
    ServerMessageRef firstRef();

    ServerMessageRef lastRef();
}
