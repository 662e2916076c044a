/*
 * Chat action that asks the emoji provider for an approval and completes when the provider's
 * callback fires.
 */
package com.yandex.messaging.internal.actions;

import androidx.annotation.Nullable;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ObserveChatAction extends ChatAction {

    @Nullable
    private Cancellable subscription;

    ObserveChatAction(ChatRequest request) {
        super(request);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        subscription = component.emojiProvider().sendApproval(this::complete);
    }
}
