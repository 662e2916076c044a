/*
 * Streams the signed-in user's cached profile. The first inner flow reads the profile once while
 * taking a database snapshot. It reads again only if the snapshot reports changes made since. The
 * second inner flow then re-reads the profile on every signal from the storage change notifier.
 */
package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers as Dispatchers
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.internal.storage.observeEntryChanges
import com.yandex.messaging.sqlite.SqliteCondition
import subscriptions.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import listeners.OrgIdListener
import javax.inject.Inject

class GetPersonalInfoUseCase @Inject constructor(
    private val cacheStorage: MessengerCacheStorage,
    private val cacheObserver: StorageChangeNotifier,
    private val dispatchers: Dispatchers
) : ListenableFlow<Unit, UserProfile?>(dispatchers.io()) {

    override fun createFlow(params: Unit): Flow<UserProfile?> {
        // flattenConcat starts watching the notifier only after the snapshot flow completes.
        // distinctUntilChanged then drops any read equal to the one just emitted. For example, an
        // unchanged profile read again on a notifier signal is not emitted twice.
        return flowOf(
            observeCacheChanges(),
            observeCacheObserver()
        ).flattenConcat()
            .distinctUntilChanged()
    }

    // Emits the stored profile, then reads and emits it again when the taken snapshot reports changes made since.
    private fun observeCacheChanges(): Flow<UserProfile?> {
        return flow {
            var trigger = SqliteCondition.always()
            emit(
                withContext(dispatchers.io()) {
                    cacheStorage.runWithDatabase {
                        // The snapshot is taken in the same database run as the read. Because of
                        // this, a later test detects any change that slips in between.
                        trigger = it.takeSnapshot()
                        getStorageState()
                    }
                }
            )
            if (withContext(dispatchers.default()) { trigger.test() }) {
                emit(withContext(dispatchers.default()) { getStorageState() })
            }
        }
    }

    private fun observeCacheObserver(): Flow<UserProfile?> {
        // The notifier's listeners live on the logic looper: it is watched there, and every signal
        // triggers a fresh read there.
        return CacheObserverFlow(cacheObserver.observeEntryChanges()).flowOn(dispatchers.logic())
    }

    private fun getStorageState(): UserProfile? {
        return cacheStorage.getPersonalInfo()
    }

    /**
     * The flow takes no real parameter, so subscribers pass Unit.
     */
    fun subscribe(callback: OrgIdListener<UserProfile?>): Subscription {
        return super.subscribe(Unit, callback)
    }

    /**
     * Turns each Unit signal from upstream into a fresh read of the profile. Each read is passed
     * downstream in order.
     */
    private inner class CacheObserverFlow(private val upstream: Flow<Unit>) : Flow<UserProfile?> {

        override suspend fun collect(collector: FlowCollector<UserProfile?>) {
            upstream.collect(Collector(collector))
        }

        inner class Collector(private val collector: FlowCollector<UserProfile?>) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                collector.emit(getStorageState())
            }
        }
    }
}
