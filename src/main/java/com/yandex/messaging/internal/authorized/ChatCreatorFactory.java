/*
 * Holds one static create that builds a ChatCreator directly from the storage, the API client and
 * the request manager, with no providers involved.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;

public abstract class ChatCreatorFactory implements Factory<ChatCreator> {
    public static ChatCreator create(MessengerCacheStorage storage, MessagingApi client, ChatRequestManager requestSender) {
        return new ChatCreator(storage, client, requestSender);
    }
}
