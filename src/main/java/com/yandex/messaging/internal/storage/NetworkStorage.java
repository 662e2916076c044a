/*
 * Holds the network API, chat storage stats, user scheduler and an executor, all supplied through
 * constructor injection.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.internal.ChatStorageStats;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.net.MessagingApi;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

public class NetworkStorage {
    private final ChatStorageStats messenger;
    private final MessagingApi net;
    private final UserComponentScheduler authorized;
    private final Executor executor;

    @Inject
    NetworkStorage(MessagingApi net, ChatStorageStats messenger, UserComponentScheduler authorized, @Named("io_thread_pool") Executor executor) {
        this.messenger = messenger;
        this.net = net;
        this.authorized = authorized;
        this.executor = executor;
    }
}
