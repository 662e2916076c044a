/*
 * Chat action that asks the chat members controller to leave the chat. It stays open until the
 * controller calls back, and both the success and the conflict callbacks complete it.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.ChatMembersController;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatCallbackAction extends ChatAction implements ChatMembersController.ResultCallback {
    private Cancellable cancellable;

    ChatCallbackAction(ChatRequest chatRequest) {
        super(chatRequest);
    }

    @Override
    public void onConflict() {
        complete();
    }

    @Override
    public void cancel() {
        // Releases the pending leave request before the base cancel runs, and clears the handle so
        // a second cancel does not cancel it again.
        if (cancellable != null) {
            cancellable.cancel();
            cancellable = null;
        }
        super.cancel();
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        cancellable = chatComponent.chatMembersController().leaveChat(this, chatInfo);
    }

    @Override
    public void onSuccess() {
        complete();
    }
}
