package com.yandex.messaging.internal.authorized

import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.Bucket
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.protojson.ProtoJsonMapper
import javax.inject.Inject
import javax.inject.Named

/**
 * The "hidden_private_chats" bucket of the signed-in user: for each hidden private chat, the other
 * user's id and the time up to which the chat stays hidden. New times are merged into the stored
 * bucket and sent to the server; [updateBuckets] reads the server's bucket when a sync starts
 * (SyncController). Built by ConnectionFactory; every method runs on the logic looper.
 */
class HiddenPrivateChatsBucketManager @Inject constructor(
    @Named("messenger_logic") private val logicLooper: Looper,
    private val api: MessagingApi,
    private val cacheStorage: MessengerCacheStorage,
    appDatabase: AppDatabase,
    protoJsonMapper: ProtoJsonMapper,
    lifecycleDispatcher: LifecycleDispatcher
) {
    private var request: Cancellable? = null

    init {
        lifecycleDispatcher.register {
            request?.cancel()
            request = null
        }
    }

    /** Hidden chats found by HiddenChatsMigrator in the old preferences. */
    fun saveHiddenChatTimes(chatIdsAndTimes: Map<String, Long>) {
        saveTimestamps(chatIdsAndTimes)
    }

    /** Merges the given user ids and times into the bucket, stores it and sends it. */
    fun saveTimestamps(userIdsAndTimes: Map<String, Long>) {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        val bucket = cacheStorage.getHiddenPrivateChatsBucket()
        bucket.bucketValue = bucket.bucketValue + userIdsAndTimes
        store(bucket)
        request?.cancel()
        request = api.setHiddenPrivateChatsBucket(bucket, object : MessagingApi.BucketCallback {
            override fun onBucket(bucket: Bucket) {
                request = null
                store(bucket as HiddenPrivateChatsBucket)
            }

            // The server refused the bucket (an older version): its own bucket is read again.
            override fun onError() {
                request = null
                updateBuckets()
            }
        })
    }

    /** Reads the server's bucket and stores it. */
    fun updateBuckets() {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        request?.cancel()
        request = api.getHiddenPrivateChatsBucket(object : MessagingApi.ResultCallback<Any> {
            override fun onResult(result: Any) {
                request = null
                store(result as HiddenPrivateChatsBucket)
            }
        })
    }

    private fun store(bucket: HiddenPrivateChatsBucket) {
        cacheStorage.beginTransaction().use {
            it.applyHiddenPrivateChats(bucket)
            it.syncAll()
        }
    }
}
