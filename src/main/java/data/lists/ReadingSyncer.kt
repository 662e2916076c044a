/*
 * Uploads locally stored progress for each book type to a GraphQL server in batches, and deletes
 * the uploaded rows once the server accepts them. syncBookType routes each type through its own
 * ExclusiveRunner. syncBatches then loops: load up to BATCH_SIZE rows, wait out any delay the
 * throttler hands back, give up while throttled, send one mutation, adjust backoff and delete the
 * sent rows. Each type keeps its own runner and its own SyncThrottler, so backoff earned by one
 * type does not delay another. The loop returns true on an empty batch and false on the first
 * failed load, upload or delete.
 */
package data.lists

import app.comics.ComicViewingDao
import app.data.audio.AudioListeningDao
import app.http.HttpRetryPolicy
import app.listening.ListeningEntityMapper
import app.progress.ConsumptionMapper
import app.progress.sync.ReadingDtoMapper
import app.queries.ProgressUpdatedMutation
import app.reading.SerialReadingDao
import app.sync.reading.ReadingDao
import app.util6.ExclusiveRunner
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.lanvivan.core.model.BookType
import kotlinx.coroutines.delay
import sync.progress.analytics.ReadingsRemovedSummary
import sync.progress.analytics.SendProgressErrorResponse
import sync.progress.analytics.SyncErrorParams
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Provider

class ReadingSyncer @Inject constructor(
    private val apolloClient: ApolloClient,
    private val reporter: SyncAnalyticsReporter,
    private val bookReadingDao: ReadingDao,
    private val serialReadingDao: SerialReadingDao,
    private val listeningDao: AudioListeningDao,
    private val viewingDao: ComicViewingDao,
    private val throttleManagerProvider: Provider<SyncThrottler>,
) {

    /**
     * Built from BookType.entries, so getValue in syncBookType finds an entry for every type.
     */
    private val mutexes = BookType.entries.associateWith { ExclusiveRunner() }

    // Separate backoff state for each book type
    private val throttleManagers = BookType.entries.associateWith { throttleManagerProvider.get() }

    /**
     * An exception from a DAO query or from the items conversion is reported and comes back as a
     * failure, which makes syncBatches return false.
     */
    private suspend fun loadStoredItems(itemType: BookType): Result<SyncItems<*>> {
        return runCatching {
            when (itemType) {
                BookType.AUDIOBOOK -> listeningDao.getRecent(BATCH_SIZE).toAudioListeningItems()
                BookType.TEXTBOOK -> bookReadingDao.getEarliestReadings(BATCH_SIZE).toBookReadingItems()
                BookType.TEXTSERIAL -> serialReadingDao.getOldestReadings(BATCH_SIZE).toSerialReadingItems()
                BookType.COMICBOOK -> viewingDao.getOldest(BATCH_SIZE).toComicViewingItems()
            }
        }.onFailure {
            reporter.reportGetProgressFailure(it, itemType)
        }
    }

    /**
     * Deletes the sent items locally.
     * @return true when every item of [itemSource] was removed, false otherwise
     */
    private suspend fun verifyItemCount(itemSource: SyncItems<*>, itemType: BookType): Boolean {
        // Any exception thrown while deleting is reported and turned into false by getOrDefault.
        return runCatching {
            val deleted = when (itemSource) {
                is AudioListeningItems -> listeningDao.deleteByIds(itemSource.items)
                is BookReadingItems -> bookReadingDao.deleteReadings(itemSource.items)
                is ComicViewingItems -> viewingDao.deleteViewings(itemSource.items)
                is SerialReadingItems -> serialReadingDao.deleteByIds(itemSource.items)
            }

            // A partial delete counts as failure. For example, 100 sent and 97 deleted gives
            // false, and both counts are reported.
            val isDeleted = deleted == itemSource.items.size

            if (!isDeleted) {
                reporter.reportProgressNotRemoved(ReadingsRemovedSummary(itemSource.items.size, deleted), itemType)
            }

            isDeleted
        }.onFailure {
            reporter.reportProgressRemoveFailure(it, itemType)
        }.getOrDefault(false)
    }

    /**
     * @return [SyncResult2.Success] when progress was sent, [SyncResult2.FailureNeedsThrottle] when the response
     * has errors or the HTTP status allows a retry, [SyncResult2.OtherFailure] otherwise
     */
    private suspend fun uploadChanges(itemSource: SyncItems<*>, itemType: BookType): SyncResult2 {
        // Each mutation fills only the progress field that matches the batch's type; the other
        // progress fields are not set here.
        val mutation = when (itemSource) {
            is AudioListeningItems -> ProgressUpdatedMutation(
                audiobookProgresses = Optional.Present(
                    itemSource.items.map { with(ListeningEntityMapper) { it.toModel() } },
                ),
            )

            is BookReadingItems -> ProgressUpdatedMutation(
                textbookProgresses = Optional.Present(
                    itemSource.items.map { with(ReadingDtoMapper) { it.toReadingPayload() } },
                ),
            )

            is ComicViewingItems -> ProgressUpdatedMutation(
                comicbookProgresses = Optional.Present(itemSource.items.map { with(ConsumptionMapper) { it.toRecord() } }),
            )

            is SerialReadingItems -> ProgressUpdatedMutation(
                textSerialProgresses = Optional.Present(
                    itemSource.items.map { with(ReadingDtoMapper) { it.toSyncPayload() } },
                ),
            )
        }
        return runCatching {
            val response = apolloClient.mutation(mutation).execute()
            // Only the first GraphQL error is reported, but any error in the response makes the
            // result FailureNeedsThrottle.
            response.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
                reporter.reportSendProgressResponseError(SyncErrorParams(errors.first()), itemType)
            }
            if (response.hasErrors()) {
                SyncResult2.FailureNeedsThrottle
            } else {
                SyncResult2.Success
            }
        }.onFailure { e ->
            when (e) {
                is ApolloHttpException -> reporter.reportSendProgressStatusError(
                    SendProgressErrorResponse(e.statusCode),
                    itemType,
                )

                is ApolloNetworkException, is CancellationException -> Unit

                else -> reporter.reportSendProgressFailure(e, itemType)
            }
        }.let { result ->
            val exception = result.exceptionOrNull()
            // An HTTP failure whose status HttpRetryPolicy accepts as retryable becomes
            // FailureNeedsThrottle, so the backoff grows. Other HTTP statuses, network errors,
            // cancellations and other exceptions all end as OtherFailure.
            if (exception is ApolloHttpException && HttpRetryPolicy.isRetryable(exception.statusCode)) {
                SyncResult2.FailureNeedsThrottle
            } else {
                result.getOrElse { SyncResult2.OtherFailure }
            }
        }
    }

    /**
     * @return true when items of type [itemType] were successfully synchronized or were never present, false otherwise
     */
    suspend fun syncBookType(itemType: BookType): Boolean = mutexes.getValue(itemType).runExclusive(
        default = false,
    ) { syncBatches(itemType) }

    /**
     * Each pass sends and deletes one batch, so a store of 250 rows takes three passes plus a
     * final empty load that returns true.
     */
    private suspend fun syncBatches(itemType: BookType): Boolean {
        val throttleManager = throttleManagers.getValue(itemType)
        while (true) {
            val items = loadStoredItems(itemType).getOrNull() ?: return false

            if (items.items.isEmpty()) return true

            // The delay is taken from the throttler and slept before the throttled check, so a
            // pending wait is served even when the sync then gives up.
            val delay = throttleManager.takeThrottleDelay()
            if (delay > 0) {
                delay(delay)
                reporter.reportDelayAfterSuccess(itemType, delay)
            }

            // While throttled, nothing is sent and the remaining interval is reported.
            if (throttleManager.isThrottled()) {
                reporter.reportSkipSendProgress(itemType, throttleManager.computeThrottleInterval())
                return false
            }

            val progressSent = uploadChanges(items, itemType)
            // Only FailureNeedsThrottle increases the backoff. OtherFailure returns false and
            // leaves the backoff unchanged.
            if (progressSent == SyncResult2.FailureNeedsThrottle) {
                throttleManager.increaseBackoff()
            }
            if (!progressSent.success) return false

            // Backoff is released as soon as the upload succeeds, before deletion, so a failed
            // delete does not keep the type throttled.
            throttleManager.releaseBackoff()

            // The loop goes on to the next batch only when every sent row was deleted. Otherwise
            // the rows that remain would be loaded and sent again on a later sync.
            if (!verifyItemCount(items, itemType)) return false
        }
    }

    companion object {
        /**
         * Upper bound on rows per load and therefore per mutation.
         */
        private const val BATCH_SIZE = 100
    }
}
