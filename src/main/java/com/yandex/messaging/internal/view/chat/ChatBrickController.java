/*
 * Brick that shows the spam-suggest view for one chat and turns its events into chat actions.
 * While the brick is started it subscribes to the chat history for the request and keeps the
 * latest value, showing the suggestion only while that value is non-null. onStop closes the
 * subscription. finish() enqueues a count of zero for the chat, shows a report toast when a value
 * is held, and then notifies the close listener.
 */
package com.yandex.messaging.internal.view.chat;

import android.view.View;

import com.yandex.bricks.Brick;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatHistory;
import com.yandex.messaging.internal.actions.ChatActions;
import subscriptions.Subscription2;

import app.common.ThreadUtils;

import javax.inject.Inject;

public class ChatBrickController extends Brick {
    private final ChatActions actions;
    private CloseListener closeListener;
    private String draft;
    private final ChatRequest request;
    private final ChatHistory store;
    private Subscription2 subscription;
    private final SpamSuggestView view;

    public interface CloseListener {
        void onClose();
    }

    @Inject
    ChatBrickController(SpamSuggestView spamSuggestView, ChatHistory chatHistory, ChatRequest chatRequest, ChatActions chatActions) {
        this.store = chatHistory;
        this.view = spamSuggestView;
        this.request = chatRequest;
        this.actions = chatActions;
    }

    @Override
    protected View createView() {
        return this.view.getSuggestView();
    }

    private void onDraftChanged(String str) {
        this.draft = str;
        // A null value hides the suggestion and also makes applyDraft skip the toast.
        this.view.setSuggestVisible(str != null);
    }

    private void applyDraft() {
        this.actions.enqueueChatCount(this.request, 0);
        String str = this.draft;
        if (str != null) {
            this.view.showReportCompleteToast(str);
        }
    }

    void openChat() {
        ThreadUtils.requireMainThread();
        this.actions.enqueueChatBlock(this.request);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is kept so onStop can close it, and each onStart opens a fresh one.
        this.subscription = this.store.subscribe(this.request, value -> onDraftChanged(value));
    }

    void scrollToPosition(int i) {
        this.actions.enqueueChatCount(this.request, i);
    }

    @Override
    public void onStop() {
        super.onStop();
        Subscription2 subscription = this.subscription;
        // The field is null when onStop runs without a preceding onStart. Clearing it here makes a
        // second onStop do nothing.
        if (subscription != null) {
            subscription.close();
            this.subscription = null;
        }
    }

    void finish() {
        // The count reset and toast happen before the close listener is told, and they still run
        // when no listener is set.
        applyDraft();
        CloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
