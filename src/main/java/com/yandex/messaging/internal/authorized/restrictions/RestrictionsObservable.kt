package com.yandex.messaging.internal.authorized.restrictions

import android.os.Looper
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import debug.Assertions
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Named
import subscriptions.Subscription2

/**
 * Tells subscribers whether a user is blocked, read from the cache. The storage change notifier
 * calls markUserDeleted when one user's restriction changed and clear when all were reset; each
 * subscriber of that user then gets the stored state again. Runs on the messenger_logic looper.
 */
class RestrictionsObservable @Inject constructor(
    @Named("messenger_logic") private val logicLooper: Looper,
    private val cacheStorage: MessengerCacheStorage,
) {
    private val listeners = HashMap<String, MutableList<(String, Boolean) -> Unit>>()
    private val allListeners = CopyOnWriteArrayList<(RestrictionsHolder) -> Unit>()

    /** The listener gets the user's current state at once and again on every change. */
    fun subscribe(userId: String, listener: (String, Boolean) -> Unit): Subscription2 {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        listeners.getOrPut(userId) { ArrayList() }.add(listener)
        listener(userId, cacheStorage.isUserBlocked(userId))
        return Subscription2 { listeners[userId]?.remove(listener) }
    }

    /**
     * The listener gets all stored restrictions at once and again whenever one of them changes. Unlike the per-user
     * subscription it may be made from any thread (the blocked users' flow subscribes from its own dispatcher).
     */
    fun subscribe(listener: (RestrictionsHolder) -> Unit): Subscription2 {
        allListeners.add(listener)
        listener(cacheStorage.getRestrictions())
        return Subscription2 { allListeners.remove(listener) }
    }

    fun markUserDeleted(userId: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        if (allListeners.isNotEmpty()) {
            val restrictions = cacheStorage.getRestrictions()
            allListeners.forEach { it(restrictions) }
        }
        val userListeners = listeners[userId]?.toList() ?: return
        val blocked = cacheStorage.isUserBlocked(userId)
        userListeners.forEach { it(userId, blocked) }
    }

    fun clear() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // With no user listened to, the whole-list listeners are told here; otherwise each
        // markUserDeleted below tells them.
        if (listeners.isEmpty()) {
            val restrictions = cacheStorage.getRestrictions()
            allListeners.forEach { it(restrictions) }
        }
        listeners.keys.toList().forEach { markUserDeleted(it) }
    }
}
