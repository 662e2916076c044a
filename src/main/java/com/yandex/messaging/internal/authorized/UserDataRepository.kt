/*
 * Fetches user data from the messaging API for users not yet in the local database, with one
 * request per user id shared by all its listeners. A known user gets a no-op disposable and no
 * callbacks; otherwise the listener joins the per-user request, which starts a network call when
 * none is running. A result is written to cache storage and then handed to every listener as a
 * user entity, and an error code is forwarded to them. When the last listener leaves, the call is
 * dropped and the request removed from the map.
 */
package com.yandex.messaging.internal.authorized

import android.os.Looper
import asserts.Assertions
import com.yandex.messaging.Cancellable
import com.yandex.messaging.CallDelegate
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import coroutines.JobFactory
import app.factories.CoroutineDispatchers
import subscriptions.Subscription2 as Disposable
import app.collections3.ListenerSet
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named

class UserDataRepository @Inject constructor(
    @param:Named("messenger_logic")
    private val logicLooper: Looper,
    private val appDatabase: AppDatabase,
    private val cacheStorage: MessengerCacheStorage,
    private val apiCallsLazy: dagger.Lazy<MessagingApi>,
    dispatchers: CoroutineDispatchers,
    profileRemovedDispatcher: LifecycleDispatcher
) : ComponentLoader {
    private val coroutineScope =
        CoroutineScope(dispatchers.logic + JobFactory.createJob())
    /**
     * Keyed by user id; an entry lives from its first listener until its last is removed, so it
     * stays after a result while listeners remain.
     */
    private val userRequests = HashMap<String, UserDataRequest>()

    init {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        // Pending coroutine work is cancelled once the profile is removed
        profileRemovedDispatcher.register {
            coroutineScope.coroutineContext.cancel()
        }
    }

    private fun removeUserRequest(userId: String) {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        userRequests.remove(userId)
    }

    private fun getOrCreateRequest(userId: String): UserDataRequest {
        // Repeated loads for the same id reuse one request, so only one network call runs for it.
        return userRequests.getOrPut(userId) { UserDataRequest(userId) }
    }

    override fun loadIfNeeded(userId: String, listener: ComponentLoader.LoadListener): Disposable {
        // The database is checked synchronously each time, before any request is joined.
        if (appDatabase.userDao.findById(userId) != null) {
            return Disposable.NULL
        }

        val request = getOrCreateRequest(userId)
        request.addListener(listener)
        // Disposing removes only this listener; the request continues while other listeners
        // remain.
        return Disposable { request.removeListener(listener) }
    }

    private inner class UserDataRequest(private val userId: String) :
        MessagingApi.ErrorCallback<UserData> {
        private val listeners = ListenerSet<ComponentLoader.LoadListener>()
        /**
         * Null means no call is in flight; addListener starts one only then.
         */
        private var httpRetrier: Cancellable? by CallDelegate()

        fun addListener(listener: ComponentLoader.LoadListener) {
            listeners.addListener(listener)
            // Result and error both null this field, so a listener added afterwards triggers a
            // fresh call.
            if (httpRetrier == null) {
                httpRetrier = apiCallsLazy.get().getUserData(this, userId)
            }
        }

        fun removeListener(listener: ComponentLoader.LoadListener) {
            listeners.removeListener(listener)
            if (listeners.isEmpty()) {
                httpRetrier = null
                removeUserRequest(userId)
            }
        }

        override fun onResult(response: UserData) {
            Assertions.assertSame(logicLooper, Looper.myLooper())
            // The user is written and synced inside one transaction before listeners run, so they
            // can rely on the stored data; use closes the writer even if a write throws.
            cacheStorage.beginTransaction().use { writer ->
                writer.updateUser(response)
                writer.syncAll()
            }
            val user = cacheStorage.toUserEntity(response)
            httpRetrier = null
            for (listener in listeners) {
                listener.onUserDataLoaded(user)
            }
        }

        override fun onError(code: Int): Boolean {
            httpRetrier = null
            // Each listener gets the code through onStateChanged; the request stays in the map
            // until its listeners are removed.
            for (listener in listeners) {
                listener.onStateChanged(code)
            }
            return false
        }
    }
}
