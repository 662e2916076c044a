/*
 * Tracks which chats have had typing start within the last 3000 ms of uptime and reports that set
 * to listeners. startTyping() adds the chat, reschedules its expiry on the handler and notifies;
 * the expiry removes the chat and notifies again. All methods must run on the handler's looper,
 * and for a special-namespace chat subscribe() adds no listener.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.common.TimeProvider;

import android.os.Handler;
import android.os.Looper;

import assertions.Assertions;

import com.yandex.messaging.internal.storage.PersistentChat;

import listeners.ListenerSet;

import subscriptions.Subscription2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class TypingTracker {
    private final Set<String> pendingChatIds = new HashSet<>();
    private final ListenerSet listeners = new ListenerSet();

    private final PersistentChat chatStorage;
    private final Handler handler;
    private final TimeProvider clock;

    @Inject
    TypingTracker(PersistentChat chatStorage, @Named("messenger_logic") Handler handler, TimeProvider clock) {
        this.chatStorage = chatStorage;
        this.handler = handler;
        this.clock = clock;
    }

    private void addPendingChat(String chatId) {
        Assertions.assertSameLooper(handler.getLooper(), Looper.myLooper());
        if (chatId == null) {
            return;
        }
        pendingChatIds.add(chatId);
    }

    private void notifyListeners() {
        Assertions.assertSameLooper(handler.getLooper(), Looper.myLooper());
        for (final Listener listener : (Iterable<Listener>) listeners) {
            // Each listener gets its own ArrayList copy, so it can keep or change the list without
            // touching pendingChatIds; the order follows the HashSet.
            listener.onTypingChanged(new ArrayList<>(pendingChatIds), chatStorage);
        }
    }

    private void removePendingChat(String chatId) {
        Assertions.assertSameLooper(handler.getLooper(), Looper.myLooper());
        pendingChatIds.remove(chatId);
    }

    public void startTyping(final String chatId) {
        Assertions.assertSameLooper(handler.getLooper(), Looper.myLooper());
        addPendingChat(chatId);
        // The interned chat id is the callback token, so this drops the expiry scheduled by an earlier call
        // for the same chat and leaves other chats' expiries untouched.
        final String token = chatId == null ? null : chatId.intern();
        // Handler matches tokens by identity, so interning makes equal id strings one object. A
        // null chat id posts a null-token expiry that this method never cancels and that removes
        // nothing.
        if (token != null) {
            handler.removeCallbacksAndMessages(token);
        }
        // Example: startTyping("a") at uptime 1000 schedules removal at 4000; a second call at
        // 2500 cancels that and schedules 5500, so "a" stays listed until 5500.
        handler.postAtTime(() -> {
            removePendingChat(chatId);
            notifyListeners();
        }, token, clock.uptimeMillis() + 3000L);
        notifyListeners();
    }

    public Subscription2 subscribe(Listener listener) {
        Assertions.assertSameLooper(handler.getLooper(), Looper.myLooper());
        if (chatStorage.isSpecialNamespace()) {
            return Subscription2.EMPTY;
        }
        // Adding the listener before notifying lets it receive the initial list, but
        // notifyListeners() also sends the list again to every existing listener.
        listeners.add(listener);
        // Init call
        notifyListeners();
        return () -> {
            Assertions.assertSameLooper(handler.getLooper(), Looper.myLooper());
            listeners.remove(listener);
        };
    }

    public interface Listener {
        void onTypingChanged(List<String> chatIds, PersistentChat chatStorage);
    }
}
