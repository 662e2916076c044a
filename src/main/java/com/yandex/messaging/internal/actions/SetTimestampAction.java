/*
 * Chat action that writes a read marker for a chat id and timestamp through the feature flags
 * component, then completes immediately.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class SetTimestampAction extends ChatAction {
    private final String chatId;
    private final long timestamp;

    SetTimestampAction(ChatRequest request, String chatId, long timestamp) {
        super(request);
        this.chatId = chatId;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        // Uses the chatId given at construction, not chatInfo.chatId.
        component.featureFlags().updateReadMarker(chatId, timestamp);
        complete();
    }
}
