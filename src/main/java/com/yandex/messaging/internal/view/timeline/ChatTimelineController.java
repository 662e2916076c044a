/*
 * Subscribes a chat's sticker packs while a reader is open for that chat. subscribeToTimeline
 * passes the chat request and a callback to ChatComponentManager.observeReader. When openReader is
 * called with the chat's component, it subscribes to that component's sticker packs and returns
 * that subscription.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import subscriptions.Subscription2;

import javax.inject.Inject;

public class ChatTimelineController {

    private final ChatComponentManager chatInteractor;

    @Inject
    ChatTimelineController(ChatComponentManager chatInteractor) {
        this.chatInteractor = chatInteractor;
    }

    public Subscription2 subscribeToTimeline(ChatRequest request) {
        return chatInteractor.observeReader(request, new ChatComponentCallback());
    }

    /**
     * Holds no state, so a new instance for each subscribeToTimeline call shares nothing with
     * other calls.
     */
    private static class ChatComponentCallback implements ChatComponentManager.ReaderDelegate {

        @Override
        public Subscription2 openReader(ChatComponent2 component) {
            return component.stickerPacks().subscribe();
        }
    }
}
