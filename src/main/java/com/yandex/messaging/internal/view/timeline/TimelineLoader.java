/*
 * Starts history loading for a chat range by asking ChatComponentManager to observe a reader whose
 * delegate subscribes the chat component's history loader to that range.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.storage.MessagesRange;

import javax.inject.Inject;

import subscriptions.Subscription2;

public class TimelineLoader {

    private final ChatComponentManager chat;

    @Inject
    TimelineLoader(ChatComponentManager chat) {
        this.chat = chat;
    }

    public Subscription2 loadMessages(ChatRequest request, final MessagesRange range) {
        // The caller receives observeReader's Subscription2, while the history loader's
        // subscription is returned from openReader only to the manager.
        return chat.observeReader(request, new ChatComponentManager.ReaderDelegate() {
            @Override
            public Subscription2 openReader(ChatComponent2 chatComponent2) {
                return chatComponent2.historyLoader().subscribe(range);
            }
        });
    }
}
