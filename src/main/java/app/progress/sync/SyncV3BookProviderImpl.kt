/*
 * Supplies text books from the local store, from the backend, or from both in turn, and exposes
 * them as RxJava streams built from coroutines. Local reads go through the store and an
 * EpisodeMapper, with the mapping picked by the stored source type. Remote reads load the book,
 * merge in fields from the GraphQL source, reconcile reading progress with a sync repository, and
 * save purchased results locally. observeBook and observeBookPages both go through
 * observeBookFromStores, which picks the source from two flags and strips access restrictions from
 * every emitted book.
 */
package app.progress.sync

import app.book.model.isPurchased
import app.library.data.ContentRemoteSource
import nullsafety.requireNotNull
import app.sync.serial.EpisodeCardIds
import app.sync.serial.SerialSyncErrorReporter
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.mapper.EpisodeMapper
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toBookDetailsEntity
import com.lanvivan.core.data.remote.store.BookRemoteStore
import com.lanvivan.core.data.room.repository.book.text.TextBookSource
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.ContentAccessProvider
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import serialprogress.SerialReadingProgressRepository
import quote.dao.BookComposite
import sync.progress.analytics.CardSourceParams
import sync.progress.analytics.SyncProgressAnalytics

/**
 * Facade for getting books from the local store, from the backend, or both one after another.
 *
 * Local: reads from the local database.
 * Remote: reads from backend, merges in fields from the GraphQL source and the synced reading
 * progress, and saves purchased books locally.
 *
 * Local lookups come in 3 types of method: getting a book, getting an episode and getting a serial.
 */
class SyncV3BookProviderImpl @Inject constructor(
    private val localStore: BookStoreLocal,
    private val remoteStore: BookRemoteStore,
    private val readingProgressRepository: ReadingProgressSyncApi,
    private val serialReadingProgressRepository: SerialReadingProgressRepository,
    private val bookCompositeMapper: EpisodeMapper,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val graphqlBookSource: ContentRemoteSource,
    private val serialReporter: SerialSyncErrorReporter,
    private val bookReporter: SyncProgressAnalytics,
    private val contentAccessProvider: ContentAccessProvider,
) : TextBookSource {

    /**
     * Keeps this book's base fields and takes illustrators, publishers, progress and tags from
     * other. Availability comes from other only while the GraphQL flag is on; otherwise the
     * receiver's value is kept.
     */
    private fun Book2.mergeBook(other: Book2): Book2 = copy(
        availability = if (isGraphqlEnabled) other.availability else availability,
        illustrators = other.illustrators,
        publishers = other.publishers,
        progressV3 = other.progressV3,
        tags = other.tags
    )

    /**
     * Writes the book into the local store as a details entity, so later local reads can return
     * it.
     */
    private fun Book2.save() {
        localStore.saveBook(toBookDetailsEntity())
    }

    /**
     * Wider than mergeBook: genres, synthesis and recap flags are also taken from the remote book.
     */
    private fun Book2.mergeSerialFields(remote: Book2): Book2 = copy(
        availability = if (isGraphqlEnabled) remote.availability else availability,
        illustrators = remote.illustrators,
        publishers = remote.publishers,
        genres2 = remote.genres2,
        synthesisIsAvailable = remote.synthesisIsAvailable,
        progressV3 = remote.progressV3,
        isRecapAvailable = remote.isRecapAvailable,
        tags = remote.tags
    )

    // Sends the local book first, then the remote one; a failed step is skipped.
    private suspend fun loadBookFlow(
        isFromBookInfo: Boolean,
        uuid: String,
        channel: SendChannel<Book>,
    ) {
        // Errors are swallowed per step. A failing local read still lets the remote book be sent,
        // and a null local result sends nothing.
        runCatching { loadLocalBook(isFromBookInfo, uuid) }
            .getOrNull()
            ?.let { channel.send(it) }

        runCatching { loadRemoteBook(uuid) }
            .getOrNull()
            ?.let { channel.send(it) }
    }

    private fun observeBookFromStores(
        uuid: String,
        isFromBookInfo: Boolean,
        fromLocal: Boolean,
        fromRemote: Boolean,
    ): Observable<Book> {
        // Requesting both stores at once is rejected. Asking for neither means local then remote
        // through loadBookFlow, so up to two books can be emitted.
        if (fromLocal && fromRemote) {
            throw IllegalArgumentException("From which store book should be loaded?")
        }

        val book = when {
            // rxMaybe completes empty when the local lookup returns null, so a missing book emits
            // nothing rather than an error.
            fromLocal -> localBookMaybe(isFromBookInfo, uuid).toObservable()
            // Here a remote failure reaches subscribers as onError, unlike the combined mode,
            // which skips it.
            fromRemote -> remoteBookSingle(uuid).toObservable()
            else -> rxObservable<Book> { loadBookFlow(isFromBookInfo, uuid, this) }
        }.map(::toAccessibleBook)

        return book
    }

    private fun remoteBookSingle(uuid: String): Single<Book2> =
        rxSingle { loadRemoteBook(uuid) }


    /**
     * The result of clearAccessRestrictions is cast back to Book so the stream keeps its element
     * type.
     */
    private fun toAccessibleBook(book: Book) = contentAccessProvider.clearAccessRestrictions(book) as Book

    private fun localBookMaybe(isFromBookInfo: Boolean, uuid: String): Maybe<Book> {
        return rxMaybe {
            loadLocalBook(isFromBookInfo, uuid)
        }
    }

    /**
     * Evaluated on every access, so a flag change applies to the next merge without rebuilding
     * this class.
     */
    private val isGraphqlEnabled: Boolean
        get() = graphqlAvailabilityFlag.isGraphqlAvailable()

    private suspend fun loadLocalBook(isFromBookInfo: Boolean, uuid: String): Book? =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher because both lookups read the local store synchronously.
            // isFromBookInfo selects getBookChapters over getBook.
            if (isFromBookInfo) getBookChapters(uuid) else getBook(uuid)
        }

    private suspend fun loadRemoteBook(uuid: String): Book2 {
        // The book from remoteStore is mapped, and requireNotNull is applied before any merging.
        val localBook = ModelMapper.toBook(remoteStore.loadBook(uuid))
        val localBookRequired = localBook.requireNotNull()

        // Non-serial books take series details through the wider mergeSerialFields, then book
        // progress. Serial books take series chapters through mergeBook, then serial progress. If
        // toSyncProgress or toSyncBookmark yields null, the merged book is returned without a
        // progress sync.
        val remoteBook = if (!localBookRequired.isSerial) {
            graphqlBookSource.fetchSeriesDetails(uuid)
                .let { localBookRequired.mergeSerialFields(it) }
                .let { toSyncProgress(it)?.let { p -> it.applyReadingProgress(p) } ?: it }
        } else {
            graphqlBookSource
                .fetchSeriesChapters(uuid)
                .let { localBookRequired.mergeBook(it) }
                .let { toSyncBookmark(it)?.let { r -> it.applySerialProgress(r) } ?: it }
        }

        // Only purchased books are persisted; others are returned but never written to the local
        // store.
        if (remoteBook.isPurchased) {
            remoteBook.save()
        }

        return remoteBook
    }

    private suspend fun Book2.applyReadingProgress(
        progress: ReadingProgress2.BookProgress2,
    ): Book2 {
        // The progress is sent through the sync repository. If that fails or has no actual value,
        // the given progress is used instead, so progressV3 is always set.
        val actualProgress = readingProgressRepository.syncContent(progress)
            .getOrNull()
            ?.actual
            ?: progress

        return copy(progressV3 = toReadingProgress(actualProgress))
    }

    private suspend fun Book2.applySerialProgress(
        progress: ReadingProgress2.SerialProgress,
    ): Book2 {
        // Same fallback as applyReadingProgress, but using the serial repository and converting
        // the result with toTextSerial.
        val actualProgress = serialReadingProgressRepository.syncProgress(progress)
            .getOrNull()
            ?.actual
            ?: progress

        return copy(progressV3 = actualProgress.toTextSerial())
    }

    /**
     * Looks up the book with its progress and maps it as an episode item; returns null when the
     * store has no matching row.
     */
    override fun getBookChapters(uuid: String): Book? {
        val book = localStore.getBookWithProgress(uuid)
            ?.let { bookCompositeMapper.mapToEpisodeItem(it) }

        Logger.d(TAG) { "getLocalSerial(): $uuid: return from local ${book?.uuid} ${book?.title}" }
        return book
    }

    /**
     * serialUuid and episodeUuid together select the stored row, and the mapper gets null as its
     * second argument.
     */
    override fun getBookPage(serialUuid: String, episodeUuid: String): Book? {
        val book = localStore.getBookWithProgressByUuid(serialUuid, episodeUuid)
            ?.let { bookCompositeMapper.mapToEpisode(it, null) }
        Logger.d(TAG) { "getLocalEpisode(): $episodeUuid: return from local ${book?.uuid} ${book?.title}" }
        return book
    }

    /**
     * Finds the stored row, then lets bookFromComposite choose the mapping from its source type.
     */
    override fun getBook(uuid: String): Book? {
        val book = localStore.findItemModel(uuid)
            ?.let { bookFromComposite(it, uuid) }
        Logger.d(TAG) { "getLocalBook(): $uuid: return from local ${book?.uuid} ${book?.title}" }
        return book
    }

    private fun bookFromComposite(
        composite: BookComposite,
        uuid: String
    ): Book? {
        // Only "html" maps directly. Serials and episodes are reported as misuse but still
        // resolved. Any other value, including null, is reported and mapped as a summary.
        return when (composite.bookEntity.sourceType) {
            "serial" -> {
                serialReporter.reportRetrieveSerialAsRegularBookError(
                    IllegalArgumentException("getSerial method must be used for serials")
                )

                // Re-reads the same uuid through the serial lookup, so the composite already
                // loaded is not reused.
                getBookChapters(uuid)
            }

            "html" -> bookCompositeMapper.mapToEpisodeSummary(composite)

            "serial_episode" -> {
                serialReporter.reportRetrieveEpisodeAsRegularBookError(
                    IllegalArgumentException(
                        "SerialRepository methods must be used for episodes"
                    )
                )

                // parentUid serves as the serial uuid. The fallback block runs both when parentUid
                // is null and when getBookPage finds nothing.
                composite.bookEntity.parentUid?.let { getBookPage(it, uuid) }
                    ?: run {
                        serialReporter.reportEpisodeParentUuidIsNull(
                            EpisodeCardIds(
                                episodeUuid = composite.bookEntity.uuid,
                                cardUuid = composite.cardEntity.uuid,
                            ),
                        )
                        bookCompositeMapper.mapToEpisodeSummary(composite)
                    }
            }

            else -> {
                bookReporter.reportSourceTypeIsNull(
                    CardSourceParams(
                        composite.bookEntity.uuid,
                        composite.cardEntity.uuid,
                        composite.bookEntity.parentUid,
                        composite.bookEntity.episodesCount,
                    ),
                )
                bookCompositeMapper.mapToEpisodeSummary(composite)
            }
        }
    }

    /**
     * Passes true, so local reads use getBookChapters.
     */
    override fun observeBook(uuid: String, fromLocal: Boolean, fromRemote: Boolean): Observable<Book> {
        return observeBookFromStores(uuid, true, fromLocal, fromRemote)
    }

    /**
     * Passes false, so local reads use getBook.
     */
    override fun observeBookPages(uuid: String, fromLocal: Boolean, fromRemote: Boolean): Observable<Book> {
        return observeBookFromStores(uuid, false, fromLocal, fromRemote)
    }

    companion object {
        private const val TAG = "SyncV3BookProviderImpl"
    }
}
