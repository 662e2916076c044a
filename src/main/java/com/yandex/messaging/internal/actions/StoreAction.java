/*
 * Chat action that reports a feedback item as a call quality score through user presence, then
 * completes.
 */
package com.yandex.messaging.internal.actions;

import app.messenger.env.Feedback;
import hashing.HashUtils;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class StoreAction extends ChatAction {
    private final Feedback item;

    StoreAction(ChatRequest request, Feedback item) {
        super(request);
        this.item = item;
    }

    @Override
    public boolean matches(Action2 otherAction) {
        if (otherAction instanceof StoreAction) {
            StoreAction other = (StoreAction) otherAction;
            return HashUtils.equalHashes(item.getHash(), other.item.getHash());
        }
        return false;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        component.userPresence().reportCallQualityScore(item);
        complete();
    }
}
