/*
 * Serves audiobook lists, single audiobooks and library cards by combining a local database store,
 * remote stores and cursor-based loaders. getPage dispatches on Params.kind. Local subsets come
 * straight from the database, while section, topic and the non-GraphQL related and user lists come
 * from page-numbered remote calls. The GraphQL related and user lists walk cursors kept in two
 * per-instance CursorStore caches. Library edits run inside a transaction, set the card's local
 * status to pending and write it back, and all but the progress save then call
 * SyncRequests.requestFlush; observe methods expose local rows as flows mapped to domain models.
 */
package com.lanvivan.core.data.room.repository.book.audio

import com.lanvivan.core.data.utils.logFiltered
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.store.AudioCardStore
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.mapper.CardMapper
import com.lanvivan.core.data.mapper.ContentMapper
import com.lanvivan.core.data.mapper.CardMapper.toCardModel
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.store.AudiobookStore as AudiobookRemoteStore
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.room.repository.author.AuthorRepository
import com.lanvivan.core.model.AudioCard
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.BookType
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.ResourceType
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.graphql.schema.type.UserLibraryContentFilter
import com.lanvivan.graphql.schema.type.UserLibraryState
import quote.dao.AudioComposite
import app.book.model.Audiobook
import app.book.model.Book2
import com.lanvivan.core.model.Book
import app.book.model.Comicbook
import app.book.model.SeriesIssue
import app.book.model.SeriesPart
import transaction.TransactionRunner
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle
import app.library.data.LibraryPageLoader
import sync.progress2.CursorStore
import sync.progress2.PagedList
import paging.toPagedList
import app.resource.BookSearchRepository
import app.book.content.BookContentRepository
import interop.toV2Single
import app.time.TimeUtils
import app.util6.SyncRequests
import util.unreachable

/**
 * Apart from the injected collaborators, the only state is the two cursor caches below, so callers
 * using the same instance share those cursors.
 */
class AudiobookRepository @Inject constructor(
    private val localStore: AudiobookStore,
    private val remoteStore: AudiobookRemoteStore,
    private val transactionRunner: TransactionRunner,
    private val seriesRepository: SeriesRepository,
    private val authorRepository: AuthorRepository,
    private val audioCardStoreLocal: AudioCardStore,
    private val audioCompositeMapper: ContentMapper,
    private val audioProvider: BookSearchRepository,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val graphqlUserLibrarySource: LibraryPageLoader,
    private val relationsRepository: BookContentRepository,

    ) {
    /**
     * Selects the source getPage reads from; each kind needs particular Params fields, checked by
     * require at the start of its branch.
     */
    enum class ListKind {
        MY, SECTION, AUTHOR, RELATED, USER, TOPIC, IN_SERIES
    }

    /**
     * Request description for getPage, and Serializable. A branch checks only the fields its kind
     * reads and ignores the rest; for example AUTHOR needs a non-empty authorUuid and a role,
     * while IN_SERIES needs only seriesUuid.
     */
    data class Params(
        val kind: ListKind,
        val subset: Subset? = null,
        val url: String? = null,
        val query: String? = null,
        val login: String? = null,
        val uuid: String? = null,
        val authorUuid: String? = null,
        val role: AuthorWorks.Role? = null,
        val topicUuid: String? = null,
        val seriesUuid: String? = null,
        val positionInSeries: Int = 0,
    ) : Serializable

    /**
     * Card states a library list can be filtered by; not every source accepts all five, since the
     * cursor-based user library rejects TO_LISTEN.
     */
    enum class Subset {
        LISTENING, TO_LISTEN, ADDED, FINISHED, ALL;

    }

    companion object {
        /**
         * Translates a subset into the card state strings used by the local store queries; ADDED
         * and ALL are unions, e.g. ALL gives listening, to_listen and finished.
         */
        fun toQueryValues(subset: Subset): List<String> {
            return when (subset) {
                Subset.ADDED -> listOf("listening", "to_listen")
                Subset.FINISHED -> listOf("finished")
                Subset.ALL -> listOf("listening", "to_listen", "finished")
                Subset.LISTENING -> listOf("listening")
                Subset.TO_LISTEN -> listOf("to_listen")
            }
        }
    }

    /**
     * Each cursor-based fetch reads the cursor for its page and key parts before loading, and
     * stores the cursor returned with the result under the same page and key parts afterwards.
     */
    private val userLibraryPageCache = CursorStore()
    private val relatedPageCache = CursorStore()

// ******************** Published methods
    fun getPage(params: Params, page: Int, pageSize: Int): Single<PagedList<Audiobook>> {
        // Every require below throws IllegalArgumentException when getPage is called, before any
        // Single exists, so a missing field is thrown to the caller rather than delivered to a
        // subscriber as an error.
        return when (params.kind) {
            ListKind.MY -> {
                require(params.subset != null) { "Missing subset for kind ${params.kind}" }
                // MY ignores page and pageSize: the whole local subset is returned as one page
                // with hasNext false.
                localStore.saveAllSingle(toQueryValues(params.subset)).map { items ->
                    items.toMyPage()
                }
            }

            ListKind.AUTHOR -> {
                require(!params.authorUuid.isNullOrEmpty() && params.role != null) {
                    "Missing authorUuid or role for kind ${params.kind}"
                }
                // AUTHOR forwards only page; pageSize is not passed on, so the author repository
                // decides the page length.
                authorRepository.getAuthorAudiobooks(
                    params.authorUuid!!, params.role!!, page
                )
            }

            ListKind.RELATED -> {
                require(!params.uuid.isNullOrEmpty()) { "Missing uuid for kind ${params.kind}" }
                // Without GraphQL the page-numbered remote collection call is used; with it, the
                // cursor-based related loader.
                if (graphqlAvailabilityFlag.isGraphqlAvailable().not()) {
                    fetchRelated(params.uuid, page, pageSize)
                } else {
                    fetchRelatedPage(params.uuid, page, pageSize)
                }
            }

            ListKind.SECTION -> {
                require(!params.url.isNullOrEmpty()) { "Missing url for kind ${params.kind}" }
                // orEmpty turns a null remote result into an empty page, and with a positive
                // pageSize that page reports hasNext false.
                remoteStore
                    .fetchAudiobooksFromUrl(params.url, page, pageSize)
                    .map { items ->
                        items.orEmpty().toSectionPage(pageSize)
                    }
                    .toV2Single()
            }

            ListKind.TOPIC -> {
                require(params.topicUuid.isNullOrEmpty().not()) {
                    "Missing topic uuid for kind ${params.kind}"
                }

                remoteStore.fetchAudiobooksByTopic(params.topicUuid!!, page, pageSize)
                    .map { items -> items.orEmpty().toTopicPage(pageSize) }.toV2Single()

            }

            ListKind.USER -> {
                require(params.subset != null && !params.login.isNullOrEmpty()) {
                    "Missing subset or login for kind ${params.kind}"
                }
                // On the GraphQL path a TO_LISTEN subset throws from fetchUserLibraryRx at call
                // time; the page-numbered path passes the subset through unchanged.
                if (graphqlAvailabilityFlag.isGraphqlAvailable().not()) {
                    fetchUserLibrary(params.login, params.subset, page, pageSize)
                } else {
                    fetchUserLibraryRx(params.login, params.subset, page, pageSize)
                }
            }

            ListKind.IN_SERIES -> {
                require(params.seriesUuid.isNullOrEmpty().not()) {
                    "Missing seriesUuid or role for kind ${params.kind}"
                }
                // The series result is a PagedList of parts that can hold other resource types;
                // toSeriesPage keeps only audiobooks.
                seriesRepository
                    .getSeriesItems(params.seriesUuid!!, 0, null, page, pageSize).map { items -> items.toSeriesPage(pageSize) }
            }
        }
    }

    fun observeAudiobook(audiobookUuid: String): Flow<Audiobook?> {
        // Emits null while no local row exists for the uuid; otherwise each emission is mapped to
        // the domain audiobook.
        return localStore
            .observeByUuidOne(audiobookUuid)
            .map { it?.let(audioCompositeMapper::mapToContent) }
    }

    fun observeSubset(subset: Subset): Flow<List<Audiobook>> {
        // A null emission is treated as an empty list, and only items for which mapNotNullSafely
        // yields a value are kept.
        return localStore
            .observeByUuids(toQueryValues(subset))
            .map { items ->
                mapNotNullSafely(items ?: emptyList()) { item -> audioCompositeMapper.mapToContent(item) }
            }

    }

    fun observeAudiobookCard(audiobookUuid: String): Flow<AudioCard?> {
        // Follows the card stored for this audiobook and converts each emission with toCardModel.
        return audioCardStoreLocal
            .observeByAudiobook(audiobookUuid)
            .map { it.toCardModel() }
    }

    /**
     * Marks card as removed and decrements audiobook listeners count
     * @throws IllegalStateException If card is already removed
     */
    suspend fun removeFromLibrary(uuid: String): Audiobook {
        return transactionRunner.runInTransactionSuspend {
            Logger.d(tag = "AudiobookRepositoryImpl") { "removeFromLibrary(): before removing card for audiobook $uuid" }
            // A null composite is treated as already removed; error throws IllegalStateException,
            // which ends the transaction block before anything is written.
            val composite = localStore.getByUuidSuspend(uuid)
                ?: error("Can not remove audiobook $uuid, already removed.")
            val (entity, card) = composite
            // The card is kept and marked removed rather than deleted, and its pending local
            // status leaves it for the flush requested below.
            card.state = "removed"
            card.localStatus = "pending"
            // Clamped at zero: a null count becomes 0 - 1 = -1 and is stored as 0, while 5 becomes
            // 4.
            entity.listenersCount = max(0, (entity.listenersCount ?: 0) - 1)
            localStore.insertSuspending(entity)
            audioCardStoreLocal.insertSuspending(card)
            Logger.d(tag = "AudiobookRepositoryImpl") { "removeFromLibrary(): removed audiocard $card" }
            SyncRequests.requestFlush()
            // The result is mapped from the same composite whose entity and card were changed
            // above, so it reflects the removed state.
            audioCompositeMapper.mapToContent(composite)
        }
    }


    /**
     * Saves progress and speed if card exists, otherwise returns null
     */
    suspend fun saveSpeedAndProgress(uuid: String, newProgress: Int?, newSpeed: Float?): AudioCard? {
        return transactionRunner.runInTransactionSuspend {
            Logger.d(tag = "AudiobookRepositoryImpl") { "saveSpeedAndProgressIfCardExists(): before saving progress $newProgress and speed $newSpeed to audiobook $uuid" }
            // No card means nothing to update; the labelled return exits only the transaction
            // lambda, with null.
            val card = audioCardStoreLocal.findByUuid(uuid) ?: return@runInTransactionSuspend null
            val started = card.startedAt ?: 0L
            // startedAt is set only when it is null or not positive, so later saves keep the first
            // start time.
            if (started <= 0) {
                card.startedAt = TimeUtils.nowSeconds()
            }
            card.localStatus = "pending"
            card.accessedAt = TimeUtils.nowSeconds()
            // A null progress or speed leaves the stored value unchanged, e.g. (null, 1.5f)
            // updates only the speed.
            if (newProgress != null) {
                card.progress = newProgress
            }
            if (newSpeed != null) {
                card.speed = newSpeed
            }
            // Unlike the other edits this one does not call SyncRequests.requestFlush; the card is
            // only left pending.
            audioCardStoreLocal.insertSuspending(card)
            Logger.d(tag = "AudiobookRepositoryImpl") { "saveSpeedAndProgressIfCardExists(): saved card: $card" }
            card.toCardModel()
        }
    }

    /**
     * Adds card with given state to audiobook and saves both.
     * @throws IllegalStateException If card exists
     */
    suspend fun addToLibraryAndSave2(
        book: Audiobook,
        state: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        bookshelfUuid: String?,
        position: Int,
        speed: Float
    ): Audiobook {
        return transactionRunner.runInTransactionSuspend {
            Logger.d(tag = "AudiobookRepositoryImpl") { "addToLibraryAndSave(): before adding card to audiobookUuid ${book.uuid}, state $state, isHidden $isHidden, isInChildLibrary $isInChildLibrary" }
            // When findStateByUuid returns true the add is refused with IllegalStateException
            // before anything is written.
            if (audioCardStoreLocal.findStateByUuid(book.uuid)) {
                error("Can not add card for audiobook ${book.uuid}, already added.")
            }
            // The card gets a fresh random uuid, and its startedAt of 0 lets the first
            // saveSpeedAndProgress stamp the real start time.
            val cardModel = AudioCard(
                uuid = UUID.randomUUID().toString(),
                progress = position,
                speed = speed,
                state = state,
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary,
                startedAt = 0,
                accessedAt = TimeUtils.nowSeconds(),
                finishedAt = 0,
                previewFinishedAt = 0,
                )
            // The returned book carries the new card and one more bookshelf, e.g. a
            // bookshelvesCount of 3 becomes 4.
            val newCardedBook = book.copy(
                card = cardModel, bookshelvesCount = book.bookshelvesCount + 1
            )
            val entity = newCardedBook.toBookEntity()
            // fromBookshelfUuid is set only on the stored entity, not on the returned model.
            entity.fromBookshelfUuid = bookshelfUuid

            // The entity is written before its card, both inside the same transaction.
            localStore.insertSuspending(entity)
            val card = CardMapper.toEntity(cardModel, 0L)
            audioCardStoreLocal.insertSuspending(card)
            Logger.d(tag = "AudiobookRepositoryImpl") { "addToLibraryAndSave(): added card $card" }
            SyncRequests.requestFlush()
            newCardedBook
        }
    }

    /**
     * Changes card state, isHidden and isInChildLibrary; params that are null are left unchanged.
     * @throws IllegalStateException If audiobook is not added
     */
    suspend fun changeState3(
        uuid: String, state: ICard.State?, isHidden: Boolean?, isInChildLibrary: Boolean?
    ): Audiobook {
        return transactionRunner.runInTransactionSuspend {
            Logger.d(tag = "AudiobookRepositoryImpl") { "changeState(): before changing state $state, isHidden $isHidden isInChildLibrary $isInChildLibrary for audiobook $uuid" }
            val composite = localStore.getByUuidSuspend(uuid)
                ?: error("Can not change state for audiobook $uuid, audiobook is not added.")
            val card = composite.cardEntity
            card.localStatus = "pending"
            card.accessedAt = TimeUtils.nowSeconds()
            state?.let {
                val newState = CardMapper.domainStateToEntity(it)
                // finishedAt is stamped only on the move into finished; setting finished again on
                // a finished card keeps the earlier time.
                if (card.state != "finished" &&
                    newState == "finished"
                ) {
                    card.finishedAt = TimeUtils.nowSeconds()
                }
                card.state = newState
            }

            // A null isHidden or isInChildLibrary leaves the stored flag as it was.
            isHidden?.let {
                card.isHidden = it
            }
            isInChildLibrary?.let {
                card.isInChildLibrary = it
            }

            // Only the card is written here; the audiobook entity is not saved again.
            audioCardStoreLocal.insertSuspending(card)
            Logger.d(tag = "AudiobookRepositoryImpl") { "changeState(): saved card: $card" }
            SyncRequests.requestFlush()
            audioCompositeMapper.mapToContent(composite)
        }
    }

    /**
     * Gets audio book from local or remote repository
     *
     * @param uuid         audio book uuid
     */
    fun loadAudiobook(uuid: String, fromCache: Boolean = false, toShow: Boolean = false): Observable<Audiobook> {
        // Both checks throw when loadAudiobook is called, not through the Observable; fromCache
        // and toShow may not both be true, and every other combination goes to searchBooks.
        return when {
            uuid.isEmpty() -> throw IllegalArgumentException("uuid cannot be empty")
            fromCache && toShow -> throw IllegalArgumentException("From which store book should be loaded?")
            else -> audioProvider.searchBooks(uuid, fromCache, toShow)
        }

    }

// ******************** Internal methods

    private fun List<AudioComposite>.toMyPage(): PagedList<Audiobook> {
        return map(audioCompositeMapper::mapToContent).toPagedList(hasNext = false)
    }

    private fun fetchUserLibraryRx(login: String, subset: Subset, page: Int, pageSize: Int): Single<PagedList<Audiobook>> {
        // The subset is mapped before rxSingle, so TO_LISTEN throws IllegalStateException at call
        // time; LISTENING is sent as OPENED.
        val state = when (subset) {
            Subset.ADDED -> UserLibraryState.ADDED
            Subset.FINISHED -> UserLibraryState.FINISHED
            Subset.LISTENING -> UserLibraryState.OPENED
            Subset.TO_LISTEN -> error("Subset.TO_LISTEN is not supported for user library")
            Subset.ALL -> UserLibraryState.ALL
        }
        return rxSingle {
            // The key parts include pageSize, so cursors for a different page length are stored
            // under a separate key.
            val cacheKeyParts = listOf<Any>(login, subset, pageSize)
            val cursor = userLibraryPageCache.getCursor(page, cacheKeyParts)
            val loadPage = graphqlUserLibrarySource.fetchLibraryPage(
                login = login,
                cursor = cursor,
                contentFilter = UserLibraryContentFilter.AUDIOBOOK,
                state = state,
                step = pageSize
            )
            userLibraryPageCache.putCursor(page, loadPage.cursor, cacheKeyParts)

            // Entries that are not Audiobook are dropped while hasNext comes from the loader's
            // cursor, so a short page can still have a next one.
            loadPage
                .mapNotNull { it as? Audiobook }
                .toPagedList(
                    hasNext = loadPage.cursor.hasNext
                )
        }
    }
        private fun fetchUserLibrary(login: String, subset: Subset, page: Int, pageSize: Int): Single<PagedList<Audiobook>> {
            // Page-numbered path used when GraphQL is unavailable; paging is decided by
            // toUserPage.
            return remoteStore
                .fetchAudiobooksBySubset(login, subset, page, pageSize)
                .map { items -> items.orEmpty().toUserPage(pageSize) }
                .toV2Single()
        }

    private fun fetchRelatedPage(uuid: String, page: Int, pageSize: Int): Single<PagedList<Audiobook>> {
        return rxSingle {
            // Keyed by book uuid and pageSize, with the same read-then-store cursor order as the
            // user library.
            val cacheKeyParts = listOf<Any>(uuid, pageSize)
            val cursor = relatedPageCache.getCursor(page, cacheKeyParts)
            val loadPage = relationsRepository.fetchBookResources(
                uuid = uuid,
                type = BookType.AUDIOBOOK,
                cursor = cursor,
                step = pageSize
            )
            relatedPageCache.putCursor(page, loadPage.cursor, cacheKeyParts)

            loadPage
                .mapNotNull { it as? Audiobook }
                .toPagedList(
                    hasNext = loadPage.cursor.hasNext
                )
        }
    }
        private fun fetchRelated(uuid: String, page: Int, pageSize: Int): Single<PagedList<Audiobook>> {
            return remoteStore.fetchAudiobooksByCollection(uuid, page, pageSize)
                .map { items -> items.orEmpty().toRelatedPage(pageSize) }.toV2Single()
        }

    // A full page of pageSize items means more may follow
    private fun List<AudiobookModel>.toUserPage(pageSize: Int): PagedList<Audiobook> {
        // size here is the raw remote list, not the mapped one: with pageSize 20 and 20 raw items
        // of which 2 fail mapping, 18 are returned and hasNext is still true.
        return mapNotNullSafely(this) { item -> ModelMapper.toAudiobook(item) }
            .logFiltered(size)
            .toPagedList(hasNext = pageSize == size)
    }

    // A full page of pageSize items means more may follow
    private fun List<AudiobookModel>.toRelatedPage(pageSize: Int): PagedList<Audiobook> {
        // Same rule as toUserPage: hasNext compares the raw list size with pageSize.
        return mapNotNullSafely(this) { item -> ModelMapper.toAudiobook(item) }
            .logFiltered(size)
            .toPagedList(hasNext = size == pageSize)
    }

    private fun List<AudiobookModel>.toTopicPage(pageSize: Int): PagedList<Audiobook> {
        // Topic pages use the same raw-size check, so a remote page of 19 items with pageSize 20
        // ends paging.
        return mapNotNullSafely(this) { item -> ModelMapper.toAudiobook(item) }
            .logFiltered(size)
            .toPagedList(hasNext = pageSize == size)
    }

    private fun List<AudiobookModel>.toSectionPage(pageSize: Int): PagedList<Audiobook> {
        // Section pages follow the same rule, so an empty result gives hasNext false whenever
        // pageSize is positive.
        return mapNotNullSafely(this) { item -> ModelMapper.toAudiobook(item) }
            .logFiltered(size)
            .toPagedList(hasNext = pageSize == size)
    }

    private fun PagedList<SeriesPart>.toSeriesPage(pageSize: Int): PagedList<Audiobook> {
        return mapNotNullSafely(this) { seriesPart ->
            val book = seriesPart.resource as Audiobook
            // Each copy attaches a single SeriesIssue holding the part's positionLabel, replacing
            // whatever series list the resource had.
            val resolved = when (seriesPart.resourceType) {
                ResourceType.AUDIOBOOK -> (book as Audiobook).copy(
                    series = listOf(SeriesIssue(positionLabel = seriesPart.positionLabel)),
                )

                ResourceType.BOOK -> (book as Book2).copy(
                    series = listOf(SeriesIssue(positionLabel = seriesPart.positionLabel)),
                )

                ResourceType.COMICBOOK -> (book as Comicbook).copy(
                    series = listOf(SeriesIssue(positionLabel = seriesPart.positionLabel)),
                )

                else -> unreachable()
            }
            // Only Audiobook results are kept, while hasNext compares the number of parts
            // received, before filtering, with pageSize.
            resolved as? Audiobook
        }.logFiltered(size).toPagedList(hasNext = size == pageSize)
    }
}
