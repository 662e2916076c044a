/*
 * Chat action that starts a call with the given parameters in the chat's calls component and
 * completes immediately.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.entities.message.calls.CallParams;

public class ChatCallAction extends ChatAction {
    private final CallParams callParams;

    ChatCallAction(ChatRequest chatRequest, CallParams callParams) {
        super(chatRequest);
        this.callParams = callParams;
    }

    @Override
    public boolean isSameAction(Action2 other) {
        // Two call actions for the same chat request count as the same action, whatever their call
        // parameters are; an action of any other class never matches.
        if (other instanceof ChatCallAction) {
            return ((ChatCallAction) other).getChatRequest().equals(chatRequest);
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        chatComponent.callsComponent().startCall(callParams);
        complete();
    }
}
