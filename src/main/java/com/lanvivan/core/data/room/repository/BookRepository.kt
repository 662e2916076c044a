/*
 * Acts as the repository for books: it reads book archives and their encrypted metadata from local
 * files, and fetches books, metadata and lists from the remote store and a GraphQL client.
 * Library-state changes build LibraryCard values, map them to entities and write book and card
 * entities inside localStoreTransactionRunner transactions, so the writes of one change go through
 * together. Card updates pass the current changes count from cardLocalStore into
 * LibraryCardMapper, while new cards start at 0. getBook combines a local read with a remote load,
 * and the remote load writes back to the local store when the book is in the library. getBookList
 * dispatches on Params.kind to the local store, the remote store or the search, author and series
 * repositories.
 */
package com.lanvivan.core.data.room.repository

import c9.wrap
import com.lanvivan.common.RxUtils
import com.lanvivan.common.calculateSize
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.md5Hash
import com.lanvivan.common.sha256Hash
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.store.BookFilesStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.LibraryCardStoreLocal
import com.lanvivan.core.data.local.store.LorleVikFilesStore
import com.lanvivan.core.data.mapper.LibraryCardMapper
import com.lanvivan.core.data.mapper.RawBookMetaFactory
import com.lanvivan.core.data.mapper.bookToDomain
import com.lanvivan.core.data.mapper.toBook
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.toListResult
import com.lanvivan.core.data.mapper.toLocalEntity
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.remote.results.BookMetadataResult
import com.lanvivan.core.data.remote.store.BookRemoteStore
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.utils.AuthInfoManager
import com.lanvivan.core.data.utils.UnprocessableFileException
import com.lanvivan.core.data.utils.orThrow
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.BookMetadata
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import transaction.TransactionRunner
import o5.ApolloClientWrapper
import retrofit2.HttpException
import rf.GetSynthesisAvailabilityQuery
import rf.GetTextBookQuery
import t9.toCfiRange
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject

/**
 * Keeps two file stores: filesStore for book archives and lorleVikFilesStore for a per-book
 * directory. The removal methods clear both of them.
 */
class BookRepository @Inject constructor(
    private val gson: Gson,
    private val localStore: BookStoreLocal,
    private val remoteStore: BookRemoteStore,
    private val cardLocalStore: LibraryCardStoreLocal,
    private val searchRepository: SearchRepository,
    private val authorRepository: AuthorRepository,
    private val seriesRepository: SeriesRepository,
    private val featuresRepository: FeaturesRepository,
    private val filesStore: BookFilesStore,
    private val lorleVikFilesStore: LorleVikFilesStore,
    private val rawBookMetaFactory: RawBookMetaFactory,
    private val localStoreTransactionRunner: TransactionRunner,
    private val apolloClient: ApolloClientWrapper,
) {

    /**
     * Reads the whole remote document stream as UTF-8 text and emits it as one String; use closes
     * the reader once reading ends or fails.
     */
    fun getDocumentUrl(documentUuid: String, path: String): Single<String> =
        remoteStore.getDocument(documentUuid, path).wrap().map { it.bufferedReader().use { reader -> reader.readText() } }

    /**
     * Blocks the calling thread until the remote store emits the stream or fails. The stream is
     * returned open, so the caller must close it.
     */
    fun openDocumentStream(documentUuid: String, path: String): InputStream {
        return remoteStore.getDocument(documentUuid, path).toBlocking().value()
    }

    suspend fun getDocumentRemote(bookUuid: String, path: String): Any {
        return remoteStore.getDocumentSuspend(bookUuid, path)
    }

    /**
     * Names are stripped of their extension, and getBookSizeForSubset compares them with book
     * uuids. The directory listing runs only when the Single is subscribed, and it runs again on
     * each subscription.
     */
    fun getAllBookFileNames(): Single<List<String>> {
        return Single.fromCallable {
            filesStore.getAllBookFiles().map {
                it.nameWithoutExtension
            }
        }
    }

    /**
     * Resolves the local archive through filesStore and reads one entry from it by path. The work
     * runs synchronously on the caller's thread.
     */
    fun getFileInBook(bookUuid: String, path: String?): ByteArray {
        val file = getBookFile(bookUuid)
        val result = localStore.getFileInBook(file, path)

        return result
    }

    /**
     * Does the same read as getFileInBook, moved to Dispatchers.IO so that a caller on the main
     * dispatcher does not block on disk access.
     */
    suspend fun getFileInBookSuspend(bookUuid: String, path: String?): ByteArray {
        return withContext(Dispatchers.IO) {
            val file = getBookFile(bookUuid)
            localStore.getFileInBook(file, path)
        }
    }

    /**
     * getBookFile runs when this method is called, not when the Observable is subscribed.
     */
    fun getFilesInBook(bookUuid: String, fileNames: Set<String>): Observable<*> =
        localStore.getFilesInBook(getBookFile(bookUuid), fileNames)

    /**
     * Reads the meta_encrypted.json entry of the local archive, deserializes it with Gson into
     * BookMetadataResult, and lets rawBookMetaFactory turn that into BookMetadata. Any failure
     * along this chain propagates to the caller as an exception.
     */
    fun getBookMetadata(bookUuid: String): BookMetadata {
        return rawBookMetaFactory.parseMeta(
            getBookMetadataFromBytes(
                getFileInBook(bookUuid, "meta_encrypted.json")
            )
        )
    }

    /**
     * Maps every Exception from getBookMetadata to null, for example a missing archive or
     * malformed JSON. Errors such as OutOfMemoryError are not Exceptions and still propagate.
     */
    fun getBookMetadataOrNull(bookUuid: String): BookMetadata? {
        return try {
            getBookMetadata(bookUuid)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getBookMetadataSuspend(bookUuid: String): BookMetadata {
        return withContext(Dispatchers.IO) {
            getBookMetadata(bookUuid)
        }
    }

    /**
     * Remote counterpart of getBookMetadata. AuthInfoManager.secret is read at the moment each
     * response is mapped, not when the Single is built.
     */
    fun getBookMetadataRemote(bookUuid: String): Single<BookMetadata> {
        return remoteStore
            .getBookMetadata(bookUuid)
            .wrap()
            .map { rawBookMetaFactory.parseMetaWithSecret(it, AuthInfoManager.secret) }
    }

    /**
     * Decodes the bytes as UTF-8 and hands a JsonReader over them to Gson.
     */
    private fun getBookMetadataFromBytes(bytes: ByteArray): BookMetadataResult {
        val reader = ByteArrayInputStream(bytes).bufferedReader(Charsets.UTF_8)
        return gson.fromJson(JsonReader(reader), BookMetadataResult::class.java)
    }

    /**
     * Passes true for the create flag. removeFiles passes create = false for the same directory.
     */
    fun getLorleVikDirectory(bookUuid: String): File {
        return lorleVikFilesStore.getLorleVikDirectory(bookUuid, true)
    }

    fun getBookFile(bookUuid: String): File {
        return filesStore.getBookFile(bookUuid)
    }

    fun isBookDownloaded(bookUuid: String): Boolean {
        return filesStore.isBookDownloaded(bookUuid)
    }

    // ---- library state changes ----

    fun addBookToLibrary(book: Book, isHidden: Boolean, state: ICard.State, sessionUuid: String?): Single<Book> {
        // The check runs when the method is called, so an IllegalArgumentException is thrown
        // before any Single exists. The save itself runs only on subscription.
        require(!book.isInLibrary) { "Book already is in library" }

        Logger.i("BookRepositoryImpl", "addBookToLibrary(): bookUuid = ${book.uuid}, isHidden = $isHidden, state = $state")

        // The book entity and its new card are written inside one transaction, so the two writes
        // go through together.
        return Single.fromCallable {
            localStoreTransactionRunner.runInTransaction {
                saveBookToLibrary(book = book, isHidden = isHidden, state = state, sessionUuid = sessionUuid)
            }
        }.doOnSuccess { }
    }

    /**
     * Chooses one of three paths. A URL is sent to the server directly. A file is first offered by
     * its checksums and is uploaded in full only when that request yields no card. With neither,
     * IllegalArgumentException is thrown synchronously from this method rather than through the
     * Completable.
     */
    fun uploadBook(isHidden: Boolean, bookFile: File?, bookFileUrl: String?): Completable {
        // Hashing happens inside defer, so it runs and fails on subscription. A hashing error is
        // logged and replaced by UnprocessableFileException.
        fun upload(isHidden: Boolean, file: File): rx.Single<LibraryCardModel?> {
            return rx.Single.defer {
                val (md5, sha256) = try {
                    file.md5Hash() to file.sha256Hash()
                } catch (e: Throwable) {
                    Logger.e("BookRepositoryImpl", "uploadBook(): unable to generate checksum", e)
                    return@defer rx.Single.error<LibraryCardModel?>(UnprocessableFileException())
                }
                // The checksum request may return the card of a book the server already has.
                // Errors other than 422 reach the subscriber unchanged.
                remoteStore
                    .uploadBook(isHidden, md5 = md5, sha256 = sha256)
                    .onErrorResumeNext { e ->
                        // a 422 answer is treated like an unknown file
                        if ((e as? HttpException)?.code() == 422) {
                            rx.Single.just<LibraryCardModel?>(null)
                        } else {
                            rx.Single.error<LibraryCardModel?>(e)
                        }
                    }
            }
        }

        return when {
            // When both a URL and a file are given, the URL branch is taken and the file is
            // ignored.
            bookFileUrl != null -> {
                remoteStore
                    .uploadBook(isHidden, bookFileUrl)
                    .map { it.bookWithCard.toBook() }
            }
            bookFile != null -> {
                upload(isHidden, bookFile)
                    .flatMap { libraryCardModel ->
                        if (libraryCardModel == null) {
                            Logger.i("BookRepositoryImpl", "uploadBook(): 204 No Content -> upload file itself")
                            remoteStore
                                .uploadBook(isHidden, file = bookFile)
                                .map { it.bookWithCard.toBook() }
                        } else {
                            Logger.i("BookRepositoryImpl", "uploadBook(): book exists, add it to local store")
                            // The known book is saved locally card first, then book, without a
                            // transaction. Only completion reaches the caller, because
                            // toCompletable drops the mapped Book.
                            rx.Single.fromCallable {
                                cardLocalStore.saveBlocking(LibraryCardMapper.fromModel(libraryCardModel))
                                localStore.saveBlocking(libraryCardModel.bookWithCard.toLocalEntity())
                                libraryCardModel.bookWithCard.toBook()
                            }
                        }
                    }
            }
            else -> {
                throw IllegalArgumentException("Missing file or link")
            }
        }.toCompletable().wrap()
    }

    fun addSerialToLibrary(
        serial: Book,
        episodes: List<Book>,
        isHidden: Boolean,
        state: ICard.State,
        sessionUuid: String?,
        currentEpisode: Book?
    ): Single<List<Book>> {
        // Same call-time precondition as addBookToLibrary, applied to the serial rather than to
        // its episodes.
        require(!serial.isInLibrary) { "Serial already is in library" }

        Logger.i("BookRepositoryImpl", "addSerialToLibrary(): bookUuid = ${serial.uuid}, isHidden = $isHidden, state = $state")

        // saveSerialToLibrary writes all episode entities, the serial and their cards within this
        // single transaction.
        return Single.fromCallable {
            localStoreTransactionRunner.runInTransaction {
                saveSerialToLibrary(
                    serial = serial,
                    episodes = episodes,
                    isHidden = isHidden,
                    state = state,
                    sessionUuid = sessionUuid,
                    currentEpisode = currentEpisode
                )
            }
        }.doOnSuccess { }
    }

    /**
     * Picks the serial endpoint by book.isSerial. Both endpoints only signal completion.
     */
    fun syncBook(book: Book): Completable {
        return if (!book.isSerial) {
            remoteStore.syncBook(book.uuid).wrap()
        } else {
            remoteStore.syncSerial(book.uuid).wrap()
        }
    }

    /**
     * Deletion runs on subscription, one uuid at a time. The exists checks skip absent archives
     * and directories, and the Boolean result of deleteRecursively is ignored, so a partial delete
     * still completes.
     */
    fun removeFiles(bookUuids: List<String>): Completable {
        return Completable
            .fromAction {
                bookUuids.forEach { uuid ->
                    Logger.d("BookRepositoryImpl", "removeFiles(): uuid = $uuid")

                    getBookFile(uuid).takeIf(File::exists)?.deleteRecursively()
                    lorleVikFilesStore
                        .getLorleVikDirectory(uuid, create = false)
                        .takeIf(File::exists)
                        ?.deleteRecursively()
                }
            }
    }

    fun removeAllFiles(): Completable {
        return Completable
            .fromAction {
                Logger.d("BookRepositoryImpl", "removeAllFiles()")
                // Book archives are removed first, then the per-book data in lorleVikFilesStore.
                filesStore.removeAllFiles()
                lorleVikFilesStore.removeAllPageNumerations()
            }
    }

    /**
     * Sums the sizes of the local archives that belong to books in the subset, as reported by
     * calculateSize. Example: for TO_READ, only books whose cards are pending count, and the
     * archive uuid.ext is included when uuid is among them. The file listing is read again on each
     * emission of the local query.
     */
    fun getBookSizeForSubset(subset: Subset): Single<Int> {
        return localStore
            .getAllWithCards(getStatesForSubset(subset))
            .map { booksWithCards -> booksWithCards.map { it.book.uuid } }
            .map { myBooksUuids ->
                filesStore.getAllBookFiles()
                    .filter { file -> myBooksUuids.contains(file.nameWithoutExtension) }
                    .sumOf { file -> file.calculateSize() }
            }
    }

    /**
     * Filters the local query with the two type strings html and serial, and maps each
     * book-with-card row to a domain Book.
     */
    suspend fun getAllFinishedBooksAfterRequiredTime(requiredTime: Long): List<Book> {
        return localStore
            .getAllFinishedBooksAfterRequiredTime(requiredTime, listOf("html", "serial"))
            .map { bookToDomain(it.book, it.card) }
    }

    /**
     * The checks run inside fromCallable, so a null card or a negative progress becomes an error
     * of the Single instead of a thrown exception. Both cards are saved in one saveBlocking call,
     * episode first, each with its current changes count. The episode is emitted as passed in.
     */
    fun updateSerialEpisodeProgress(episode: Book, serial: Book): Single<Book> {
        return Single
            .fromCallable {
                val serialCard = serial.card
                val episodeCard = episode.card
                require(serialCard != null) { "book.card for serial cannot be null" }
                require(serialCard.progress >= 0) { "Book progress for serial should be positive!" }
                require(episodeCard != null) { "book.card for episode cannot be null" }
                require(episodeCard.progress >= 0) { "Book progress for episode should be positive!" }

                localStoreTransactionRunner.runInTransaction {
                    cardLocalStore.saveBlocking(
                        listOf(
                            LibraryCardMapper.toCardEntity(episodeCard, cardLocalStore.getChangesCount(episodeCard.uuid)),
                            LibraryCardMapper.toCardEntity(serialCard, cardLocalStore.getChangesCount(serialCard.uuid))
                        )
                    )
                    episode
                }
            }
    }

    /**
     * Builds a single new card and writes the book entity, tagged with sessionUuid, before the
     * card with changes count 0. The caller's transaction covers both writes. With null source,
     * bookId and progress, buildLibraryCard falls back to the book's existing card or to defaults.
     */
    private fun saveBookToLibrary(book: Book, isHidden: Boolean, state: ICard.State, sessionUuid: String?): Book {
        val bookEntities = mutableListOf<BookEntity>()
        val cardEntities = mutableListOf<LibraryCardEntity>()
        val libraryCard = buildLibraryCard(
            book = book,
            state = state,
            isHidden = isHidden,
            source = null,
            bookId = null,
            progress = null
        )
        val updatedBook = book.copy(card = libraryCard)
        Logger.i("BookRepositoryImpl", "addBookToLibrary(): saveBlocking new card: $libraryCard")

        bookEntities.add(updatedBook.toBookEntity().apply { this.sessionUuid = sessionUuid })
        localStore.saveBlocking(bookEntities)
        cardEntities.add(LibraryCardMapper.toCardEntity(libraryCard, 0L))
        cardLocalStore.saveBlocking(cardEntities)

        return updatedBook
    }

    /**
     * Episodes that can be added to the library get new cards, and the rest are stored as book
     * entities only. The serial's entity is appended last, and then all book entities go into one
     * saveBlocking call. When the serial can be added, all cards go into a second call. The
     * returned list holds the carded episodes followed by the serial.
     */
    private fun saveSerialToLibrary(
        serial: Book,
        episodes: List<Book>,
        isHidden: Boolean,
        state: ICard.State,
        sessionUuid: String?,
        currentEpisode: Book?,
    ): List<Book> {
        val bookEntities = mutableListOf<BookEntity>()
        val cardEntities = mutableListOf<LibraryCardEntity>()
        val savedBooks = mutableListOf<Book>()

        for (episode in episodes) {
            if (episode.canBeAddedToLibrary) {
                // only the current episode gets the requested state, the others become pending
                val episodeState = if (episode.uuid == currentEpisode?.uuid) state else ICard.State.PENDING
                val episodeCard = buildLibraryCard(book = episode, state = episodeState, isHidden = isHidden)
                val updatedEpisode = episode.copy(card = episodeCard)
                bookEntities.add(updatedEpisode.toBookEntity().apply { this.sessionUuid = sessionUuid })
                cardEntities.add(LibraryCardMapper.toCardEntity(episodeCard, 0L))
                savedBooks.add(updatedEpisode)
            } else {
                // An episode that cannot be added is still stored as a book, but it gets no card
                // and is left out of the returned list.
                bookEntities.add(episode.toBookEntity().apply { this.sessionUuid = sessionUuid })
            }
        }

        if (serial.canBeAddedToLibrary) {
            // The serial card takes its values from the current episode. For example, a current
            // episode that is reading at progress 40 gives progress 40, and also gives reading as
            // the state when the serial has no card yet. The episode's uuid and its episode number
            // are passed as source and bookId.
            val serialCard = buildLibraryCard(
                book = serial,
                state = currentEpisode?.card?.state ?: state,
                isHidden = isHidden,
                source = currentEpisode?.uuid,
                bookId = currentEpisode?.episodeInfo?.number,
                progress = currentEpisode?.card?.progress
            )
            val updatedSerial = serial.copy(card = serialCard)
            Logger.i("BookRepositoryImpl", "addBookToLibrary(): saveBlocking new card: $serialCard")

            bookEntities.add(updatedSerial.toBookEntity().apply { this.sessionUuid = sessionUuid })
            localStore.saveBlocking(bookEntities)
            cardEntities.add(LibraryCardMapper.toCardEntity(serialCard, 0L))
            cardLocalStore.saveBlocking(cardEntities)
            savedBooks.add(updatedSerial)
            return savedBooks
        }

        // Without a serial card, the serial is saved as a plain book entity in the same
        // saveBlocking call as the episode entities.
        Logger.i("BookRepositoryImpl", "save book in DB without library card")
        bookEntities.add(serial.toBookEntity().apply { this.sessionUuid = sessionUuid })
        localStore.saveBlocking(bookEntities)
        savedBooks.add(serial)
        return savedBooks
    }

    /**
     * Creates a card with a fresh random UUID. Each field prefers the explicit argument, then the
     * book's existing card, then a default. Example: progress null with book.card.progress 12
     * gives 12, and with no card it gives 0. For state, an existing card's value wins over the
     * argument. source falls back to book.card.message and bookId to book.card.fragmentId.
     */
    private fun buildLibraryCard(
        book: Book,
        state: ICard.State,
        isHidden: Boolean,
        source: String? = null,
        bookId: Int? = null,
        progress: Int? = null
    ): LibraryCard {
        // Integer division drops the milliseconds, for example 5123 becomes 5.
        val now = System.currentTimeMillis() / 1000 // seconds
        return LibraryCard(
            UUID.randomUUID().toString(),
            progress ?: book.card?.progress ?: 0,
            book.card?.state ?: state,
            isHidden,
            book.card?.createdAt ?: now,
            book.card?.updatedAt ?: now,
            0L,
            null,
            book.card?.bookUuid,
            book.card?.source,
            book.card?.sessionUuid,
            source ?: book.card?.message,
            bookId ?: book.card?.fragmentId,
            book.card?.premiumStatus ?: false,
            0L,
            null
        )
    }

    // ---- loading of a single book ----

    fun getBook(
        uuid: String,
        fromLocal: Boolean = false,
        fromRemote: Boolean = false
    ): Observable<Book> {
        // Setting both flags is rejected. With neither flag set, the local result is emitted first
        // and the remote result second, through RxUtils.concatMaybeWithSingle.
        require(!(fromLocal && fromRemote)) {
            "From which store book should be loaded?"
        }

        // concatMaybeWithSingle receives this local read as a Maybe, and the log line runs only
        // when a row is found.
        fun getLocalObservable() = localStore
            .getByIdWithCard(uuid)
            .map { bookToDomain(it.book, it.card) }
            .doOnSuccess {
                Logger.d("BookRepositoryImpl", "getBookObservable(): local result, uuid = $uuid")
            }

        // rxSingle runs the suspending remote load. The result is saved locally before it is
        // emitted, so a later local read already sees it.
        fun getRemoteObservable() = rxSingle {
            val book = loadRemoteBook(uuid)
            updateLocalFromRemote(book)
            book
        }

        return if (fromLocal) {
            getLocalObservable().toObservable()
        } else if (fromRemote) {
            getRemoteObservable().toObservable()
        } else {
            RxUtils.concatMaybeWithSingle(
                getLocalObservable(),
                getRemoteObservable()
            )
        }
    }

    private fun getLocalBook(bookUuid: String): Book? {
        // blockingGet blocks the caller and gives null when no row is stored.
        val bookWithCard = localStore.getByIdWithCard(bookUuid).blockingGet()
        return bookWithCard?.let { bookToDomain(it.book, it.card) }
    }

    /**
     * Uploaded books are returned as mapped, without any GraphQL request. Otherwise the
     * SYNC_PROGRESS toggle picks the query: when off, only synthesis availability is fetched; when
     * on, the text book query supplies both availability and remote progress. GraphQL failures are
     * logged and become false or null, so the book still loads.
     */
    private suspend fun loadRemoteBook(bookUuid: String): Book = coroutineScope {
        val book = remoteStore.getBookModelSuspend(bookUuid).toBook().orThrow()
        if (book.isUploaded) {
            return@coroutineScope book
        }
        if (!featuresRepository.isEnabled(FeaturesRepository.FeatureTogglesConfig.SYNC_PROGRESS)) {
            val synthesisAvailable = getSynthesisIsAvailable(bookUuid)
            book.copy(isSynthesisAvailable = synthesisAvailable)
        } else {
            val textBook = getGraphqlTextBook(bookUuid)
            book.copy(
                isSynthesisAvailable = textBook != null && textBook.synthesisAvailable,
                remoteProgress = textBook?.let { toRemoteProgress(it) }
            )
        }
    }

    /**
     * runCatching also catches the failure from dataAssertNoErrors when the response carries
     * errors, and the result after logging is null.
     */
    private suspend fun getGraphqlTextBook(bookUuid: String): GetTextBookQuery.TextBook? {
        return runCatching {
            apolloClient.query(GetTextBookQuery(bookUuid)).execute().dataAssertNoErrors.textBook
        }.onFailure {
            Logger.e("BookRepositoryImpl", "getGraphqlTextBook", it)
        }.getOrNull()
    }

    /**
     * Any failure, including a response with errors, is treated as synthesis unavailable.
     */
    private suspend fun getSynthesisIsAvailable(bookUuid: String): Boolean {
        return runCatching {
            apolloClient.query(GetSynthesisAvailabilityQuery(bookUuid)).execute().dataAssertNoErrors.textBook.synthesisAvailable
        }.onFailure {
            Logger.e("BookRepositoryImpl", "getSynthesisIsAvailable():", it)
        }.getOrDefault(false)
    }

    /**
     * percent stays null when the server sends no progress. The CFI part comes from getRemoteCfi.
     */
    private fun toRemoteProgress(textBook: GetTextBookQuery.TextBook): Book.RemoteProgress {
        return Book.RemoteProgress(textBook.progress?.percent, getRemoteCfi(textBook))
    }

    /**
     * Every step is null-safe, so a missing reading position, location or range yields null.
     * Otherwise the result is the start of the range converted by toCfiRange, rendered as text.
     */
    private fun getRemoteCfi(textBook: GetTextBookQuery.TextBook): String? {
        return textBook.userData.readingPosition?.cfiLocation?.range?.toCfiRange()?.start?.toString()
    }

    /**
     * Only books already in the library are written back, so loading a book that is not in the
     * library leaves the local database unchanged.
     */
    private suspend fun updateLocalFromRemote(book: Book) {
        if (!book.isInLibrary) {
            return
        }
        localStore.saveSuspend(book.toBookEntity())
        Logger.i("BookRepositoryImpl", "updateLocalFromRemote(): updated local from remote")
    }

    /**
     * Maps each emission of the local book-with-card flow to a domain Book. A missing row is
     * emitted as null.
     */
    fun observeBook(bookUuid: String): Flow<Book?> {
        return localStore.observeBookWithCard(bookUuid).map { bookWithCard ->
            bookWithCard?.let { bookToDomain(it.book, it.card) }
        }
    }

    /**
     * Each emitted card entity, which may be null, is converted by
     * LibraryCardMapper.toLibraryCard.
     */
    fun observeCard(bookUuid: String): Flow<LibraryCard?> {
        return cardLocalStore.observeCardByBookId(bookUuid).map { LibraryCardMapper.toLibraryCard(it) }
    }

    // ---- library state changes ----

    fun changeLibraryCardState(
        book: Book,
        isHidden: Boolean,
        state: ICard.State
    ): Single<Book> {
        // Checked when the method is called. The transaction then saves a copy of the existing
        // card with the new state and visibility, keeping its uuid and passing its current changes
        // count.
        requireNotNull(book.card) { "book.card cannot be null" }

        Logger.i("BookRepositoryImpl", "changeLibraryCardState(): bookUuid = ${book.uuid}, state = $state, isHidden = $isHidden")

        return Single
            .fromCallable {
                localStoreTransactionRunner.runInTransaction {
                    val card = book.card!!.copy(state = state, isHidden = isHidden)
                    cardLocalStore.saveBlocking(
                        listOf(LibraryCardMapper.toCardEntity(card, cardLocalStore.getChangesCount(card.uuid)))
                    )
                    book.copy(card = card)
                }
            }
            .doOnSuccess { }
    }

    /**
     * Both cards are changed in one transaction, episode first and serial second, each in its own
     * saveBlocking call. Both share the same isHidden, and the returned list keeps the
     * episode-then-serial order.
     */
    fun changeEpisodeAndSerialStates(
        episode: Book,
        serial: Book,
        isHidden: Boolean,
        episodeState: ICard.State,
        serialState: ICard.State
    ): Single<List<Book>> {
        require(episode.card != null) { "book.card for episode cannot be null" }
        require(serial.card != null) { "book.card for serial cannot be null" }

        Logger.i(
            "BookRepositoryImpl",
            "changeLibraryCardState() for episode: bookUuid = ${episode.uuid}, state = $episodeState, isHidden = $isHidden"
        )
        Logger.i(
            "BookRepositoryImpl",
            "changeLibraryCardState() for serial: bookUuid = ${serial.uuid}, state = $serialState, isHidden = $isHidden"
        )

        return Single
            .fromCallable {
                localStoreTransactionRunner.runInTransaction {
                    listOf(episode to episodeState, serial to serialState)
                        .map { (book, state) ->
                            val card = book.card!!.copy(state = state, isHidden = isHidden)
                            cardLocalStore.saveBlocking(
                                listOf(LibraryCardMapper.toCardEntity(card, cardLocalStore.getChangesCount(card.uuid)))
                            )
                            book.copy(card = card)
                        }
                }
            }
            .doOnSuccess { }
    }

    /**
     * The serial gets the new state and visibility. Episodes inherit only the visibility and keep
     * their states, and episodes without a card are skipped. All cards go into one saveBlocking
     * call, each with its current changes count.
     */
    fun changeSerialState(serial: Book, episodes: List<Book>, state: ICard.State, isHidden: Boolean): Single<Book> {
        require(serial.card != null) { "book.card for serial cannot be null" }

        return Single
            .fromCallable {
                localStoreTransactionRunner.runInTransaction {
                    val serialCard = serial.card!!.copy(state = state, isHidden = isHidden)
                    val cardEntities = mutableListOf(
                        LibraryCardMapper.toCardEntity(serialCard, cardLocalStore.getChangesCount(serialCard.uuid))
                    )
                    episodes.forEach { episode ->
                        val episodeCard = episode.card ?: return@forEach
                        cardEntities.add(
                            LibraryCardMapper.toCardEntity(
                                episodeCard.copy(isHidden = isHidden),
                                cardLocalStore.getChangesCount(episodeCard.uuid)
                            )
                        )
                    }
                    cardLocalStore.saveBlocking(cardEntities)
                    serial.copy(card = serialCard)
                }
            }
            .doOnSuccess { }
    }

    /**
     * Saves the card exactly as it is carried by the Book, so the caller has to set the new
     * progress on book.card first. Validation failures surface as errors of the Single.
     */
    fun updateBookProgress(book: Book): Single<Book> {
        return Single
            .fromCallable {
                val card = book.card
                require(card != null) { "book.card cannot be null" }
                require(card.progress >= 0) { "Book progress should be positive!" }

                localStoreTransactionRunner.runInTransaction {
                    cardLocalStore.saveBlocking(
                        listOf(LibraryCardMapper.toCardEntity(card, cardLocalStore.getChangesCount(card.uuid)))
                    )
                    book
                }
            }
    }

    /**
     * Completes at once when the book has no card or when the store returns null. Otherwise the
     * store's Completable does the work.
     */
    fun saveWatchStatus(book: Book): Completable {
        return cardLocalStore
            .saveWatchStatusForBook(book.card?.uuid ?: return Completable.complete())
            ?: Completable.complete()
    }

    /**
     * Removal changes state rather than deleting: markBookRemoved stores the card with state
     * removed inside a transaction. The check runs on subscription, so a null card becomes an
     * error of the Single.
     */
    fun removeBookFromLibrary2(book: Book): Single<Book> {
        return Single
            .fromCallable {
                require(book.card != null) { "book.card cannot be null" }
                Logger.i("BookRepositoryImpl", "removeBookFromLibrary(): bookUuid = ${book.uuid}")

                localStoreTransactionRunner.runInTransaction {
                    markBookRemoved(book, emptyList())
                }
            }
            .doOnSuccess { }
    }

    /**
     * Prefers the card currently stored locally over the one on the Book, so the removed entity is
     * built from the latest stored values. book.card is the fallback when no row or card exists.
     * Entities passed in are saved in the same call, ahead of the removed card. The returned Book
     * carries no card.
     */
    private fun markBookRemoved(book: Book, changeEntities: List<LibraryCardEntity>): Book {
        val bookWithCard = localStore.getByIdWithCard(book.uuid).blockingGet()
        val card = LibraryCardMapper.toLibraryCard(bookWithCard?.card) ?: book.card!!

        Logger.i("BookRepositoryImpl", "removeBookFromLibrary(): set REMOVED state locally")

        val removedCardEntity = LibraryCardMapper.toCardEntity(
            card,
            cardLocalStore.getChangesCount(card.uuid),
            state = "removed"
        )
        val allEntities = changeEntities.toMutableList()
        allEntities.add(removedCardEntity)
        cardLocalStore.saveBlocking(allEntities)
        return book.copy(card = null)
    }

    // ---- loading of lists ----

    fun getBookList(params: Params, year: Int, offset: Int) = when (params.kind) {
        // Reads the user's local library filtered by the card states of the subset. The year and
        // offset arguments are not used in this branch.
        ListKind.MY -> {
            requireNotNull(params.subset) { "Missing subset for kind ${params.kind}" }
            localStore
                .getAllWithCards(getStatesForSubset(params.subset))
                .map { it.toListResult() }
        }

        // Both kinds load from params.url with the year and offset arguments.
        ListKind.RECOMMENDATIONS,
        ListKind.SECTION -> {
            require(!params.url.isNullOrEmpty()) { "Missing url for kind ${params.kind}" }
            remoteStore
                .getBooks(params.url, year, offset)
                .wrap()
                .map { it.toListResult(offset) }
        }

        ListKind.SEARCH -> {
            require(!params.query.isNullOrEmpty()) { "Missing query for kind ${params.kind}" }

            searchRepository.searchBooks(params.query, year, offset)
        }

        ListKind.USER -> {
            // Both a subset and a login are required.
            require(params.subset != null && !params.login.isNullOrEmpty()) { "Missing subset or login for kind ${params.kind}" }
            remoteStore
                .getUserBooks(params.login, params.subset, year, offset)
                .wrap()
                .map { it.toListResult(offset) }
        }

        ListKind.USER_CHALLENGE -> {
            // Two years are passed: params.year, which must be non-zero, and the year argument.
            require(!params.login.isNullOrEmpty() && params.year != 0) { "Missing login or year for kind ${params.kind}" }
            remoteStore
                .getUserChallengeBooks(params.login, params.year, year, offset)
                .wrap()
                .map { it.toListResult(offset) }
        }

        ListKind.BOOKSHELF -> {
            require(!params.bookshelfUuid.isNullOrEmpty()) { "Missing bookshelfUuid for kind ${params.kind}" }
            // Only the bookshelf uuid is sent to the server. offset is used only when mapping the
            // result.
            remoteStore
                .getBookshelfBooks(params.bookshelfUuid)
                .wrap()
                .map { it.toListResult(offset) }
        }

        ListKind.RELATED_FOR_BOOK -> {
            require(!params.bookUuid.isNullOrEmpty()) { "Missing bookUuid for kind ${params.kind}" }
            remoteStore
                .getRelatedForBook(params.bookUuid, year, offset)
                .wrap()
                .map { it.toListResult(offset) }
        }

        ListKind.RELATED_FOR_COMICBOOK -> {
            require(!params.comicbookUuid.isNullOrEmpty()) { "Missing comicbookUuid for kind ${params.kind}" }
            remoteStore
                .getRelatedForComicbook(params.comicbookUuid, year, offset)
                .wrap()
                .map { it.toListResult(offset) }
        }

        ListKind.PUBLISHER -> {
            // The publisher list is keyed by params.bookUuid.
            require(!params.bookUuid.isNullOrEmpty()) { "Missing bookUuid for kind ${params.kind}" }
            remoteStore
                .getPublisherBooks(params.bookUuid, year, offset)
                .map { it.toListResult(offset) }
        }

        ListKind.AUTHOR -> {
            require(!params.authorUuid.isNullOrEmpty() && params.role != null) { "Missing authorUuid or role for kind ${params.kind}" }
            // Passes year but no offset to authorRepository.
            authorRepository.getAuthorBooks(params.authorUuid, params.role, year)
        }

        ListKind.TOPIC -> {
            require(!params.topicUuid.isNullOrEmpty()) { "Missing topicUuid for kind ${params.kind}" }
            remoteStore
                .getTopicBooks(params.topicUuid, year, offset)
                .wrap()
                .map { it.toListResult(offset) }
        }

        ListKind.IN_SERIES -> {
            require(!params.seriesUuid.isNullOrEmpty()) { "Missing seriesUuid or role for kind ${params.kind}" }
            // Passes the fixed values 0 and null to getSeriesBooks along with year and offset.
            seriesRepository
                .getSeriesBooks(params.seriesUuid, 0, null, year, offset)
                .map { it.toListResult(offset) }
        }
    }

    companion object {
        /**
         * Maps a subset to the card state strings stored locally. ADDED combines reading and
         * pending, and ALL adds finished. For example, ADDED yields [reading, pending]. No subset
         * includes removed, the state that markBookRemoved writes.
         */
        fun getStatesForSubset(subset: Subset): List<String> {
            return when (subset) {
                Subset.NOW_READING -> listOf("reading")
                Subset.TO_READ -> listOf("pending")
                Subset.ADDED -> listOf("reading", "pending")
                Subset.FINISHED -> listOf("finished")
                Subset.ALL -> listOf("reading", "pending", "finished")
            }
        }
    }

    /**
     * Selects the data source in getBookList. Each kind needs its own Params fields.
     */
    enum class ListKind {
        MY,
        RECOMMENDATIONS,
        SECTION,
        SEARCH,
        USER,
        USER_CHALLENGE,
        BOOKSHELF,
        RELATED_FOR_BOOK,
        RELATED_FOR_COMICBOOK,
        PUBLISHER,
        AUTHOR,
        TOPIC,
        IN_SERIES
    }

    /**
     * Carries the inputs for one getBookList call. Missing fields for the chosen kind fail with
     * IllegalArgumentException when getBookList is called. The year field is used only by
     * USER_CHALLENGE, while the other kinds take getBookList's year argument.
     */
    data class Params(
        val kind: ListKind,
        val year: Int = 0,
        val login: String? = null,
        val subset: Subset? = null,
        val url: String? = null,
        val lang: String? = null,
        val query: String? = null,
        val bookUuid: String? = null,
        val comicbookUuid: String? = null,
        val bookshelfUuid: String? = null,
        val authorUuid: String? = null,
        val role: AuthorWorks.Role? = null,
        val topicUuid: String? = null,
        val seriesUuid: String? = null,
        val positionInSeries: Int = 0
    ) : Serializable

    /**
     * Library subsets that getStatesForSubset turns into card states.
     */
    enum class Subset {
        NOW_READING,
        TO_READ,
        ADDED,
        FINISHED,
        ALL
    }
}
