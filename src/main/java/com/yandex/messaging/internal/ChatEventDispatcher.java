/*
 * Delivers member added and removed events, tagged by chat role, to listeners that subscribed for
 * that role. subscribe wraps a listener in a RoleSubscription, which adds itself to the shared
 * listener set. Each notify call walks every registered subscription, and a subscription forwards
 * the event only when its own role equals the event's role. Closing a subscription removes it from
 * the set and drops its listener.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.domain.chat.ChatRole;

import javax.inject.Inject;

import subscriptions.Subscription2;
import listeners.ListenerSet;

public class ChatEventDispatcher {
    /**
     * Holds the live RoleSubscription objects; the notify loops cast it to an Iterable of that
     * type.
     */
    private final ListenerSet listeners = new ListenerSet();

    @Inject
    public ChatEventDispatcher() {
    }

    public void notifyAdded(ChatRole role, String memberId) {
        for (RoleSubscription listener: (Iterable<RoleSubscription>) listeners) {
            listener.notifyAdded(role, memberId);
        }
    }

    public void notifyRemoved(ChatRole role, String memberId) {
        for (RoleSubscription listener: (Iterable<RoleSubscription>) listeners) {
            listener.notifyRemoved(role, memberId);
        }
    }

    public Subscription2 subscribe(ChatRole role, Listener listener) {
        return new RoleSubscription(role, listener);
    }

    public interface Listener {
        void onAdded(String memberId);
        void onRemoved(String memberId);
    }

    private class RoleSubscription implements Subscription2 {
        private final ChatRole role;
        /**
         * Not final because close clears it, so a notify that still reaches this subscription does
         * nothing.
         */
        private Listener listener;

        private RoleSubscription(ChatRole role, Listener listener) {
            this.role = role;
            this.listener = listener;
            listeners.add(this);
        }

        void notifyAdded(ChatRole role, String memberId) {
            if (this.role.equals(role) && listener != null) {
                listener.onAdded(memberId);
            }
        }

        void notifyRemoved(ChatRole role, String memberId) {
            if (this.role.equals(role) && listener != null) {
                listener.onRemoved(memberId);
            }
        }

        @Override
        public void close() {
            listeners.remove(this);
            listener = null;
        }
    }
}
