/*
 * Keeps local library cards in step with the server by extending DiffSynchronizer for the
 * "library_cards" path, with a callback that overwrites a local card only when the remote card has
 * more progress. After remote cards are saved, onRemoteSaved stores their books, resets cards that
 * report new episodes, and downloads missing serial episodes. onFinished then splits every local
 * card into removed, never-synced and changed groups, which are deleted, created or updated on the
 * server through fire-and-forget Rx subscriptions whose results land after the method returns.
 * Serial episodes whose parent serial is in the same batch wait for the serial's request to
 * finish, and HTTP 404 and 422 answers, when a feature flag allows, delete or re-key local cards.
 */
package app.sync6

import app.book.model.Book2
import images.ImagePreloaderContract
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ImpressionStoreLocal
import com.lanvivan.core.data.local.store.LibraryCardStore
import com.lanvivan.core.data.local.store.QuoteLocalStore
import com.lanvivan.core.data.mapper.LibraryCardMapper
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toBook
import com.lanvivan.core.data.mapper.toBookDetailsEntity
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.toLibraryCardDto
import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.results.LibraryCardsResult
import com.lanvivan.core.data.remote.store.CacheTransaction
import com.lanvivan.core.data.remote.store.BookRemoteStore as LibraryCardRemoteStore
import com.lanvivan.core.data.remote.store.RemoteParams
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import com.lanvivan.feature.flags.api.domain.FlagsManager
import transaction.TransactionRunner
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import quote.dao.BookComposite
import retrofit2.HttpException
import sync.SyncHandler
import sync.progress2.PagedList
import sync.progress2.of
import java.util.UUID
import javax.inject.Inject

class LibraryCardSynchronizer @Inject constructor(
    private val cardLocalStore: LibraryCardStore,
    private val remoteStore: LibraryCardRemoteStore,
    private val bookLocalStore: BookStoreLocal,
    private val impressionStoreLocal: ImpressionStoreLocal,
    private val quoteStoreLocal: QuoteLocalStore,
    private val serialStoreRemote: CacheTransaction,
    private val booksRemovedHandler: SyncHandler,
    private val transactionRunner: TransactionRunner,
    private val imageCacher: ImagePreloaderContract,
    private val addDocumentUuidMigration: DocumentUuidMigration,
    private val addInitUuidMigration: TextBookInitUuidMigration,
    private val flagsManager: FlagsManager
) : DiffSynchronizer<LibraryCardEntity, LibraryCardModel>(
    transactionRunner = transactionRunner,
    localStore = cardLocalStore,
    remoteParams = RemoteParams(
        path = "library_cards",
        type = LibraryCardsResult::class.java,
        mapper = { it.libraryCards ?: emptyList() }
    ),
    callback = { model, entity ->
        if (model.progress > (entity.progress ?: 0)) {
            // Runs only when the remote progress is strictly greater than the local one, with a
            // null local progress counting as 0. For example, remote 40 against local 35 replaces
            // the local card, while remote 35 against local 40 keeps the local card. The book
            // carried in model.bookWithCard is saved in both cases.
            Logger.logDebug(TAG) {
                "save library   card ${model.cfi} progress ${model.progress}"
            }
            Logger.logDebug(TAG) {
                "override local card ${entity.cfi} progress ${entity.progress}"
            }
            // The remote model is mapped to an entity and replaces the local card wholesale, not
            // just its progress fields.
            cardLocalStore.saveBlockingSingle(LibraryCardMapper.modelToEntity(model = model))
        }

        bookLocalStore.saveBook(model.bookWithCard.toBookEntity())
    }
) {
    // Collects the uuids of books in every card state and treats any "serial_episode" book whose
    // parentUid is not among them as orphaned. The cards of those episodes are marked "removed",
    // and all orphaned episodes are reported to booksRemovedHandler as Book objects. It is called
    // from prepare before the card store is cleared.
    private fun removeOrphanEpisodes() {
        val totalBooksUuid = bookLocalStore
            .getCardsByStates(BookRepository.getCardStates(BookRepository.Subset.ALL))
            .map { it.bookEntity.uuid }

        // The source type is checked again on the store's result, so only books typed
        // "serial_episode" can be treated as orphans.
        val orphanSerials = bookLocalStore.getSerialEpisodeBooks()
            .filter { it.bookEntity.sourceType == "serial_episode" }
            .filterNot { totalBooksUuid.contains(it.bookEntity.parentUid) }
        if (orphanSerials.isNotEmpty()) {
            Logger.logDebug(TAG) {
                "Remove ${orphanSerials.size} episodes without serial"
            }
        }
        // Only episodes that have a card produce a removed card, but the Book list below also
        // includes episodes without one.
        val deletedEpisodeCard = orphanSerials
            .mapNotNull { it.cardEntity }
            .map { card ->
                card.copy(
                    state = "removed"
                )
            }
        cardLocalStore.saveListBlocking(deletedEpisodeCard)
        val deletedBook = orphanSerials.map {
            it.bookEntity.toBook(it.cardEntity)
        }
        booksRemovedHandler.handleRemovedBooks(deletedBook)
    }

    // Handles cards in state "removed" in three groups. Cards with changesCount 0 are deleted only
    // locally. Changed cards with no book under their uuid are deleted on the server. Changed
    // cards that have a book are handled by the book's sourceType, and any type other than serial,
    // serial_episode and html is left untouched.
    private fun deleteRemovedCards(removedCards: List<LibraryCardEntity>) {
        // 1. delete unsynced cards that are already with STATE_REMOVED
        removedCards
            .filter { it.changesCount == 0L }
            .forEach { removedCard ->
                Logger.logDebug(TAG) {
                    "delete unsynced card that already with STATE_REMOVED: $removedCard"
                }
                cardLocalStore.deleteValue(removedCard)
                // Books are looked up by the card's uuid, so a card and its book share the same
                // uuid key throughout this class.
                val bookEntity = bookLocalStore.getBookByUuid(removedCard.uuid)
                // The book's uuid is used both as the null check and as the key for the impression
                // and quote queries.
                val book = bookEntity?.uuid
                if (book != null) {
                    val hasImpressions = impressionStoreLocal.hasBookImpression(book)
                    val hasQuotes = quoteStoreLocal.hasQuotes(book)
                    if (!hasImpressions && !hasQuotes) {
                        // bookEntity cannot be null here because the uuid was just read from it.
                        // The book is kept whenever an impression or a quote still refers to it.
                        bookLocalStore.deleteValue(bookEntity!!)
                    } else {
                        Logger.logDebug(TAG) {
                            "unable to delete book, it's used for impressions ($hasImpressions) or quotes ($hasQuotes)"
                        }
                    }
                } else {
                    Logger.logWarning(TAG) { "no book for already removed card $removedCard" }
                }
            }
        // 2. handle removed cards, which have no book by their uuid,
        // so just remove them without considering source_type
        removedCards.asSequence()
            .filterNot { it.changesCount == 0L }
            .filter { bookLocalStore.getBookByUuid(it.uuid) == null }.toList()
            .forEach { removingCard ->
                Logger.logWarning(TAG) {
                    "no book for removing entity $removingCard, just remove it without considering source_type"
                }
                // The card is deleted on the server, and the local card is marked "updated" only
                // after that request succeeds.
                removeLibraryCard(removingCard)
            }
        // 3. handle another cases
        val books = removedCards
            .filterNot { it.changesCount == 0L }
            .mapNotNull {
                // The book lookup is repeated. Cards that have no book were already sent to the
                // server in step 2, so only cards with a book are kept here.
                bookLocalStore.getBookByUuid(it.uuid)?.let { book -> BookComposite(book, it) }
            }
        // Each element of books is a pairing of a card with its book. The serial branch looks back
        // into this same list to find its own episodes.
        books.forEach { book ->
                when (book.bookEntity.sourceType) {
                    "serial" -> {
                        Logger.logDebug(TAG) {
                            "remove library card for serial: $book"
                        }
                        // doOnError logs every failure, including 404. The first onErrorComplete
                        // turns a 404 into completion, so a card already missing on the server is
                        // still marked "updated". The trailing onErrorComplete swallows any other
                        // error, and in that case the completion block does not run.
                        remoteStore.deleteLibraryCard(book.cardEntity.uuid)
                            .doOnError { e -> onRemoveBookError(book, e) }
                            .onErrorComplete { e -> e is HttpException && e.code() == 404 }
                            .doOnCompleted {
                                cardLocalStore.saveBlockingSingle(
                                    book.cardEntity.copy(
                                        localStatus = "updated"
                                    )
                                )
                                cardLocalStore.notifyBookChanged(book.bookEntity.uuid)

                                // Episodes of this serial were skipped in the serial_episode
                                // branch because the serial's card is in removedCards. They are
                                // deleted here only after the serial's deletion has completed or
                                // come back with 404.
                                books
                                    .filter { it.bookEntity.parentUid == book.bookEntity.uuid }
                                    .forEach { episode ->
                                        removeLibraryCard(episode.cardEntity)
                                    }
                            }
                            .onErrorComplete()
                            .subscribe()
                    }
                    "serial_episode" -> {
                        // An episode with no parent is deleted only from the local store, and no
                        // server request is made for it.
                        if (book.bookEntity.parentUid == null) {
                            Logger.logWarning(TAG) {
                                "episode with id=${book.bookEntity.uuid} has no parentUuid -> remove it"
                            }
                            cardLocalStore.deleteValue(book.cardEntity)
                            return@forEach
                        }
                        // parentUid is re-read with !! after the null check above. If the serial
                        // book is missing, nothing happens to this episode. If the serial's card
                        // is in removedCards (compared by equality), the episode is left to the
                        // serial branch.
                        val serial = bookLocalStore.getBookWithProgress(book.bookEntity.parentUid!!)
                        if (serial != null && serial.cardEntity !in removedCards) {
                            removeLibraryCard(book.cardEntity)
                        }
                    }
                    "html" -> {
                        removeLibraryCard(book.cardEntity)
                    }
                    else -> Unit
                }
            }
    }

    // Only logs the failure. The stream's own operators decide whether the card is still updated
    // locally.
    private fun onRemoveBookError(book: BookComposite, e: Throwable) {
        Logger.logError(TAG, e) {
            "remoteStore.removeBook(): book.uuid=${book.bookEntity.uuid}:"
        }
    }

    /**
     * The card is deleted on the server first; only after that it is saved locally with state "updated".
     */
    private fun removeLibraryCard(card: LibraryCardEntity) {
        Logger.logDebug(TAG) {
            "remove library card: $card"
        }
        // On success the card is marked done. On failure only a 404 can lead to a local deletion,
        // through onRemoveCardError, so any other error leaves the card unchanged.
        remoteStore.deleteLibraryCard(card.uuid)
            .subscribe({ markRemovedCardDone(card) },
                { e -> onRemoveCardError(card, e) }
            )
    }

    // The copy keeps state "removed" and changes only localStatus to "updated". Book observers are
    // notified only when a book exists under the card's uuid.
    private fun markRemovedCardDone(card: LibraryCardEntity) {
        cardLocalStore.saveBlockingSingle(card.copy(localStatus = "updated"))
        val bookUuid = bookLocalStore.getBookByUuid(card.uuid)?.uuid
        if (bookUuid != null) {
            cardLocalStore.notifyBookChanged(bookUuid)
            return
        }
        Logger.logWarning(TAG) { "no book for already removed card $card" }
    }

    private fun onRemoveCardError(card: LibraryCardEntity, e: Throwable) {
        Logger.logError(TAG, e) { "error removing book from remote store $card" }
        // Every other status code is only logged.
        if (e is HttpException && e.code() == 404) {
            handle404Error(card)
        }
    }

    // Sends one request per card, and every subscription runs on its own, so responses can arrive
    // in any order. If the response is not a LibraryCardModel, the cast in map fails and the error
    // branch only logs it.
    private fun updateLibraryCards(cards: List<LibraryCardEntity>) {
        for (card in cards) {
            Logger.logDebug(TAG) {
                "start update library card: $card"
            }
            remoteStore.updateLibraryCard(card.uuid, card.toLibraryCardDto())
                .map { it as LibraryCardModel }
                .subscribe({ model -> saveRemoteCard(card, model) },
                    { e -> Logger.logError(TAG, e) { "error updating library card $card" } }
                )
        }
    }

    private fun saveRemoteCard(card: LibraryCardEntity, model: LibraryCardModel) {
        // Maps the server's answer and merges it with the card that was sent. The original card is
        // passed so saveRemoteEntityWithConflicts can compare the two.
        Logger.logDebug(TAG) { "got library card from remote: $model" }
        try {
            val remoteEntity = LibraryCardMapper.modelToEntity(model)
            Logger.logDebug("SYNC_TAG") {
                "send remote progress: book ${model.bookWithCard.title}, progress ${model.progress}, cfi ${model.cfi}, changesCount ${model.changesCount}"
            }
            saveRemoteEntityWithConflicts(card, remoteEntity)
            Logger.logDebug("SYNC_TAG") {
                "save remote progress (after sending): book ${model.bookWithCard.title}, progress ${model.progress}, cfi ${model.cfi}, changesCount ${model.changesCount}"
            }
            Logger.logDebug(TAG) { "saved library card to local store successfully" }
        } catch (e: Throwable) {
            Logger.logError(TAG, e) { "error while saving library card to local store" }
            // The error is rethrown after logging, so it reaches the subscriber's error handler
            // and is not swallowed here.
            throw e
        }
    }

    // For every book in any card state, compares the number of stored episodes that have a card
    // with the book's episodesCount. Only on a mismatch does it download the full episode list in
    // pages of 50. Each book's download is a separate async subscription.
    private fun fetchEpisodesForBooks() {
        bookLocalStore.getCardsByStates(
            BookRepository.getCardStates(BookRepository.Subset.ALL)
        )
            .forEach { bookComposite ->
                // get persisted episodes for bookComposite
                val persistedSeries = bookLocalStore.getBooksByParentUuid(bookComposite.bookEntity.uuid)
                    .blockingGet()
                    .filter { it.cardEntity != null }
                // For example, with episodesCount 10 and 7 stored episodes that have cards, the
                // counts differ and all pages are fetched. With 0 and 0, the book is skipped
                // without a request.
                if (persistedSeries.size == bookComposite.bookEntity.episodesCount) {
                    // all episodes are in place, no need to bother
                    return@forEach
                }

                // get all episodes for parent book
                val cacheRepository = fetchAllEpisodes(bookComposite.bookEntity.uuid, 50)
                // Stored episodes that have no card are not in existingEpisodeUuids, so they are
                // saved again together with the new ones.
                cacheRepository.subscribe({ episodes ->
                    val existingEpisodeUuids = persistedSeries.map { it.bookEntity.uuid }
                    val episodeEntities = mutableListOf<BookEntity>()
                    val episodeCards = mutableListOf<LibraryCardEntity>()

                    episodes.asSequence()
                        .filterNot { it.uuid in existingEpisodeUuids }
                        .forEach { remoteEpisode ->
                            // a card is created only for available episodes
                            val localEpisode = if (remoteEpisode.isAvailable) {
                                // The random uuid becomes both the new PENDING card's uuid and the
                                // episode book's libraryCardUuid, which links the two. isHidden is
                                // the inverse of the parent's isPublic, and a null isPublic counts
                                // as public, so the episode is not hidden. Child-library and
                                // uploaded flags are copied from the parent card.
                                UUID.randomUUID().toString().also { cardUuid ->
                                    episodeCards.add(
                                        LibraryCardMapper.cardToEntity(
                                            LibraryCard(
                                                state = ICard.State.PENDING,
                                                uuid = cardUuid,
                                                progress = 0,
                                                isHidden = !(bookComposite.cardEntity.isPublic ?: true),
                                                isInChildLibrary = bookComposite.cardEntity.isInChildLibrary == true,
                                                startedAt = 0L,
                                                accessedAt = 0L,
                                                finishedAt = 0L,
                                                documentUuid = null,
                                                sizeBytes = null,
                                                chapterUuid = null,
                                                fragment = null,
                                                cfi = null,
                                                currentEpisodeUuid = null,
                                                currentEpisodePosition = null,
                                                hasNewEpisodes = false,
                                                previewFinishedAt = 0L,
                                                isUploaded = bookComposite.cardEntity.isUploaded == true
                                            ),
                                            0L
                                        )
                                    )
                                }
                            } else null
                            // Episodes that are not available get a null libraryCardUuid and no
                            // card.
                            val episode = remoteEpisode.toBookDetailsEntity()
                                .copy(
                                    libraryCardUuid = localEpisode
                                )
                            episodeEntities.add(episode)
                        }
                    // Books are saved before cards, and the two saves are separate calls without a
                    // transaction.
                    bookLocalStore.saveListBlocking(episodeEntities)
                    cardLocalStore.saveListBlocking(episodeCards)
                }, { e -> Logger.logError(TAG, e) { "error getting episodes from remote" } })
            }
    }

    // Creates the card on the server through updateBookProgress, passing the book's
    // fromBookshelfUuid as the source uuid. The local entity is captured before the call so the
    // reply can be merged with it later.
    private fun addLibraryCard(book: BookComposite) {
        Logger.logDebug(TAG) { "add new library card for book: $book" }
        val cardEntity = book.cardEntity
        remoteStore.updateBookProgress(
            bookUuid = book.bookEntity.uuid,
            dto = book.cardEntity.toLibraryCardDto(),
            sourceUuid = book.bookEntity.fromBookshelfUuid
        ).map { it as LibraryCardModel }.subscribe(
            { libraryCard -> onCardAdded(cardEntity, libraryCard) },
            { e -> onAddCardError(book, e) }
        )
    }

    // Saves the returned book and merges the card in one transaction, keeping the local cfi when
    // the server returns none.
    private fun onCardAdded(cardEntity: LibraryCardEntity, libraryCard: LibraryCardModel) {
        val remoteEntity = LibraryCardMapper.modelToEntity(libraryCard)
        transactionRunner.runInTransaction {
            bookLocalStore.saveBook(libraryCard.bookWithCard.toBookEntity())
            val cfi = remoteEntity.cfi
            saveRemoteEntityWithConflicts(
                cardEntity,
                remoteEntity.copy(cfi = cfi ?: cardEntity.cfi),
                true
            )
        }
    }

    private fun onAddCardError(book: BookComposite, e: Throwable) {
        Logger.logError(TAG, e) { "error adding library card" }
        // Only a 422 status triggers recovery. Other errors are just logged, and the local card
        // stays as it was.
        if (e is HttpException && e.code() == 422) {
            handle422Error(e, book)
        }
    }

    /**
     * update cards uuids for not-synced books after success sync to server
     */
    private fun addMissingCards(unsyncedCards: List<LibraryCardEntity>) {
        // Cards with no book under their uuid are deleted locally and never sent to the server.
        unsyncedCards
            .asSequence()
            .filter { bookLocalStore.getBookByUuid(it.uuid) == null }
            .forEach { libraryCard ->
                Logger.logWarning(TAG) {
                    "no book for card $libraryCard -> remove it"
                }
                cardLocalStore.deleteValue(libraryCard)
            }
        // update cards uuids
        val books = unsyncedCards
            .mapNotNull { card ->
                bookLocalStore.getBookByUuid(card.uuid)?.let { book ->
                    BookComposite(book, card)
                }
            }
        // The serial_episode branch defers any episode whose serial is in this batch, and the
        // serial branch below sends those episodes once the serial's card exists on the server.
        books.forEach { book ->
                when (book.bookEntity.sourceType) {
                    "serial" -> {
                        Logger.logDebug(TAG) {
                            "add new library card for serial: $book"
                        }
                        // When the serial's card is created, the old local card is deleted and the
                        // book saved inside a transaction. The server's card is then saved outside
                        // that transaction under whatever uuid the server returned. Only after
                        // that are cards added for this serial's episodes found in books.
                        remoteStore.updateBookProgress(
                            bookUuid = book.bookEntity.uuid,
                            dto = book.cardEntity.toLibraryCardDto(),
                            sourceUuid = book.bookEntity.fromBookshelfUuid
                        ).map { it as LibraryCardModel }.subscribe({ libraryCard ->
                            transactionRunner.runInTransaction {
                                cardLocalStore.deleteValue(book.cardEntity)
                                bookLocalStore.saveBook(libraryCard.bookWithCard.toBookEntity())
                            }
                            cardLocalStore.saveBlockingSingle(LibraryCardMapper.modelToEntity(libraryCard))
                            books
                                .filter { it.bookEntity.parentUid == book.bookEntity.uuid }
                                .forEach { addLibraryCard(it) }
                        }, { e -> onAddCardError(book, e) })
                    }
                    "serial_episode" -> {
                        // Same rule as for removal: an episode without a parent is deleted locally
                        // and never sent.
                        if (book.bookEntity.parentUid == null) {
                            Logger.logWarning(TAG) {
                                "episode with id=${book.bookEntity.uuid} has no parentUuid -> remove it"
                            }
                            cardLocalStore.deleteValue(book.cardEntity)
                            return@forEach
                        }
                        val serial = bookLocalStore.getBookWithProgress(book.bookEntity.parentUid!!)
                        // If the serial book is missing, the episode is not sent. If the serial's
                        // card is in unsyncedCards, the episode is sent by the serial branch
                        // instead.
                        if (serial != null && serial.cardEntity !in unsyncedCards) {
                            addLibraryCard(book)
                        }
                    }
                    "html" -> {
                        addLibraryCard(book)
                    }
                    else -> Unit
                }
            }
    }

    // Requests pages 1, 2, 3 and so on one after another through concatMap, and stops after the
    // first page that maps to an empty list. Each page's hasMore is true when it returned exactly
    // pageSize raw items. reduce concatenates the pages. For example, with pageSize 50 and 120
    // episodes, the pages hold 50, 50 and 20 items, and a fourth, empty request ends the stream
    // with 120 books.
    private fun fetchAllEpisodes(serialUuid: String, pageSize: Int): Single<PagedList<Book2>> {
        return Observable.range(1, Int.MAX_VALUE) // effective page number starts with 1
            .concatMap { page ->
                serialStoreRemote.fetchEpisodes(serialUuid, page, pageSize)
                    .map {
                        // Items that fail to map are dropped, so emptiness is judged on the mapped
                        // list while hasMore uses the raw size.
                        it.mapNotNullSafely(ModelMapper::toBook)
                            .of(hasMore = pageSize == it.size)
                    }.toObservable()
            }
            .takeUntil(PagedList<Book2>::isEmpty)
            .reduce { t1: PagedList<Book2>, t2: PagedList<Book2> ->
                (t1 + t2).of(hasMore = false)
            }
            .toSingle()
    }

    // It is gated by the same HANDLE_422_ERRORS flag as the 422 path. With the flag off, a 404
    // leaves the card in place.
    private fun handle404Error(card: LibraryCardEntity) {
        if (!flagsManager.isEnabled(FlagsManager.Flag.HANDLE_422_ERRORS)) return
        Logger.logDebug(TAG) { "handle404Error(): delete card ${card.uuid}" }
        cardLocalStore.deleteValue(card)
    }

    // Loads the book from the server, blocking the calling thread, to find out whether the server
    // already has a card for it. If the server answers 404 or the book has no card, the local card
    // is deleted. If a remote card exists, the local card is re-keyed to its uuid. Any other load
    // error exits without changing anything.
    private fun handle422Error(exception: HttpException, book: BookComposite) {
        if (!flagsManager.isEnabled(FlagsManager.Flag.HANDLE_422_ERRORS)) return

        // The error body is read only to be logged.
        val message = exception.response()?.errorBody()?.string() ?: ""
        val cardEntity = book.cardEntity
        Logger.logDebug(TAG) { "handle422Error(): got message $message, for card $cardEntity" }

        // getBook for the uuid we failed to add
        val bookModel: BookModel? = try {
            runBlocking {
                remoteStore.loadBook(book.bookEntity.uuid)
            }
        } catch (e: Throwable) {
            Logger.logError(TAG, e) { "handle422Error(): getBook error" }
            if (e is HttpException && e.code() == 404) {
                null
            } else {
                Logger.logDebug(TAG) { "handle422Error(): not 404 error, exit" }
                return
            }
        }

        // get the remote card
        val remoteCard = bookModel?.libraryCard?.let { LibraryCardMapper.modelToEntity(it) }

        if (remoteCard == null) {
            Logger.logDebug(TAG) { "handle422Error(): delete card ${cardEntity.uuid}" }
            cardLocalStore.deleteValue(cardEntity)
        } else {
            Logger.logDebug(TAG) { "handle422Error(): update card uuid from remote: $remoteCard" }
            // delete local card, save remote card to local
            transactionRunner.runInTransaction {
                // bookModel is non-null here because remoteCard was derived from it.
                replaceCardUuid(bookModel!!, remoteCard, cardEntity)
            }
        }
    }

    // Saves the server's book and replaces the local card with a copy under the server's uuid.
    // Setting changesCount to 1 puts the card into the changed group on the next onFinished pass,
    // so it is then pushed with updateLibraryCard instead of being created again. The old card is
    // deleted before the new one is saved.
    private fun replaceCardUuid(bookModel: BookModel, remoteCard: LibraryCardEntity, cardEntity: LibraryCardEntity) {
        bookLocalStore.saveBook(bookModel.toBookEntity())
        val updatedCard = cardEntity.copy(
            uuid = remoteCard.uuid,
            changesCount = 1L,
            localStatus = "pending"
        )
        cardLocalStore.deleteValue(cardEntity)
        cardLocalStore.saveBlockingSingle(updatedCard)
    }

    // Orphaned episodes are marked before the card store is cleared, because clearing first would
    // leave their cards unreachable here.
    override suspend fun prepare() {
        removeOrphanEpisodes()
        cardLocalStore.clearAll()
    }

    // Defaults to true. When both conditions hold, the second check overwrites the first. For
    // example, local 1 and server 3 returns only the init-uuid migration's answer. Local 3 and
    // server 3 returns true without asking either migration.
    override fun isRemoteMigrationNeeded(localVersion: Int, serverVersion: Int): Boolean {
        var migrationResult = true

        if (localVersion < 2) {
            migrationResult = addDocumentUuidMigration.isRemoteMigrationNeeded(localVersion, serverVersion)
        }

        if (localVersion < 3 && serverVersion == 3) {
            migrationResult = addInitUuidMigration.isRemoteMigrationNeeded(localVersion, serverVersion)
        }
        return migrationResult
    }

    // Uuids with no stored card are dropped, so the result can be shorter than the input.
    override fun mapEntities(uuids: List<String>): List<LibraryCardEntity> {
        return cardLocalStore.findByUuids(uuids).filterNotNull()
    }

    override fun getVersion(): Long {
        // The version reported is the current number of stored cards.
        return cardLocalStore.getTotalCount()
    }

    override fun needsLocalMigration(localVersion: Int, serverVersion: Int): Boolean {
        // The init-uuid migration is consulted only when the server version is exactly 3.
        return addDocumentUuidMigration.needsLocalMigration(localVersion, serverVersion) ||
                (serverVersion == 3 && addInitUuidMigration.needsLocalMigration(localVersion, serverVersion)
                )
    }

    // Ignores models that are not cards. The second migration runs only if the first succeeded,
    // because && short-circuits. For example, local 1 and server 3 with a failed first migration
    // returns false, and the second never runs.
    override fun migrateRemote(remoteModels: List<SyncableModel>, localVersion: Int, serverVersion: Int): Boolean {
        val remote = remoteModels.filterIsInstance<LibraryCardModel>()
        var migrationResult = true

        if (localVersion < 2) {
            migrationResult = addDocumentUuidMigration.migrateRemote(remote, localVersion, serverVersion)
        }

        if (localVersion < 3 && serverVersion == 3) {
            migrationResult = migrationResult && addInitUuidMigration.migrateRemote(remote, localVersion, serverVersion)
        }

        return migrationResult
    }

    // Deletes the cards first, then reports their books. The books are still found by the card
    // uuids, and each Book is built with the removed model's card data.
    override fun onMigrated(removed: List<SyncableModel>) {
        val models = removed.filterIsInstance<LibraryCardModel>()
        cardLocalStore.deleteCards(models.map { it.uuid })
        booksRemovedHandler.handleRemovedBooks(
            models
                .mapNotNull { bookLocalStore.getBookByUuid(it.uuid)?.let { book ->
                    book.toBook(LibraryCardMapper.modelToEntity(it))
                } }
        )
    }

    // Saves every remote book and preloads its large cover image. A null hasNewEpisodes counts as
    // no new episodes, so those cards are saved as received.
    override fun onRemoteSaved(saved: List<SyncableModel>) {
        val remote = saved.filterIsInstance<LibraryCardModel>()
        remote.forEach {
            bookLocalStore.saveBook(it.bookWithCard.toBookEntity())
            imageCacher.preload(it.bookWithCard.cover?.large)
            Logger.logDebug("SYNC_TAG") {
                "save remote progress (after sync): book ${it.bookWithCard.title}, progress ${it.progress}, cfi ${it.cfi}, changesCount ${it.changesCount}"
            }
        }

        val noNewItems = remote.filter { it.hasNewEpisodes != true }
            .map { LibraryCardMapper.modelToEntity(it) }

        cardLocalStore.saveListBlocking(noNewItems)

        val newEpisodes = remote
            .filter { it.hasNewEpisodes == true }
            .map {
                val entity = LibraryCardMapper.modelToEntity(it)
                // A card with new episodes but neither fragment nor cfi is saved unchanged.
                // Otherwise it is set back to "reading" with progress 0, an empty
                // currentEpisodeUuid and no cfi, and the position moves on by one while it is
                // below episodesCount. For example, position 3 of 5 becomes 4, while 5 of 5, or an
                // unknown count, keeps the current position.
                if (it.fragment == null && it.cfi == null) {
                    entity
                } else {
                    entity.copy(
                        state = "reading",
                        progress = 0,
                        currentEpisodeUuid = "",
                        cfi = null,
                        currentEpisodePosition = entity.currentEpisodePosition?.let { position ->
                            it.book?.episodesCount?.takeIf { count -> position < count }
                                ?.let { position + 1 }
                        } ?: entity.currentEpisodePosition
                    )
                }
            }

        cardLocalStore.saveListBlocking(newEpisodes)

        // fetching all episodes for all parents
        fetchEpisodesForBooks()
    }

    // Splits all stored cards into three disjoint groups. Any card in state "removed" goes to
    // deletion whatever its changesCount. Other cards with changesCount 0 are created on the
    // server, and all the rest are updated. The three groups start their server requests in this
    // order, but the responses are not ordered.
    override suspend fun onFinished() {
        val allCards = cardLocalStore.getAllUuids()
        // handle removed cards
        allCards
            .filter { it.state == "removed" }
            .let { removedCards ->
                deleteRemovedCards(removedCards)
            }
        // handle cards, which were not synced to server
        allCards
            .filter { it.changesCount == 0L && it.state != "removed" }
            .let(::addMissingCards)
        // handle updated cards
        allCards
            .filterNot { it.changesCount == 0L || it.state == "removed" }
            .let(::updateLibraryCards)
    }

    companion object {
        /**
         * Tag for every log line in this class except the progress traces, which use "SYNC_TAG".
         */
        private const val TAG = "LibraryCardSynchronizer"
    }
}
