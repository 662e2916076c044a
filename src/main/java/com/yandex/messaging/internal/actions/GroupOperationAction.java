/*
 * Chat action that runs the calls component's group operation and then completes.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class GroupOperationAction extends ChatAction {

    GroupOperationAction(ChatRequest request) {
        super(request);
    }

    @Override
    public boolean matches(Action2 otherAction) {
        if (otherAction instanceof GroupOperationAction) {
            return ((GroupOperationAction) otherAction).getKey().equals(key);
        }
        return false;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        // Runs synchronously and completes right after the call returns.
        component.callsComponent().runGroupOperation();
        complete();
    }
}
