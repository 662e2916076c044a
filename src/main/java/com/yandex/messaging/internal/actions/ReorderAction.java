/*
 * Chat action that asks the calls component to reorder from sourceKey to targetKey and then
 * completes.
 */
package com.yandex.messaging.internal.actions;

import audio.AudioDevice;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ReorderAction extends ChatAction {

    private final AudioDevice sourceKey;
    private final AudioDevice targetKey;

    ReorderAction(ChatRequest request, AudioDevice sourceKey, AudioDevice targetKey) {
        super(request);
        this.sourceKey = sourceKey;
        this.targetKey = targetKey;
    }

    @Override
    public boolean matches(Action2 otherAction) {
        if (otherAction instanceof ReorderAction) {
            return ((ReorderAction) otherAction).getKey().equals(key);
        }
        return false;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        component.callsComponent().reorder(sourceKey, targetKey);
        complete();
    }
}
