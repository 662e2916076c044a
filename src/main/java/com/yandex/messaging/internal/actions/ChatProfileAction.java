/*
 * Work runs in two stages: the user-component stage keeps the chat UI controller, then the
 * inherited chat subscription delivers the chat's info to the overridden execute(ChatInfo,
 * ChatComponent2), so perform is never reached. The controller reference and the pending update
 * handle are shared by the callbacks and cancel, and either listener callback ends the action.
 */
package com.yandex.messaging.internal.actions;

import androidx.annotation.Nullable;

import app.ui.util.ArrayUtils;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatUiController;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import java.util.Objects;

/**
 * Pins the chat by writing the pinned id list with this chat added, logs it, then waits for a
 * pinned-change signal to complete. The counterpart of PinAction; written from its caller,
 * ChatActions.enqueueChatProfileSync (the chat menu's pin item).
 */
public class ChatProfileAction extends ChatAction implements ChatUiController.Listener {

    @Nullable private Cancellable subscription;
    private final MessengerCacheStorage storage;
    private final AppMetricaReporter analytics;
    private ChatUiController pinnedChats;

    ChatProfileAction(ChatRequest request, MessengerCacheStorage storage, AppMetricaReporter analytics) {
        super(request);
        this.storage = storage;
        this.analytics = analytics;
    }

    @Override
    public void onPinnedChanged(int pinsCount) {
        // Completing removes the action from its logic, and clearing the controller afterwards
        // leaves no reference to it behind.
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
        analytics.logEventWithOneParam("chat pinned", "chat_id", chatInfo.chatId);
        // requireNonNull throws if execute(AuthorizedComponent) has not stored the controller yet.
        // The returned handle is what cancel stops while the pin is still pending.
        subscription = Objects.requireNonNull(pinnedChats).updatePinned(
            ArrayUtils.appendItem(chatIds, chatInfo.chatId), this
        );
    }

    @Override
    protected void execute(AuthorizedComponent component) {
        // This is stored before super.execute subscribes, so the controller is already set when
        // the chat callback arrives.
        pinnedChats = component.getChatUiController();
        super.execute(component);
    }
}
