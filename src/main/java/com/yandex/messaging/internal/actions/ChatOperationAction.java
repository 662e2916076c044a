/*
 * Chat action that runs the calls component's chat operation and then completes.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatOperationAction extends ChatAction {

    ChatOperationAction(ChatRequest request) {
        super(request);
    }

    @Override
    public boolean matches(Action2 otherAction) {
        if (otherAction instanceof ChatOperationAction) {
            return ((ChatOperationAction) otherAction).getKey().equals(key);
        }
        return false;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        component.callsComponent().runChatOperation();
        complete();
    }
}
