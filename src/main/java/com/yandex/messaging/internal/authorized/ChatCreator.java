/*
 * Starts creating a private or staff chat and runs a Runnable once the chat is usable. Each call
 * makes a ChatCreationTask that subscribes to ChatRequestManager. When onComponentReady reports a
 * chat that is not a private stub, the Runnable runs at once. For a private stub the task asks
 * MessagingApi to create the chat with the addressee, stores the returned chat and user in the
 * cache inside one transaction, and then runs the Runnable. Cancelling clears the Runnable,
 * cancels that API call and closes the subscription.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.PrivateChatRequest;
import com.yandex.messaging.StaffChatRequest;
import com.yandex.messaging.core.net.entities.ChatData;
import com.yandex.messaging.core.net.entities.UserData;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.entities.GarvoNor;
import com.yandex.messaging.internal.net.Error;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.ChatStorage;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import java.util.Objects;

import javax.inject.Inject;

import subscriptions.Subscription2;

public class ChatCreator {
    private final MessengerCacheStorage storage;
    private final MessagingApi client;
    private final ChatRequestManager requestSender;

    @Inject
    ChatCreator(MessengerCacheStorage messengerCacheStorage, MessagingApi client2, ChatRequestManager chatRequestSender) {
        this.storage = messengerCacheStorage;
        this.client = client2;
        this.requestSender = chatRequestSender;
    }

    public Cancellable createPrivateChat(PrivateChatRequest privateChatRequest, Runnable runnable) {
        return new ChatCreationTask(privateChatRequest, runnable);
    }

    public Cancellable createStaffChat(StaffChatRequest staffChatRequest, Runnable runnable) {
        return new ChatCreationTask(staffChatRequest, runnable);
    }

    /**
     * Acts as the Cancellable handed to callers, and also as the callback for both the chat
     * subscription and the API creation call.
     */
    private class ChatCreationTask implements Cancellable, ChatRequestManager.ChatRequestCallback, MessagingApi.ChatCallback {
        /**
         * Set only when a private stub chat needs the creation call.
         */
        private Cancellable pendingRequest;
        /**
         * Becomes null on cancel; onComponentReady checks it so a cancelled task does nothing.
         */
        private Runnable onComplete;
        private Subscription2 subscription;

        ChatCreationTask(PrivateChatRequest request, Runnable onComplete) {
            this.onComplete = onComplete;
            this.subscription = requestSender.subscribeInfo(request, this);
        }

        ChatCreationTask(StaffChatRequest request, Runnable onComplete) {
            this.onComplete = onComplete;
            this.subscription = requestSender.subscribeInfo(request, this);
        }

        @Override
        public void onChatReady(ChatData chatData, UserData userData) {
            // The storage is closed on both paths. If a write throws, any failure from close is
            // added as suppressed and the original error is rethrown, so the Runnable does not
            // run.
            ChatStorage chatStorage = storage.beginTransaction();
            try {
                if (userData != null) {
                    chatStorage.updateUserStatus(userData, 0);
                }
                chatStorage.insertChat(chatData);
                chatStorage.syncAll();
            } catch (Throwable th) {
                if (chatStorage != null) {
                    try {
                        chatStorage.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            chatStorage.close();
            // Reached only after the storage closed without an exception; skipped if cancel
            // already cleared the Runnable.
            Runnable runnable = onComplete;
            if (runnable != null) {
                runnable.run();
            }
        }

        @Override
        public void cancel() {
            this.onComplete = null;
            Cancellable cancellable = this.pendingRequest;
            if (cancellable != null) {
                cancellable.cancel();
                this.pendingRequest = null;
            }
            Subscription2 current = this.subscription;
            if (current != null) {
                current.close();
                this.subscription = null;
            }
        }

        @Override
        public void onError(Error error) {
        }

        public void onError2(Error error) {
        }

        @Override
        public void onComponentReady(ChatInfo chatInfo, ChatComponent2 chatComponent2) {
            // A cancelled task stops here without sending anything.
            Runnable runnable = this.onComplete;
            if (runnable == null) {
                return;
            }
            // Example: a private chat with stub flags sends a creation call. A private chat
            // without them, or any non-private chat, runs the Runnable at once.
            if (!chatInfo.isPrivate || !GarvoNor.isStub(chatInfo.flags)) {
                runnable.run();
            } else {
                // requireNonNull throws if a private stub chat has no addresseeId. The returned
                // call is kept so cancel can stop it.
                this.pendingRequest = client.createPrivateChatWithUser(this, Objects.requireNonNull(chatInfo.addresseeId));
            }
        }
    }
}
