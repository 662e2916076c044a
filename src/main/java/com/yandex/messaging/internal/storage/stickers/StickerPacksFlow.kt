/*
 * Provides sticker pack cursors as a Flow by merging two sources. One source reads the recent pack
 * once, and the other rebuilds the cursor whenever storage reports a change. Reads run on the io
 * and background dispatchers from CoroutineDispatchers. The change source keeps a storage listener
 * registered only while it is collected.
 */
package com.yandex.messaging.internal.storage.stickers

import app.factories.CoroutineDispatchers
import app.chat.admins.FlowProvider
import com.yandex.messaging.sqlite.SqliteCondition
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class StickerPacksFlow @Inject constructor(
    private val stickersStorage: StickerStorage,
    private val dispatchers: CoroutineDispatchers
) : FlowProvider<Unit, StickerPacksCursor?> {

    override fun observe(params: Unit): Flow<StickerPacksCursor?> {
        // flattenMerge collects both flows at once, so their values interleave. The recent flow
        // ends after at most two values, while the change flow runs until it is cancelled.
        return flowOf(
            *arrayOf<Flow<StickerPacksCursor?>>(
                observeRecentPack(),
                observeStickerPacks()
            )
        ).flattenMerge()
    }

    private fun observeRecentPack(): Flow<StickerPacksCursor?> {
        // distinctUntilChanged drops the second value when it equals the first, for example two
        // nulls.
        return flow {
            // Stays always() unless the locked read replaces it with the storage snapshot.
            var recentSignalCondition: SqliteCondition = SqliteCondition.always()
            val cursor = withContext(dispatchers.io) {
                // Null when the database cannot be read yet.
                stickersStorage.runReadLocked {
                    val storage = it as StickerStorage
                    // Taken under the same read lock as the first cursor; its test() later decides
                    // whether a second cursor is built.
                    recentSignalCondition = storage.snapshot
                    storage.createStickerCursor()
                } as StickerPacksCursor?
            }
            emit(cursor)

            // Runs only after the first emit; a false test() yields null.
            val recentUsesCursor = withContext(dispatchers.background) {
                if (recentSignalCondition.test()) stickersStorage.createStickerCursor() else null
            }
            emit(recentUsesCursor)
        }.distinctUntilChanged()
    }

    private fun StickerStorage.onStorageChanged(): Flow<Unit> = callbackFlow {
        val listener = object : StickerStorage.StickerStorageListener {
            override fun onChanged() {
                // trySend never suspends the listener; if the channel buffer is full, the signal
                // is dropped.
                trySend(Unit)
            }
        }
        addListener(listener)
        // Keeps the flow open and unregisters the listener when collection stops.
        awaitClose { removeListener(listener) }
    }

    private fun observeStickerPacks(): Flow<StickerPacksCursor> {
        // Emits nothing until the first change, so the first value comes only from
        // observeRecentPack.
        return stickersStorage.onStorageChanged().map {
            stickersStorage.createStickerCursor()
        }.flowOn(dispatchers.background)
    }
}
