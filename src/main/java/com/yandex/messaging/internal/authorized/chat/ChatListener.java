/*
 * Callback interface for chat events: a clear, a change to an integer position, and an incoming
 * short message.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.core.net.entities.proto.ShortMessageInfo;

public interface ChatListener {

    void onClear();

    void onPositionChanged(int position);

    void onMessage(ShortMessageInfo message);
}
