/*
 * Receives the messenger cache storage and coroutine dispatchers by injection and keeps both
 * private.
 */
package app.di.factory2

import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject

class StorageHolder @Inject constructor(
    private val cacheStorage: MessengerCacheStorage,
    private val dispatchers: CoroutineDispatchers
)
