/*
 * Changes a chat's mute flag in the local message cache and on the server through the chat-mutings
 * bucket. mute and unmute go through updateMuting, which may apply the change locally first,
 * fetches the bucket from the server when no version is stored, then sends the update. The
 * server's reply is saved back, and a failed send calls refreshBucket to reload the server's copy.
 * Every entry point asserts it runs on the messenger_logic looper.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.core.db.bucket.ChatMutingsEntity;
import com.yandex.messaging.core.net.entities.Bucket;
import com.yandex.messaging.core.net.entities.ChatMutingsBucket;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.ChatStorage;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import javax.inject.Inject;
import javax.inject.Named;

import assertions.Assertions;

public class ChatMutingsController {

    private final MessagingApi network;
    private final MessengerCacheStorage storage;
    private final Looper looper;
    private final AppMetricaReporter logger;

    @Inject
    ChatMutingsController(MessagingApi network,
                         MessengerCacheStorage storage,
                         @Named("messenger_logic") Looper looper, AppMetricaReporter logger) {
        this.network = network;
        this.storage = storage;
        this.looper = looper;
        this.logger = logger;
    }

    /**
     * Returns the entity read before any change, so its mute flag is the old value; mute and
     * unmute ignore it.
     */
    private ChatMutingsEntity updateMuting(String chatId, boolean mute) {
        Assertions.assertEquals(looper, Looper.myLooper());
        ChatMutingsEntity r = storage.getChatMutings(chatId);
        // Optimistic local write, only when the flag changes and a version is known: for a chat
        // stored with mute false and version v, mute saves a bucket with version v and mute true,
        // keeping muteMentions, before the request goes out. An unchanged flag skips this write
        // but still sends the request below.
        if (r.isMute() != mute && r.getVersion() != null) {
            ChatMutingsBucket bucket = ChatMutingsBucket.create(r.getVersion(),
                    r.getChatId(), mute, r.isMuteMentions());
            saveBucket(bucket);
        }

        if (r.getVersion() == null) {
            // sync chat mutings before changing one
            network.getChatMutingsBucket(result -> { ChatMutingsBucket bucket = (ChatMutingsBucket) result;
                saveBucket(bucket);
                ChatMutingsEntity update = storage.getChatMutings(chatId);
                // If the freshly fetched bucket still leaves no version for this chat, a default
                // entity is built with muteMentions false and the bucket's version so the update
                // can still be sent.
                if (update.getVersion() == null) {
                    update = new ChatMutingsEntity(chatId, mute, false, bucket.version);
                }
                sendMutingUpdate(chatId, mute, update);
            },
                    new Bucket.GetParams(new ChatMutingsBucket(), chatId));
        } else {
            sendMutingUpdate(chatId, mute, r);
        }

        return r;
    }

    private void sendMutingUpdate(String chatId, boolean mute, ChatMutingsEntity muting) {
        ChatMutingsBucket bucket = ChatMutingsBucket.create(muting.getVersion(),
                muting.getChatId(), mute, muting.isMuteMentions());
        network.setChatMutingsBucket(new MessagingApi.BucketCallback() {
            @Override
            public void onBucket(Bucket bucket) {
                applyBucket((ChatMutingsBucket) bucket);
            }

            public void applyBucket(ChatMutingsBucket result) {
                saveBucket(result);
                logger.logEventWithTwoParams(
                        "chat muted",
                        "muted", mute,
                        "chat id", chatId);
            }

            @Override
            public void onError() {
                // Reloads the server copy into the cache, which overwrites any optimistic local
                // write made by updateMuting.
                refreshBucket(chatId);
            }
        }, bucket);
    }

    private void saveBucket(ChatMutingsBucket bucket) {
        Assertions.assertEquals(looper, Looper.myLooper());
        try (ChatStorage transaction = storage.beginTransaction()) {
            transaction.applyChatMutings(bucket);
            transaction.syncAll();
        }
    }

    public void mute(String chatId) {
        updateMuting(chatId, true);
    }

    public void unmute(String chatId) {
        updateMuting(chatId, false);
    }

    public void refreshBucket(String chatId) {
        Assertions.assertEquals(looper, Looper.myLooper());
        network.getChatMutingsBucket(result -> saveBucket((ChatMutingsBucket) result),
                new Bucket.GetParams(new ChatMutingsBucket(), chatId));
    }

    /**
     * Applies into a transaction owned by the caller and does not sync it; a null bucket is
     * ignored.
     */
    public void writeBucket(ChatMutingsBucket bucket, ChatStorage chatStorage) {
        Assertions.assertEquals(looper, Looper.myLooper());
        if (bucket == null) {
            return;
        }
        chatStorage.applyChatMutings(bucket);
    }
}
