/*
 * Declares what a chat-level injection component exposes, including the chat's PersistentChat and
 * backend config reader, along with a builder keyed by that PersistentChat.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.backendconfig.ChatBackendConfigReader;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.BindsInstance;

public interface ChatComponent {
    ChatSnapshotProvider getFactory();

    PersistentChat getDatabase();

    ChatInfoProvider getReader();

    ChatDescriptionReader getSender();

    TimelineMessageFactory getMapper();

    MessageTextResolver getRepository();

    GapDetector getListener();

    InviteHashReader getRef();

    ChatBackendConfigReader getBackendConfig();

    interface ComponentBuilder {
        /**
         * The PersistentChat given here is bound as an instance inside the component, and the call
         * returns the built ChatComponent.
         */
        ChatComponent bindStorage(@BindsInstance PersistentChat persistentChat);

    }
}
