/*
 * Runs two phases of progress sync for text books, audio books, text serials and comics.
 * setEnabled first calls loadItems on all four syncers in parallel, then pages through remote
 * progress and sends each page's non-empty lists to the matching syncer concurrently. Each
 * per-kind call turns an exception into a Result after logging and reporting it, so one failing
 * kind does not stop the others, and the outcomes are combined with logical AND. SyncClock
 * supplies the starting timestamp for incremental fetches and receives the final page's timestamp.
 */
package app.sync2

import app.sync5.SyncErrorReporter
import com.lanvivan.common.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import sync.progress2.Cursor2

/**
 * True only for the End cursor; runProgressSync checks it separately from hasNext to decide
 * whether to save the sync time.
 */
private val Cursor2.isEnd: Boolean get() = this is Cursor2.End

class ProgressSyncManager @Inject constructor(
    private val booksSync: ItemSyncer<TextBookItem>,
    private val audioSync: ItemSyncer<AudioBookItem>,
    private val serialsSync: ItemSyncer<TextSerialItem>,
    private val comicsSync: ItemSyncer<ComicBookItem>,
    private val remoteProgressSource: PageFetcher,
    private val lastSyncTimePreference: SyncClock,
    private val reporter: SyncErrorReporter,
) : FlagSetter {

    companion object {
        /**
         * Tag attached to every debug line this class logs.
         */
        private const val TG = "ProgressSyncManagerV3Impl"
    }

    /**
     * Compares against Logger.minPriority first, so debug messages below the threshold are never
     * passed to Logger.log.
     */
    private fun logDebug(message: String) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TG, message, null)
        }
    }

    /**
     * Starts one async job per non-empty list in the page, all children of the caller's scope.
     * Empty lists get no job, so a page with four empty lists yields an empty list, and awaitAll
     * followed by all returns true.
     */
    private fun buildTransfers(
        scope: CoroutineScope,
        snapshot: ProgressSnapshot,
    ): List<Deferred<Result<Boolean>>> = buildList {
        snapshot.page.textBooksProgress.takeIf { it.isNotEmpty() }
            ?.let { items -> scope.async { syncBooksProgressOnce(items) } }
            ?.also { add(it) }

        snapshot.page.audioBooksProgress.takeIf { it.isNotEmpty() }
            ?.let { items -> scope.async { syncAudioProgressOnce(items) } }
            ?.also { add(it) }

        snapshot.page.textSerialsProgress.takeIf { it.isNotEmpty() }
            ?.let { items -> scope.async { syncSerialsProgressOnce(items) } }
            ?.also { add(it) }

        snapshot.page.comicBooksProgress.takeIf { it.isNotEmpty() }
            ?.let { items -> scope.async { syncComicsProgressOnce(items) } }
            ?.also { add(it) }
    }

    private fun loadLastSyncTime(): Long {
        return lastSyncTimePreference.lastSync
    }

    /**
     * A false from sendItems is still wrapped as success, but the aggregation treats that false
     * value as failure just like a caught exception. The other three sync functions follow the
     * same pattern with their own syncer and reporter method.
     */
    private suspend fun syncAudioProgressOnce(
        audioBooks: List<AudioBookItem>,
    ): Result<Boolean> {
        return try {
            val success = audioSync.sendItems(audioBooks)
            Result.success(success)
        } catch (e: Throwable) {
            logDebug("Audio progress sync failed")
            reporter.reportAudioSyncFailed(e)
            Result.failure(e)
        }
    }

    private suspend fun syncBooksProgressOnce(
        readerBooks: List<TextBookItem>,
    ): Result<Boolean> {
        return try {
            val success = booksSync.sendItems(readerBooks)
            Result.success(success)
        } catch (e: Throwable) {
            logDebug("Books progress sync failed")
            reporter.reportBooksSyncFailed(e)
            Result.failure(e)
        }
    }

    private suspend fun syncComicsProgressOnce(
        items: List<ComicBookItem>,
    ): Result<Boolean> {
        return try {
            val success = comicsSync.sendItems(items)
            Result.success(success)
        } catch (e: Throwable) {
            logDebug("Comics progress sync failed")
            reporter.reportComicsSyncFailed(e)
            Result.failure(e)
        }
    }

    private suspend fun syncSerialsProgressOnce(
        serialItems: List<TextSerialItem>,
    ): Result<Boolean> {
        return try {
            val success = serialsSync.sendItems(serialItems)
            Result.success(success)
        } catch (e: Throwable) {
            logDebug("Serials progress sync failed")
            reporter.reportSerialsSyncFailed(e)
            Result.failure(e)
        }
    }

    /**
     * awaitAll waits for all four jobs. Each failure maps to false via getOrElse, so the result is
     * true only when every loadItems returned true without throwing.
     */
    private suspend fun transferAllProgress(): Boolean = coroutineScope {
        listOf(
            async { transferBooksProgressOnce() },
            async { transferAudioProgressOnce() },
            async { transferSerialsProgressOnce() },
            async { transferComicsProgressOnce() },
        )
            .awaitAll()
            .all { it.getOrElse { false } }
    }

    /**
     * Mirrors the send functions but calls loadItems and reports through the transfer-failure
     * method, as do the books, comics and serials variants.
     */
    private suspend fun transferAudioProgressOnce(): Result<Boolean> {
        return try {
            val success = audioSync.loadItems()
            Result.success(success)
        } catch (e: Throwable) {
            logDebug("Audio progress transfer failed")
            reporter.reportAudioProgressTransferFail(e)
            Result.failure(e)
        }
    }

    private suspend fun transferBooksProgressOnce(): Result<Boolean> {
        return try {
            val success = booksSync.loadItems()
            Result.success(success)
        } catch (e: Throwable) {
            logDebug("Books progress transfer failed")
            reporter.reportBooksProgressTransferFail(e)
            Result.failure(e)
        }
    }

    private suspend fun transferComicsProgressOnce(): Result<Boolean> {
        return try {
            val success = comicsSync.loadItems()
            Result.success(success)
        } catch (e: Throwable) {
            logDebug("Comics progress transfer failed")
            reporter.reportComicsProgressTransferFail(e)
            Result.failure(e)
        }
    }

    private suspend fun transferSerialsProgressOnce(): Result<Boolean> {
        return try {
            val success = serialsSync.loadItems()
            Result.success(success)
        } catch (e: Throwable) {
            logDebug("Serials progress transfer failed")
            reporter.reportSerialsProgressTransferFail(e)
            Result.failure(e)
        }
    }

    private fun saveLastSyncTime(value: Long) {
        lastSyncTimePreference.lastSync = value
    }

    /**
     * The transfer phase finishes before remote paging starts, and paging runs even if transfers
     * failed. Both results are ANDed, so either phase alone can make the call return false.
     */
    override suspend fun setEnabled(enabled: Boolean): Boolean {
        val transfersSuccess = transferAllProgress()
        val syncSuccess = runProgressSync(enableSync = enabled)
        return transfersSuccess && syncSuccess
    }

    // Pages through remote progress while the cursor has more data; once a page fails,
    // the overall result stays false. The sync time is saved only on a successful final page.
    private suspend fun runProgressSync(enableSync: Boolean): Boolean = coroutineScope {
        // When enabling, the fetch starts from 0L (for example fetchPage(0, Start)). Otherwise it
        // starts from the stored last-sync time, so only newer remote progress is requested.
        val timestamp = if (enableSync) 0L else loadLastSyncTime()
        var cursor: Cursor2 = Cursor2.Start
        var transfersSuccess = true
        // If Start reports no next page, this returns true without any fetch.
        if (!cursor.hasNext) return@coroutineScope transfersSuccess

        while (true) {
            val snapshot = remoteProgressSource
                .fetchPage(timestamp, cursor)
                .getOrElse { return@coroutineScope false }

            val results = buildTransfers(this, snapshot).awaitAll()
            // Example: page 1 has a books failure, so this becomes false. Page 2 succeeds fully
            // and ends with End, but nothing is saved and the method returns false.
            transfersSuccess = transfersSuccess && results.all { it.getOrElse { false } }

            if (snapshot.cursor.isEnd && transfersSuccess) {
                saveLastSyncTime(snapshot.timestamp)
            }

            // The next fetch uses the cursor returned by this page. Paging stops only here or on a
            // fetch failure.
            cursor = snapshot.cursor
            if (!cursor.hasNext) return@coroutineScope transfersSuccess
        }
        // The loop always leaves through a return, so this expression only gives the lambda its
        // Boolean type.
        @Suppress("UNREACHABLE_CODE")
        transfersSuccess
    }
}
