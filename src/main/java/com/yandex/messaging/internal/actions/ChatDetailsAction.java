/*
 * Chat action that asks the chat members controller to remove the member identified by chatId,
 * with an optional timestamp.
 */
package com.yandex.messaging.internal.actions;

import androidx.annotation.Nullable;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatDetailsAction extends ChatAction {

    private final String chatId;

    @Nullable private final Long timestamp;
    /**
     * Handle returned by removeMember, kept only so that cancel can stop the request.
     */
    @Nullable private Cancellable cancellable;

    ChatDetailsAction(
            ChatRequest request,
            String chatId,
            @Nullable Long timestamp
    ) {
        super(request);
        this.chatId = chatId;
        this.timestamp = timestamp;
    }

    @Override
    public void cancel() {
        if (cancellable != null) {
            cancellable.cancel();
            cancellable = null;
        }
        super.cancel();
    }

    @Override
    public boolean matches(Action2 otherAction) {
        if (otherAction instanceof ChatMemberAction) {
            ChatMemberAction other = (ChatMemberAction) otherAction;
            return other.getUserId().equals(chatId);
        }
        return false;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        // Completes right after starting the removal without waiting for its result.
        cancellable = component.chatMembersController().removeMember(chatId, timestamp);
        complete();
    }

    public String getChatId() {
        return chatId;
    }
}
