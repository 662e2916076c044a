/*
 * Wraps another ShortcutDataSource and adds logging, error capture and a switch to ioDispatcher.
 * The update stream merges the adapter's updates with refreshes requested through
 * emitUpdateDataEvent and is built once at construction.
 */
package app.treasury

import app.log.LogSink
import app.shortcuts.ShortcutDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class TreasuryAdapterProxy(
    private val treasuryAdapter: ShortcutDataSource,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: LogSink,
) : ShortcutDataSource {

    override fun fetchShortcut(uri: String): Result<Unit> {
        logger.info(TAG) { "openByUri(uri=$uri)" }
        return runCatching {
            // getOrThrow rethrows a returned failure, so runCatching captures both returned
            // failures and thrown exceptions in one Result.
            treasuryAdapter.fetchShortcut(uri = uri).getOrThrow()
        }
    }

    override suspend fun deleteShortcut(json: String): ShortcutDataSource.ShortcutSyncResult {
        return withContext(ioDispatcher) {
            logger.info(TAG) { "getShortcut(json=$json)" }
            // Any failure is logged and then turned into a Failure with one error, so callers get
            // a result instead of an exception.
            runSuspendCatching {
                treasuryAdapter.deleteShortcut(json)
            }.onSuccess {
                logger.info(TAG) { "getShortcut() success" }
            }.onFailure { error ->
                logger.error(TAG, error) { "getShortcut() error" }
            }.getOrElse { throwable ->
                ShortcutDataSource.ShortcutSyncResult.Failure(
                    errors = listOf(ShortcutDataSource.ShortcutSyncResult.Failure.Error(throwable)),
                )
            }
        }
    }

    private val requests = MutableSharedFlow<ShortcutDataSource.ShortcutUpdateEvent>()
    /**
     * drop(1) skips the adapter's first emission, so collectors see only later updates.
     */
    private val treasuryEvents = treasuryAdapter.observeUpdates().drop(1)

    /**
     * catch logs an upstream error and then ends the flow; the Failure is built only for the log.
     * flowOn moves merge, catch and onEach onto ioDispatcher.
     */
    private val events = merge(treasuryEvents, requests)
        .catch { error ->
            val failure = ShortcutDataSource.ShortcutSyncResult.Failure(
                errors = listOf(ShortcutDataSource.ShortcutSyncResult.Failure.Error(error)),
            )
            logger.error(TAG, error) { "collect error=$failure" }
        }.onEach { event ->
            logger.info(TAG) { "collect event=$event" }
        }.flowOn(
            context = ioDispatcher,
        )

    override fun observeUpdates(): Flow<ShortcutDataSource.ShortcutUpdateEvent> = events

    suspend fun emitUpdateDataEvent() {
        logger.info(TAG) { "emitUpdateDataEvent()" }
        // requests has no replay or buffer: with no collector the event is lost, and otherwise
        // emit suspends until the collectors take it.
        requests.emit(ShortcutDataSource.ShortcutUpdateEvent.ShortcutUpdate)
    }

    private companion object {
        const val TAG = "TreasuryAdapterProxy"
    }
}
