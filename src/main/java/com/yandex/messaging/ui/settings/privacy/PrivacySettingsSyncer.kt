/*
 * Sends privacy setting changes to the server one at a time and keeps the local cache in step.
 * enqueueData queues a change, and drainQueue sends the head of the queue only while no request is
 * in flight. Each server response is saved to the cache before the next change is sent. On error
 * the change goes back to the front and the bucket is fetched again.
 */
package com.yandex.messaging.ui.settings.privacy

import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import java.util.LinkedList
import javax.inject.Inject
import app.privacy2.PrivacyObservable

class PrivacySettingsSyncer @Inject constructor(
    private val apiCalls: MessagingApi,
    private val cacheStorage: MessengerCacheStorage,
    private val privacyObservable: PrivacyObservable
) {
    /**
     * Changes not yet sent, taken from the front. startSync puts a failed change back at the
     * front.
     */
    private val pendingData = LinkedList<PrivacyBucket.PrivacyData>()

    /**
     * Empty means no request is in flight; drainQueue relies on this to send only one change at a
     * time.
     */
    private lateinit var currentJob: Cancellable

    init {
        currentJob = Cancellable.empty()
    }

    // Puts the operation back at the head of the queue and refetches the bucket from the server
    private fun startSync(data: PrivacyBucket.PrivacyData) {
        this.currentJob = Cancellable.empty()
        pendingData.addFirst(data)
        this.currentJob = apiCalls.getPrivacyBucket { bucket -> applyBucket(bucket) }
    }

    private fun applyBucket(bucket: PrivacyBucket) {
        this.currentJob = Cancellable.empty()
        saveBucket(bucket)
        drainQueue()
    }

    private fun drainQueue() {
        // Example: enqueue A, then B while A is in flight. B waits until A's response goes through
        // applyBucket, which saves it and then sends B built on the saved bucket.
        if (this.currentJob != Cancellable.empty() || pendingData.isEmpty()) return

        val data = pendingData.poll()!!
        val bucket = cacheStorage.getPrivacyBucket()
        val handler = PrivacyBucketHandler(bucket, data)
        // handle picks the handler method for this change. That method writes data.value into the
        // cached bucket, and the result is used as the request body.
        val requestBucket = data.handle(handler)

        this.currentJob = apiCalls.setPrivacyBucket(
            object : MessagingApi.BucketCallback {
                override fun onBucket(response: com.yandex.messaging.core.net.entities.Bucket) {
                    applyBucket(response as PrivacyBucket)
                }

                // The failed change returns to the front and the bucket is fetched again, so the
                // change is reapplied onto the server's current state.
                override fun onError() {
                    startSync(data)
                }

                // Clears the job and refreshes the listeners. The change polled for this request
                // is not put back in the queue.
                override fun onCancel() {
                    currentJob = Cancellable.empty()
                    privacyObservable.refreshListeners()
                }
            },
            requestBucket
        )
    }

    private fun saveBucket(bucket: PrivacyBucket) {
        cacheStorage.beginTransaction().use { txn ->
            txn.applyPrivacy(bucket)
            txn.syncAll()
        }
    }

    /**
     * Cancels the request in flight and marks the syncer idle. Queued changes stay and are sent on
     * the next enqueueData.
     */
    fun cancelSync() {
        currentJob.cancel()
        currentJob = Cancellable.empty()
    }

    fun enqueueData(requiredData: PrivacyBucket.PrivacyData) {
        pendingData.add(requiredData)
        drainQueue()
    }

    /**
     * Each set method writes the operation's value into one field of the bucket it was given and
     * returns that same bucket object.
     */
    class PrivacyBucketHandler(
        private val currentBucket: PrivacyBucket,
        private val operation: PrivacyBucket.PrivacyData
    ) : PrivacyBucket.PrivacyHandler<PrivacyBucket> {

        override fun setCalls(): PrivacyBucket {
            currentBucket.value.calls = operation.value
            return currentBucket
        }

        override fun setInvites(): PrivacyBucket {
            currentBucket.value.invites = operation.value
            return currentBucket
        }

        override fun setOnlineStatus(): PrivacyBucket {
            currentBucket.value.onlineStatus = operation.value
            return currentBucket
        }

        override fun setPrivateChats(): PrivacyBucket {
            currentBucket.value.privateChats = operation.value
            return currentBucket
        }

        override fun setSearch(): PrivacyBucket {
            currentBucket.value.search = operation.value
            return currentBucket
        }
    }
}
