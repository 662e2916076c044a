/*
 * Reads and changes comicbook data by combining a local database, a file store with separate TEMP
 * and PERSISTENT directories, a remote store and a paged user-library loader. Metadata reads look
 * in the file store first and fall back to the remote store, writing what they fetch back to disk.
 * Library and card changes are made inside a local transaction, and most of them then request a
 * full sync on success. List loading picks its source from the request's ListKind. For the GraphQL
 * user library, paging cursors are kept in paginationCache between page requests.
 */
package com.lanvivan.core.data.room.repository.book.comics

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.local.store.ComicbookFilesStore
import com.lanvivan.core.data.local.store.ComicCardStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.CollectionMapper
import com.lanvivan.core.data.mapper.ComicCardMapper
import com.lanvivan.core.data.mapper.ModelMapper.toComicbook
import com.lanvivan.core.data.mapper.toShelfEntity
import com.lanvivan.core.data.mapper.toComicbookMetaModel
import com.lanvivan.core.data.mapper.fromMetaResult
import com.lanvivan.core.data.mapper.toComicbookMeta
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.store.ComicCardRemoteStore
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.room.repository.author.AuthorRepository
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.ResourceType
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.graphql.schema.type.UserLibraryContentFilter
import com.lanvivan.graphql.schema.type.UserLibraryState
import app.util6.SyncRequests
import common.sizeInBytes
import common.unexpectedBranch
import app.comic.ComicCard
import app.comic.ComicbookMetadata
import errors.PreviewMetadataException
import interop.toV2Single
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.io.nameWithoutExtension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle
import app.library.data.LibraryPageLoader
import app.sync6.UuidMapping
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.SeriesPart
import app.book.model.isPurchased
import com.lanvivan.core.model.Comicbook
import app.book.model.SeriesIssue
import sync.progress2.CursorStore
import sync.progress2.PagedList
import paging.asPagedList
import transaction.TransactionRunner

/**
 * Has no mutable state of its own apart from paginationCache, so each instance keeps its own
 * cursor history for the user library.
 */
class ComicbookRepository @Inject constructor(
    private val localStore: ComicbookStoreLocal,
    private val filesStore: ComicbookFilesStore,
    private val uuidMapping: UuidMapping,
    private val remoteStore: ComicCardRemoteStore,
    private val cardLocalStore: ComicCardStoreLocal,
    private val authorRepository: AuthorRepository,
    private val seriesRepository: SeriesRepository,
    private val localStoreTransactionRunner: TransactionRunner,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val graphqlUserLibrarySource: LibraryPageLoader,
    private val compositeMapper: CollectionMapper,
    private val comicbookProvider: ComicsBookSource
) {

    // Cursors for paged user library requests
    private val paginationCache = CursorStore()

    // ──────────────────────────────────────────────────────────────────────
    // Observe card state
    // ──────────────────────────────────────────────────────────────────────

    fun observeCardState(comicbookUuid: String): Flow<ComicCard?> {
        // Each row emitted by the local card store goes through ComicCardMapper, so the flow emits
        // whenever that store does, including null values.
        return cardLocalStore
            .observeComicCard(comicbookUuid)
            .map { ComicCardMapper.toDomain(it) }
    }

    // ──────────────────────────────────────────────────────────────────────
    // Read operations — files & metadata
    // ──────────────────────────────────────────────────────────────────────

    fun getComicbookMetadata(comicbook: Comicbook, isPreviewAccepted: Boolean): Single<ComicbookMetadata> {
        // Cached TEMP metadata is used only if it exists and is not a preview, or if previews are
        // accepted. For example, a cached preview with isPreviewAccepted false goes to the remote
        // store, and a remote preview then fails the Single.
        val metadata = filesStore
            .loadComicbookMeta(comicbook.uuid, ComicbookFilesStore.Storage.TEMP)
            .flatMap { cached ->
                if (cached != null && (!cached.isPreview || isPreviewAccepted)) {
                    // The chain is built on the store's rx.Single type and converted to an
                    // io.reactivex Single only at the end.
                    rx.Single.just(cached)
                } else {
                    remoteStore.loadComicbook(comicbook.uuid)
                        .map { it.fromMetaResult() }
                        .map { meta ->
                            if (meta.isPreview && !isPreviewAccepted) {
                                // Throwing inside map turns into an error of the Single, and
                                // doOnSuccess is skipped, so rejected preview metadata is never
                                // written to TEMP.
                                throw PreviewMetadataException("Preview metadata from remote store, but isPreviewAccepted == false")
                            }
                            meta
                        }
                        .doOnSuccess { filesStore.saveMetadata(comicbook.uuid, it, ComicbookFilesStore.Storage.TEMP) }
                }
            }
            .map { it.toComicbookMeta() }
        // Callers only ever see the io.reactivex Single produced by this conversion.
        return metadata.toV2Single()
    }

    /**
     * This uses the same uuid as getTempFile, so the two differ only in the storage area they
     * resolve.
     */
    fun getPersistentFile(comicbook: Comicbook): File =
        filesStore.getComicbookDir(comicbook.uuid, ComicbookFilesStore.Storage.PERSISTENT)

    /**
     * Resolves the TEMP counterpart of getPersistentFile.
     */
    fun getTempFile(comicbook: Comicbook): File =
        filesStore.getComicbookDir(comicbook.uuid, ComicbookFilesStore.Storage.TEMP)

    /**
     * Unlike getComicbookMetadata, this does no preview check, and remote results are saved to
     * PERSISTENT rather than TEMP.
     */
    fun getLocalComicbookMeta(uuid: String): Single<ComicbookMetadata> {
        val metadata = filesStore.loadComicbookMeta(uuid, ComicbookFilesStore.Storage.PERSISTENT)
            .flatMap { localMeta ->
                if (localMeta != null) {
                    rx.Single.just(localMeta)
                } else {
                    // A missing local file is logged as a warning rather than treated as an error.
                    log(Logger.Priority.WARNING) { "getLocalComicbookMeta(): localMeta == null, try to load from remote store" }
                    remoteStore.loadComicbook(uuid)
                        .map { it.fromMetaResult() }
                        .doOnSuccess { filesStore.saveMetadata(uuid, it, ComicbookFilesStore.Storage.PERSISTENT) }
                }
            }
            .map { it.toComicbookMeta() }
        return metadata.toV2Single()
    }

    /**
     * fromCallable defers the directory listing until subscription. Each uuid is the file name
     * without its extension.
     */
    fun getComicbookUuids(): Single<List<String>> = Single.fromCallable {
        filesStore.listCompleteComicbooks().map { it.nameWithoutExtension }
    }

    /**
     * Returns the file store's primary directory as it is.
     */
    fun getStorageInfo() = filesStore.primaryDir

    /**
     * Returns only the incomplete comicbook files, not the complete ones.
     */
    fun listFiles(): List<File> = filesStore.listIncompleteComicbooks()

    /**
     * The nullable uuid is passed straight through to the file store.
     */
    fun getFileByUuid(uuid: String?) = filesStore.getComicbookFile(uuid)

    // ──────────────────────────────────────────────────────────────────────
    // Library management
    // ──────────────────────────────────────────────────────────────────────

    fun countComicbooksBySubset(subset: Subset): Single<Long> {
        // Returns the total size in bytes of the complete files whose name matches a comicbook uuid
        // in the subset, not a count of comicbooks.
        return Single.fromCallable {
            // The subset first becomes status tags, for example ADDED gives reading and pending,
            // and the matching rows give the uuid set.
            val uuids = localStore.getByUuids(subsetTags(subset)).map { it.comicbookEntity.uuid }
            filesStore.listCompleteComicbooks()
                .filter { it.nameWithoutExtension in uuids }
                .sumOf { it.sizeInBytes() }
        }
    }

    /**
     * A comicbook that is already purchased is rejected before the Single is created. Inside the
     * transaction, a stored copy that is already purchased wins over creating a new card.
     */
    fun addComicbookToLibrary(
        comicbook: Comicbook,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        state: ICard.State,
        collectionUuid: String?
    ): Single<Comicbook> {
        // Throws IllegalArgumentException on the calling thread, not as an error of the returned
        // Single.
        require(!comicbook.isPurchased) { "Comicbook already is in library" }

        log(Logger.Priority.INFO) {
            "addComicbookToLibrary(): comicbookUuid = ${comicbook.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state"
        }

        // Nothing touches the database until subscription, and all the reads and writes share one
        // transaction.
        return Single.fromCallable {
            localStoreTransactionRunner.runInTransaction {
                // The stored row is read again inside the transaction, so an add made in the
                // meantime returns that row instead of writing a second card.
                val existing = getComicbook(comicbook.uuid)
                if (existing != null && existing.isPurchased) {
                    log(Logger.Priority.INFO) { "addComicbookToLibrary(): comicbook already is in DB: $existing" }
                    existing
                } else {
                    // Each new card gets a fresh random uuid, its numeric fields start at zero,
                    // and the caller's visibility flags and state are used.
                    val cardUuid = UUID.randomUUID().toString()
                    val newCard = ComicCard(cardUuid, 0, 0L, 0L, 0L, isHidden, isInChildLibrary, state, previewFinishedAt = 0L)
                    val updated = comicbook.copy(card = newCard)
                    log(Logger.Priority.INFO) { "addComicbookToLibrary(): saveBlocking new card: $newCard" }

                    // The collection uuid is set on the shelf entity before saving, and a null
                    // value is stored as it is.
                    val entity = updated.toShelfEntity()
                    entity.fromBookshelfUuid = collectionUuid
                    // The comicbook row is saved before its card, and both are in the same
                    // transaction.
                    localStore.saveBlockingSingle(entity)
                    // The card entity is written with 0L as its status argument.
                    cardLocalStore.saveBlockingSingle(ComicCardMapper.toEntityWithStatus(newCard, 0L))
                    updated
                }
            }
        }.doOnSuccess { SyncRequests.requestFullSync() }
    }

    /**
     * Only the hidden flag, the child-library flag and the state are changed. Every other card
     * field is kept from the stored card.
     */
    fun changeComicCardState(
        comicbook: Comicbook,
        isHidden: Boolean,
        isAddedByChild: Boolean,
        state: ICard.State
    ): Single<Comicbook> {
        // Fails fast on the calling thread, so a comicbook without a card never reaches the
        // transaction.
        requireNotNull(comicbook.card) { "comicbook.card cannot be null" }
        log(Logger.Priority.INFO) {
            "changeComicCardState(): comicbookUuid = ${comicbook.uuid}, state = $state, isHidden = $isHidden, isInChildLibrary = $isAddedByChild"
        }

        return Single.fromCallable {
            localStoreTransactionRunner.runInTransaction {
                // Prefers the card stored in the database, so fields such as progress are not
                // taken from an older copy held by the caller. It falls back to the passed card if
                // no row exists.
                val card = getComicbook(comicbook.uuid)?.card ?: comicbook.card!!
                val newCard = card.copy(isHidden = isHidden, isInChildLibrary = isAddedByChild, state = state)
                log(Logger.Priority.INFO) { "changeComicCardState(): change state locally: $newCard" }
                // The count of stored cards for this card uuid is passed to the mapper together
                // with the new card.
                cardLocalStore.saveBlockingSingle(ComicCardMapper.toEntityWithStatus(newCard, cardLocalStore.countComicCardsFor(newCard.uuid)))
                // Returns the caller's comicbook with the new card attached, not the stored
                // comicbook.
                comicbook.copy(card = newCard)
            }
        }.doOnSuccess { SyncRequests.requestFullSync() }
    }

    /**
     * Removal keeps the card row and writes it with state "removed".
     */
    fun removeComicbookFromLibrary(comicbook: Comicbook): Single<Comicbook> {
        requireNotNull(comicbook.card) { "comicbook.card cannot be null" }
        log(Logger.Priority.INFO) { "removeComicbookFromLibrary(): comicbookUuid = ${comicbook.uuid}" }

        return Single.fromCallable {
            localStoreTransactionRunner.runInTransaction {
                val card = getComicbook(comicbook.uuid)?.card ?: comicbook.card!!
                log(Logger.Priority.INFO) { "removeComicbookFromLibrary(): set REMOVED state locally" }
                // The card is saved, not deleted, so the removal can be synced later.
                cardLocalStore.saveBlockingSingle(
                    ComicCardMapper.toEntityWithStatus(card, cardLocalStore.countComicCardsFor(card.uuid), state = "removed")
                )
                // The returned copy has no card, so callers see the comicbook as out of the
                // library.
                comicbook.copy(card = null)
            }
        }.doOnSuccess { SyncRequests.requestFullSync() }
    }

    // ──────────────────────────────────────────────────────────────────────
    // Reader session
    // ──────────────────────────────────────────────────────────────────────

    fun saveComicCardProgress(comicbook: Comicbook, progressPage: Int): Single<Comicbook> {
        // The card must be present before any work starts.
        requireNotNull(comicbook.card) { "comicbook.card cannot be null" }
        // Zero is accepted, since the check is progressPage >= 0.
        require(progressPage >= 0) { "Comicbook progress should be positive!" }
        log(Logger.Priority.DEBUG) { "saveComicCardProgress(): comicbookUuid = ${comicbook.uuid}, progress = $progressPage" }

        // Unlike the library changes above, saving progress does not request a sync.
        return Single.fromCallable {
            localStoreTransactionRunner.runInTransaction {
                val card = getComicbook(comicbook.uuid)?.card ?: comicbook.card!!
                // Only progress changes. The rest comes from the stored card when one exists.
                val newCard = card.copy(progress = progressPage)
                log(Logger.Priority.DEBUG) { "saveComicCardProgress(): saveBlocking progress locally: $newCard" }
                cardLocalStore.saveBlockingSingle(ComicCardMapper.toEntityWithStatus(newCard, cardLocalStore.countComicCardsFor(newCard.uuid)))
                comicbook.copy(card = newCard)
            }
        }
    }

    /**
     * Metadata is first rewritten to use local URIs, then saved to PERSISTENT. The Single yields
     * the file that was written.
     */
    fun saveComicbookMeta(comicbook: Comicbook, comicbookMeta: ComicbookMetadata): Single<File> {
        val file = filesStore.prepareMetaWithLocalUris(comicbook.uuid, comicbookMeta.toComicbookMetaModel(), ComicbookFilesStore.Storage.PERSISTENT)
            .map { model -> filesStore.saveMetadata(comicbook.uuid, model, ComicbookFilesStore.Storage.PERSISTENT) }
        return file.toV2Single()
    }

    // ──────────────────────────────────────────────────────────────────────
    // Download management
    // ──────────────────────────────────────────────────────────────────────

    fun isComicbookDownloaded(comicbookUuid: String): Boolean =
        filesStore.isComicbookFullyDownloaded(comicbookUuid)

    /**
     * Only the TEMP area is cleared. Downloaded PERSISTENT files are kept.
     */
    fun clearTemporaryFiles(): Completable =
        Completable.fromAction { filesStore.clearStorage(ComicbookFilesStore.Storage.TEMP) }

    /**
     * Clears both storage areas and then all comicbook uuid mappings.
     */
    fun clearAllStorage(): Completable =
        Completable.fromAction {
            // If this throws, the later steps are skipped and the Completable fails.
            filesStore.clearStorage(ComicbookFilesStore.Storage.PERSISTENT)
            filesStore.clearStorage(ComicbookFilesStore.Storage.TEMP)
            uuidMapping.removeAll(Resource.Comicbook)
        }

    /**
     * Deletes only the TEMP copy of the given comicbook.
     */
    fun removeTempFile(comicbookUuid: String): Completable =
        Completable.fromAction { filesStore.deleteComicbook(comicbookUuid, ComicbookFilesStore.Storage.TEMP) }

    /**
     * The age limit becomes milliseconds before it is passed on. For example, 2 HOURS gives
     * 7,200,000.
     */
    fun removeIncompleteComicbookFiles(count: Int, unit: TimeUnit): Completable =
        Completable.fromAction {
            log(Logger.Priority.INFO) { "removeIncompleteComicbookFiles(): $count $unit" }
            filesStore.removeIncompleteComicbookFiles(unit.toMillis(count.toLong()))
        }

    /**
     * Each uuid loses its PERSISTENT files and then its mapping. An exception stops the loop, so
     * later uuids are left as they are.
     */
    fun removeComicbooks(comicbookUuids: List<String>): Completable =
        Completable.fromAction {
            comicbookUuids.forEach { uuid ->
                filesStore.deleteComicbook(uuid, ComicbookFilesStore.Storage.PERSISTENT)
                uuidMapping.remove(uuid)
            }
        }

    // ──────────────────────────────────────────────────────────────────────
    // Observers & RX helpers
    // ──────────────────────────────────────────────────────────────────────

    fun observeComicbookState(comicbookUuid: String): Flow<Comicbook?> =
        localStore.observeByComicbookUuid(comicbookUuid).map { composite ->
            composite?.let { compositeMapper.mapToCollection(it) }
        }

    /**
     * The include flags are passed on unchanged to the comicbook source.
     */
    fun observeComicbookUpdates(
        uuid: String,
        includeAuthors: Boolean = false,
        includeSeries: Boolean = false
    ): Observable<Comicbook> = comicbookProvider.observeComicsBook(uuid, includeAuthors, includeSeries)

    /** Fetch comicbook list based on search params (paged). */
    fun getComicbookList(params: Params, page: Int, perPage: Int): Single<PagedList<Comicbook>> =
        when (params.kind) {
            // Local listing ignores page and perPage. It returns every matching row as one page
            // with hasNext false.
            ListKind.MY -> {
                require(params.subset != null) { "Missing subset for kind ${params.kind}" }
                // rxSingle runs the suspending block when the Single is subscribed.
                rxSingle {
                    val entities = localStore.getByUuids(subsetTags(params.subset))
                    entities.map { compositeMapper.mapToCollection(it) }.asPagedList(false)
                }
            }
            // Each branch checks its own required params before building the Single, so a missing
            // value throws on the calling thread. Params.isValid applies the same rules.
            ListKind.SECTION -> {
                require(!params.url.isNullOrEmpty()) { "Missing url for kind ${params.kind}" }
                // hasNext is set when the remote store returned exactly perPage models.
                remoteStore.fetchComicbooksByUrl(params.url, page, perPage).toV2Single().map { mapModels(perPage, it) }
            }
            // The availability flag is read on each call, so the choice between GraphQL and the
            // legacy loader can change from one page to the next.
            ListKind.USER -> {
                require(!params.login.isNullOrEmpty() && params.subset != null) { "Missing login or subset for kind ${params.kind}" }
                if (graphqlAvailabilityFlag.isGraphqlAvailable()) loadUserLibrary(params.login, params.subset, page, perPage)
                else loadUserLibraryLegacy(params.login, params.subset, page, perPage)
            }
            // Only the page number is passed on, so perPage has no effect for author lists.
            ListKind.AUTHOR -> {
                require(!params.authorUuid.isNullOrEmpty() && params.role != null) { "Missing authorUuid or role for kind ${params.kind}" }
                authorRepository.getAuthorComicbooks(params.authorUuid, params.role, page)
            }
            // The series items are mapped to comicbooks, and each one carries its position label.
            ListKind.IN_SERIES -> {
                require(!params.seriesUuid.isNullOrEmpty()) { "Missing seriesUuid or role for kind ${params.kind}" }
                seriesRepository.getSeriesItems(params.seriesUuid, 0, null, page, perPage).map { mapItems(perPage, it) }
            }
            // Related comicbooks are mapped in the same way as section results.
            ListKind.RELATED -> {
                require(!params.comicbookUuid.isNullOrEmpty()) { "Missing comicbookUuid for kind ${params.kind}" }
                remoteStore.fetchRelatedComicbooks(params.comicbookUuid, page, perPage).toV2Single().map { mapModels(perPage, it) }
            }
            // Topic lists use the same mapping and hasNext rule as the other remote lists.
            ListKind.TOPIC -> {
                require(!params.topicUuid.isNullOrEmpty()) { "Missing topic uuid for kind ${params.kind}" }
                remoteStore.fetchTopicComicbooks(params.topicUuid, page, perPage).toV2Single().map { mapModels(perPage, it) }
            }
        }

    // ──────────────────────────────────────────────────────────────────────
    // Private helpers
    // ──────────────────────────────────────────────────────────────────────

    private fun getComicbook(comicbookUuid: String): Comicbook? =
        localStore.findByUuid(comicbookUuid)?.let {
            // Reads the local row directly. The mutating methods call this inside their
            // transactions.
            compositeMapper.mapToCollection(it).also { cb ->
                log(Logger.Priority.DEBUG) { "getComicbook(): $comicbookUuid: return from local $cb" }
            }
        }

    /**
     * The subset is turned into a library state before any request is made.
     */
    private fun loadUserLibrary(login: String, subset: Subset, page: Int, perPage: Int): Single<PagedList<Comicbook>> {
        val state = when (subset) {
            // NOW_READING maps to OPENED. The other supported subsets map to states of the same
            // name.
            Subset.NOW_READING -> UserLibraryState.OPENED
            // The GraphQL library has no equivalent of TO_READ, so this subset is returned as a
            // failed Single.
            Subset.TO_READ -> return Single.error(IllegalStateException("Subset.TO_READ is not supported for user library"))
            // ADDED uses the library's ADDED state.
            Subset.ADDED -> UserLibraryState.ADDED
            // FINISHED uses the library's FINISHED state.
            Subset.FINISHED -> UserLibraryState.FINISHED
            // ALL uses the library's ALL state.
            Subset.ALL -> UserLibraryState.ALL
        }
        // The cursor is read, used and stored again within one subscription.
        return rxSingle {
            // Cursors are kept separately for each login, subset and page size. Changing any of
            // these starts a separate cursor history.
            val cacheKey = listOf(login, subset, perPage)
            // The cursor stored for this page and key is used for the request.
            val cursor = paginationCache.getCursor(page, cacheKey)
            val result = graphqlUserLibrarySource.fetchLibraryPage(login, cursor, UserLibraryContentFilter.COMICBOOK, state, perPage)
            // The cursor returned with this result is stored for this page and key before the page
            // is returned.
            paginationCache.putCursor(page, result.cursor, cacheKey)
            // Items that are not comicbooks are dropped, and hasNext comes from the returned
            // cursor rather than from the item count.
            result.filterIsInstance<Comicbook>().asPagedList(result.cursor.hasNext)
        }
    }

    /**
     * The legacy path uses plain page numbers and the perPage-based hasNext rule of mapModels.
     */
    private fun loadUserLibraryLegacy(login: String, subset: Subset, page: Int, perPage: Int): Single<PagedList<Comicbook>> =
        remoteStore.fetchUserComicbooks(login, subset, page, perPage).toV2Single().map { mapModels(perPage, it) }

    companion object {

        private const val TAG = "ComicbookRepository"

        /**
         * Used both for the byte total and for the MY list. For example, ALL matches the reading,
         * pending and finished tags.
         */
        fun subsetTags(subset: Subset): List<String> = when (subset) {
            Subset.NOW_READING -> listOf("reading")
            Subset.TO_READ -> listOf("pending")
            Subset.ADDED -> listOf("reading", "pending")
            Subset.FINISHED -> listOf("finished")
            Subset.ALL -> listOf("reading", "pending", "finished")
        }

        /**
         * hasNext uses the raw model count before failed items are dropped. With perPage 20, 20
         * models give true even if only 18 map, and 13 models give false.
         */
        private fun mapModels(perPage: Int, models: List<ComicbookModel>): PagedList<Comicbook> {
            val filtered = models.mapNotNullSafely { toComicbook(it) }
            return filtered.asPagedList(models.size == perPage)
        }

        /**
         * Each item is rebuilt with a single SeriesIssue holding its position label. A failed cast
         * or the unexpected branch throws, and mapNotNullSafely drops the item.
         */
        private fun mapItems(perPage: Int, items: PagedList<SeriesPart>): PagedList<Comicbook> {
            val filtered = items.mapNotNullSafely { item ->
                val res = item.resource as Comicbook
                when (item.resourceType) {
                    ResourceType.AUDIOBOOK -> (res as Audiobook).copy(series = listOf(SeriesIssue(positionLabel = item.positionLabel)))
                    ResourceType.BOOK -> (res as Book2).copy(series = listOf(SeriesIssue(positionLabel = item.positionLabel)))
                    ResourceType.COMICBOOK -> res.copy(series = listOf(SeriesIssue(positionLabel = item.positionLabel)))
                    else -> unexpectedBranch()
                } as? Comicbook
            }
            // As in mapModels, hasNext compares the unfiltered item count with perPage.
            return filtered.asPagedList(items.size == perPage)
        }

        // Maps each element, logging and skipping the ones that fail, then logs how many were dropped
        private inline fun <T> Collection<T>.mapNotNullSafely(transform: (T) -> Comicbook?): List<Comicbook> {
            // The result list is filled in the order of the source collection.
            val result = ArrayList<Comicbook>()
            for (item in this) {
                val mapped = try {
                    transform(item)
                } catch (e: Throwable) {
                    // The failing item is logged together with its exception under its own tag.
                    log(Logger.Priority.ERROR, "mapNotNullSafely()", e) { "unable to transform object: $item" }
                    null
                }
                // A transform that returns null is skipped without being logged.
                if (mapped != null) {
                    result.add(mapped)
                }
            }
            // Logs only when something was dropped. For example, 20 in and 18 out logs "filtered
            // 2".
            if (size != result.size) {
                log(Logger.Priority.WARNING, "logFiltered()") {
                    "filtered ${size - result.size} elements of type ${Comicbook::class}"
                }
            }
            return result
        }

        /**
         * The message lambda runs only when the priority reaches Logger.minPriority, so messages
         * below that level are never built.
         */
        private inline fun log(
            priority: Logger.Priority,
            tag: String = TAG,
            throwable: Throwable? = null,
            message: () -> String
        ) {
            if (priority >= Logger.minPriority) {
                Logger.log(priority, tag, message(), throwable)
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // Inner types
    // ──────────────────────────────────────────────────────────────────────

    enum class Subset {
        /**
         * Each value maps to status tags in subsetTags and to a library state in loadUserLibrary,
         * where TO_READ fails.
         */
        NOW_READING, TO_READ, ADDED, FINISHED, ALL
    }

    /**
     * Chooses which branch of getComicbookList serves a request.
     */
    enum class ListKind {
        MY, SECTION, USER, AUTHOR, IN_SERIES, RELATED, TOPIC
    }

    /**
     * Only the fields needed by the chosen kind are checked, and the others may stay null.
     */
    data class Params(
        val kind: ListKind,
        val url: String? = null,
        val searchQuery: String? = null,
        val subset: Subset? = null,
        val login: String? = null,
        val authorUuid: String? = null,
        val role: AuthorWorks.Role? = null,
        val seriesUuid: String? = null,
        val positionInSeries: Int = 0,
        val comicbookUuid: String? = null,
        val topicUuid: String? = null
    ) : Serializable {
        /**
         * Uses the same required-field rules as the require checks in getComicbookList.
         */
        fun isValid(): Boolean = when (kind) {
            ListKind.MY -> subset != null
            ListKind.SECTION -> !url.isNullOrEmpty()
            ListKind.USER -> !login.isNullOrEmpty() && subset != null
            ListKind.AUTHOR -> !authorUuid.isNullOrEmpty() && role != null
            ListKind.IN_SERIES -> !seriesUuid.isNullOrEmpty()
            ListKind.RELATED -> !comicbookUuid.isNullOrEmpty()
            ListKind.TOPIC -> !topicUuid.isNullOrEmpty()
        }

        /**
         * Returns true or throws IllegalArgumentException, with the whole params object in the
         * message.
         */
        fun checkValidOrThrow(): Boolean {
            require(isValid()) { "checkValidOrThrow(): $this" }
            return true
        }
    }
}
