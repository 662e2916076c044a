package com.yandex.messaging.internal.authorized.chat;

/**
 * ChatComponent2.locationSharing(): ChatLastReadAction hands it the chat's last read id.
 */
public interface LocationSharing {
    void update(long id);
}
