/*
 * Chat action that hands its bundle to the chat's sticker packs handler and then completes at
 * once, so the action does not wait for any result of the handling.
 */
package com.yandex.messaging.internal.actions;

import android.os.Bundle;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

class ChatBundleAction extends ChatAction {
    private final Bundle bundle;

    ChatBundleAction(ChatRequest chatRequest, Bundle bundle) {
        super(chatRequest);
        this.bundle = bundle;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        chatComponent.stickerPacks().handle(bundle);
        complete();
    }
}
