/*
 * Contract for attaching and detaching a ChatListListener, each call returning a Subscription2.
 * Listeners receive item changes as an untyped List, plus refresh signals.
 */
package app.participants;

import subscriptions.Subscription2;

import java.util.List;

public interface ChatListBinder {
    Subscription2 attachListener(ChatListListener listener);

    Subscription2 detachListener(ChatListListener listener);

    interface ChatListListener {
        void onItemsChanged(List items);

        void onRefresh();
    }
}
