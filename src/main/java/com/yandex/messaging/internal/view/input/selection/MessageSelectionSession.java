/*
 * Tracks the menu state of one anchor message in a chat. The constructor asks the component
 * manager to observe a reader. When a component opens, openReader subscribes its user cache with
 * this session as listener, and onReaderReady fills the result straight from the reader's mapper.
 * Later updates arrive through onMessage, are posted to the handler, stored as the result and
 * announced through onReady. close detaches both the callback and the subscription.
 */
package com.yandex.messaging.internal.view.input.selection;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.authorized.chat.ChatComponent;
import com.yandex.messaging.internal.authorized.chat.MessageSubscriber;
import com.yandex.messaging.internal.MessageMenuState;

import android.os.Handler;

import subscriptions.Subscription2;

import app.common.ThreadUtils;

class MessageSelectionSession implements Subscription2, ChatComponentManager.ReaderDelegate, MessageSubscriber.MessageListener {
    private final LocalMessageRef anchorMessage;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * session; building a session on a thread without a looper fails.
     */
    private final Handler handler = new Handler();
    private Subscription2 subscription;
    private Runnable onReady;
    private MessageMenuState result;

    MessageSelectionSession(ChatComponentManager componentManager, ChatRequest chatRequest, LocalMessageRef anchorMessage, Runnable onReady) {
        this.anchorMessage = anchorMessage;
        this.onReady = onReady;
        this.subscription = componentManager.observeReader(chatRequest, this);
    }

    @Override
    public void onMessage(final MessageMenuState result) {
        // Posting moves the update onto the handler's thread, so result and onReady are touched
        // there and not on the caller's thread.
        handler.post(new Runnable() {
            public final void run() {
                MessageSelectionSession.this.applyResult(result);
            }
        });
    }

    MessageMenuState getResult() {
        return this.result;
    }

    @Override
    public void close() {
        ThreadUtils.requireMainThread();
        // Clearing the callback first means an update that is already posted still refreshes the
        // result but no longer notifies anyone; closing twice is harmless because the subscription
        // is nulled.
        this.onReady = null;
        if (this.subscription != null) {
            this.subscription.close();
            this.subscription = null;
        }
    }

    @Override
    public void onReaderReady(ChatComponent reader) {
        // Sets the result without running onReady; only updates that pass through applyResult
        // notify the callback.
        this.result = reader.getMapper().buildMessageUpdate(this.anchorMessage);
    }

    @Override
    public Subscription2 openReader(ChatComponent2 component) {
        return component.userCache().subscribe(this, this.anchorMessage);
    }

    private void applyResult(MessageMenuState result) {
        this.result = result;
        if (this.onReady != null) {
            this.onReady.run();
        }
    }
}
