/*
 * Chat action that adds a user to the chat with a timestamp, as a subscriber for global chats and
 * as a member otherwise. It completes as soon as the request is issued, but keeps the handle so
 * that cancel can still drop it.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatMemberAction extends ChatAction {
    private final String userId;
    /**
     * Boxed Long that is passed to the controller unchanged, so a null timestamp reaches it as
     * null.
     */
    private final Long timestamp;
    private Cancellable cancellable;

    ChatMemberAction(ChatRequest chatRequest, String userId, Long timestamp) {
        super(chatRequest);
        this.userId = userId;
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
    public boolean isSameAction(Action2 other) {
        // Matches a ChatDetailsAction whose chat id equals this action's user id; the chat request
        // is not compared.
        if (other instanceof ChatDetailsAction) {
            ChatDetailsAction action = (ChatDetailsAction) other;
            return action.getChatId().equals(userId);
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        if (chatInfo.isGlobal) {
            cancellable = chatComponent.chatMembersController().addSubscriber(userId, timestamp);
        } else {
            cancellable = chatComponent.chatMembersController().addMember(userId, timestamp);
        }

        complete();
    }

    String getUserId() {
        return userId;
    }
}
