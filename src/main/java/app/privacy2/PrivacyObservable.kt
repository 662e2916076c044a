/*
 * Delivers the cached privacy bucket to main-thread listeners, while the listener set is only
 * touched on the messenger logic looper. A subscription made on the main thread is posted to the
 * logic looper for registration, which immediately sends it the current cached bucket.
 * refreshListeners and fetchBuckets must run on that looper and push an empty signal or a fresh
 * cache read to every registered subscription, each delivery posted back to the main thread.
 */
package app.privacy2

import android.os.Handler
import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import javax.inject.Named
import listeners.ListenerSet
import subscription.Subscription
import app.common.ThreadUtils

class PrivacyObservable @Inject constructor(
    @Named("messenger_logic") logicLooper: Looper,
    private val cacheStorage: MessengerCacheStorage
) {

    private var logicHandler: Handler = Handler(logicLooper)
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val listeners: ListenerSet<PrivacySubscription> = ListenerSet()

    fun refreshListeners() {
        Assertions.assertEquals(logicHandler.looper, Looper.myLooper())
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().dispatchEmpty()
        }
    }

    /**
     * Each subscription reads the cache itself, so storage is queried once per listener.
     */
    fun fetchBuckets() {
        Assertions.assertEquals(logicHandler.looper, Looper.myLooper())
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().dispatchBucket()
        }
    }

    fun subscribe(listener: PrivacyListener): Subscription {
        ThreadUtils.requireMainThread()
        return PrivacySubscription(listener)
    }

    interface PrivacyListener {
        fun onEmpty()

        fun onBucket(bucket: PrivacyBucket)
    }

    private inner class PrivacySubscription(privacyListener: PrivacyListener) : Subscription {

        /**
         * Nulled on close so notifications already posted to the main thread are dropped instead
         * of reaching a closed listener.
         */
        private var listener: PrivacyListener? = privacyListener

        init {
            ThreadUtils.requireMainThread()
            // Registration is posted rather than done inline because the listener set is only
            // changed on the logic looper.
            logicHandler.post { register(this@PrivacySubscription) }
        }

        private fun register(subscription: PrivacySubscription) {
            listeners.addListener(subscription)
            subscription.dispatchBucket()
        }

        private fun unregister(subscription: PrivacySubscription) {
            listeners.removeListener(subscription)
        }

        private fun notifyEmpty() {
            ThreadUtils.requireMainThread()
            val currentListener = listener
            currentListener?.onEmpty()
        }

        private fun notifyBucket(bucket: PrivacyBucket) {
            ThreadUtils.requireMainThread()
            val currentListener = listener
            currentListener?.onBucket(bucket)
        }

        override fun close() {
            ThreadUtils.requireMainThread()
            listener = null
            // Until this posted removal runs, dispatches may still post to the main thread, but
            // notify then finds a null listener.
            logicHandler.post { unregister(this@PrivacySubscription) }
        }

        fun dispatchEmpty() {
            Assertions.assertEquals(logicHandler.looper, Looper.myLooper())
            mainHandler.post { notifyEmpty() }
        }

        fun dispatchBucket() {
            Assertions.assertEquals(logicHandler.looper, Looper.myLooper())
            // The cache is read on the logic looper and the value captured before posting, so the
            // main thread never reads storage.
            val privacyBucket: PrivacyBucket = cacheStorage.getPrivacyBucket()
            mainHandler.post { notifyBucket(privacyBucket) }
        }
    }
}
