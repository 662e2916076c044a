/*
 * Pushes the chat's member list, read through ChatSnapshotProvider, to listeners. The constructor
 * registers the object with StorageChangeNotifier, and each onMessagesRead callback re-reads the
 * list for every listener. subscribe() must be called on the messenger_logic looper and delivers
 * the current list at once.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import assertions.Assertions;

import com.yandex.messaging.internal.authorized.ChatInfoRefresher;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import listeners.ListenerSet;

import subscriptions.Subscription2;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ChatUpdateDispatcher implements StorageChangeNotifier.StorageListener {
    private final Looper looper;
    private final ListenerSet listeners = new ListenerSet() ;
    private final ChatSnapshotProvider chatSnapshotProvider;
    private final ChatInfoRefresher syncScheduler;

    public interface Listener {
        void onItems(List items);
    }

    @Inject
    ChatUpdateDispatcher(
        @Named("messenger_logic") Looper looper,
        StorageChangeNotifier storageChangeNotifier,
        ChatSnapshotProvider chatSnapshotProvider,
        ChatInfoRefresher syncScheduler
    ) {
        this.looper = looper;
        this.chatSnapshotProvider = chatSnapshotProvider;
        this.syncScheduler = syncScheduler;
        storageChangeNotifier.addMessageListener(this);
    }

    public Subscription2 subscribe(Listener listener) {
        Assertions.assertSameLooper(looper, Looper.myLooper());

        // Delivered before the listener joins the set, so a new listener sees the current list
        // without waiting for a storage event.
        listener.onItems(chatSnapshotProvider.getItems());
        listeners.add(listener);
        // Asked on every subscribe; ChatInfoRefresher decides whether a refresh is needed.
        syncScheduler.refreshIfOutdated();

        return () -> listeners.remove(listener);
    }

    @Override
    public void onMessagesRead(long chatInternalId) {
        // One storage read per listener: three listeners mean three getChatMembers queries per
        // event.
        for (Listener listener : (Iterable<Listener>) listeners) {
            listener.onItems(chatSnapshotProvider.getItems());
        }
    }
}
