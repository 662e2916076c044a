/*
 * Reports the current pinned message of a chat to a view listener, following both which message is
 * pinned and that message's content. observe creates a binding that listens to the
 * PinnedMessageController; each new ref replaces the binding's message-store subscription, and
 * each update from the store is passed on paired with that ref. Closing the binding drops both
 * subscriptions.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.ServerMessageRef;
import com.yandex.messaging.internal.Invoker;
import com.yandex.messaging.internal.view.chat.MessageRefPair;

import subscriptions.Subscription2;

import java.util.Objects;

import javax.inject.Inject;

public class ServerMessageRefObserver {
    private final ChatMessages messageStore;
    private final PinnedMessageController refSource;

    @Inject
    public ServerMessageRefObserver(ChatMessages chatMessages, PinnedMessageController pinnedMessageController) {
        this.messageStore = chatMessages;
        this.refSource = pinnedMessageController;
    }

    /**
     * Each call makes an independent binding; the caller must close the returned handle to stop
     * updates.
     */
    public Subscription2 observe(ViewListener viewListener) {
        return new ServerMessageRefBinding(viewListener);
    }

    public interface ViewListener {
        void onViewChanged(MessageRefPair messageRefPair);
    }

    private class ServerMessageRefBinding implements Subscription2, ChatMessages.MessageListener, PinnedMessageController.PinnedMessageListener {
        private final ViewListener listener;
        private ServerMessageRef currentRef;
        private Subscription2 refSubscription;
        private Subscription2 sourceSubscription;

        private ServerMessageRefBinding(ViewListener viewListener) {
            this.listener = viewListener;
            // Registration happens in the constructor, so the binding is live as soon as it
            // exists.
            this.sourceSubscription = ServerMessageRefObserver.this.refSource.addListener(this);
        }

        /**
         * Always drops the previous store subscription first, so at most one is open; a null ref
         * clears the view with onViewChanged(null) and subscribes to nothing.
         */
        @Override
        public void onPinnedMessage(ServerMessageRef ref) {
            Subscription2 disposable = this.refSubscription;
            if (disposable != null) {
                disposable.close();
                this.refSubscription = null;
            }
            this.currentRef = ref;
            if (ref != null) {
                this.refSubscription = ServerMessageRefObserver.this.messageStore.subscribe(this, this.currentRef);
            } else {
                this.listener.onViewChanged(null);
            }
        }

        /**
         * Closes the store subscription before the controller one and nulls each, so a second
         * close does nothing.
         */
        @Override
        public void close() {
            Subscription2 disposable = this.refSubscription;
            if (disposable != null) {
                disposable.close();
                this.refSubscription = null;
            }
            Subscription2 sourceDisposable = this.sourceSubscription;
            if (sourceDisposable != null) {
                sourceDisposable.close();
                this.sourceSubscription = null;
            }
        }

        @Override
        public void onMessage(Invoker invoker) {
            // Throws NullPointerException if an update arrives while no ref is held.
            Objects.requireNonNull(this.currentRef);
            this.listener.onViewChanged(new MessageRefPair(invoker, this.currentRef));
        }
    }
}
