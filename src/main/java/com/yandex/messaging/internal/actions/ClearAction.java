/*
 * Chat action that calls clear on the calls component and completes synchronously.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ClearAction extends ChatAction {

    ClearAction(ChatRequest request) {
        super(request);
    }

    @Override
    public boolean matches(Action2 otherAction) {
        if (otherAction instanceof ClearAction) {
            return ((ClearAction) otherAction).getKey().equals(key);
        }
        return false;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        component.callsComponent().clear();
        complete();
    }
}
