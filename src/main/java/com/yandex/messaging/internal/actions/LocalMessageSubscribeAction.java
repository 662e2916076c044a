/*
 * Chat action that reports a local message at a given position through the chat launcher. It
 * completes when the launcher invokes its callback.
 */
package com.yandex.messaging.internal.actions;

import androidx.annotation.Nullable;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class LocalMessageSubscribeAction extends ChatAction {

    /**
     * Set by execute and cleared by cancel, so it is null before execute and after cancel.
     */
    @Nullable private Cancellable subscription;
    private final LocalMessageRef messageRef;
    private final int position;

    LocalMessageSubscribeAction(ChatRequest request, LocalMessageRef messageRef, int position) {
        super(request);
        this.messageRef = messageRef;
        this.position = position;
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
        subscription = component.chatLauncher().reportMessage(messageRef, position, this::complete);
    }
}
