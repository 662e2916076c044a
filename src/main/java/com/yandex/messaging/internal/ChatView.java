/*
 * Subscription2 that also receives messages as plain objects, plus error callbacks carrying two
 * counts and a string.
 */
package com.yandex.messaging.internal;

import subscriptions.Subscription2;

public interface ChatView extends Subscription2 {
    void onMessage(Object message);
    void onError(int unread, int hidden, String latest);
}
