/*
 * Chat action that removes the current chat from the stored list of pinned chats through
 * ChatUiController. It completes when the controller reports a change. The authorized-level
 * execute captures the controller before it delegates to the base class. The chat-level execute
 * then reads the pinned ids, writes the reduced list and waits for a listener callback.
 */
package com.yandex.messaging.internal.actions;

import androidx.annotation.Nullable;

import app.ui.util.ArrayUtils;
import checks.Assertions;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatUiController;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import java.util.Objects;

import kotlin.collections.ArraysKt;

public class PinAction extends ChatAction implements ChatUiController.Listener {

    @Nullable private Cancellable subscription;
    private final MessengerCacheStorage storage;
    /**
     * Set only by the authorized-level execute, and cleared on completion or cancel.
     */
    private ChatUiController pinnedChats;

    protected PinAction(ChatRequest request, MessengerCacheStorage storage) {
        super(request);
        this.storage = storage;
    }

    @Override
    public void onPinnedChanged(int pinsCount) {
        complete();
        pinnedChats = null;
    }

    @Override
    public void onPinnedCleared() {
        complete();
        pinnedChats = null;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
        pinnedChats = null;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        String[] chatIds = storage.getPinnedChatIds();
        Assertions.assertTrue("Try to unpin already unpinned chat", ArraysKt.contains(chatIds, chatInfo.chatId));
        // requireNonNull throws if the controller was not captured first; this action receives the
        // result as the listener.
        subscription = Objects.requireNonNull(pinnedChats).updatePinned(
            ArrayUtils.removeItem(chatIds, chatInfo.chatId), this
        );
    }

    @Override
    protected void execute(AuthorizedComponent component) {
        pinnedChats = component.getChatUiController();
        super.execute(component);
    }
}
