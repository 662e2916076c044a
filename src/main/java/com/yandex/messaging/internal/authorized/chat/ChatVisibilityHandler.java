/*
 * Mutes the chat's id in the ChatMutingsController on attach and unmutes it on detach, reading the
 * id from the PersistentChat each time.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.authorized.ChatMutingsController;
import com.yandex.messaging.internal.storage.PersistentChat;

import javax.inject.Inject;

public class ChatVisibilityHandler {
    private final ChatMutingsController sessionTracker;
    private final PersistentChat storage;

    @Inject
    ChatVisibilityHandler(PersistentChat persistentChat, ChatMutingsController chatMutingsController) {
        this.storage = persistentChat;
        this.sessionTracker = chatMutingsController;
    }

    /**
     * Repeated attaches become repeated mute calls; no count is kept here.
     */
    public void attach() {
        this.sessionTracker.mute(this.storage.getChatId());
    }

    public void detach() {
        this.sessionTracker.unmute(this.storage.getChatId());
    }
}
