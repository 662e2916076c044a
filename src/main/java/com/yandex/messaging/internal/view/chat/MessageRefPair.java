/*
 * Pair whose two final fields hold an Invoker and a ServerMessageRef. It is delivered to
 * ChatSubscriptionManager.MessageListener.onMessage on each view change.
 */
package com.yandex.messaging.internal.view.chat;

import com.yandex.messaging.internal.Invoker;
import com.yandex.messaging.internal.ServerMessageRef;

public class MessageRefPair {
    public final Invoker message;
    public final ServerMessageRef ref;

    public MessageRefPair(Invoker invoker, ServerMessageRef serverMessageRef) {
        this.message = invoker;
        this.ref = serverMessageRef;
    }
}
