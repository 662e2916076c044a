/*
 * Serves book lists, per-book state and book files to the app, combining a remote store, GraphQL
 * page sources, a local Room-backed store and on-disk file stores. List requests enter through
 * getBookList, which checks the Params fields its ListKind needs. It then either calls a REST
 * fetch and maps the models into a PagedList, or, when the GraphQL flag is on, calls a
 * cursor-based source whose cursors are kept per page in instance-level CursorStores. Library
 * changes (add, remove, state change, progress) are built as new or merged LibraryCard values and
 * written in blocking calls, mostly inside localStoreTransactionRunner transactions. The public
 * Single variants of the add, remove and state-change calls call LibraryChanges.notifyChanged only
 * after a successful write; the two progress savers do not notify. File helpers resolve a per-book
 * directory through BookFileStore and read, size or delete its contents.
 */
package com.lanvivan.core.data.room.repository.book.text

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.utils.logFiltered
import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.store.BookFileStore
import com.lanvivan.core.data.local.store.BookPageStorage
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.LibraryCardStore
import com.lanvivan.core.data.mapper.BookMetadataParser
import com.lanvivan.core.data.mapper.toBook
import com.lanvivan.core.data.mapper.toBookDetailsEntity
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.EpisodeMapper
import com.lanvivan.core.data.mapper.LibraryCardMapper
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.remote.results.BookMetadataResult
import com.lanvivan.core.data.remote.store.BookRemoteStore
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.room.repository.author.AuthorRepository
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import com.lanvivan.core.model.ResourceType
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.graphql.schema.type.UserLibraryState
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.lanvivan.core.data.utils.AuthInfoManager
import com.lanvivan.core.data.utils.UnprocessableFileException
import interop.toV2Completable
import interop.toV2Single
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.util.Scanner
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import app.library.data.LibraryPageLoader
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.SeriesIssue
import app.book.model.isPurchased
import app.book.model.canBeAddedToLibrary
import com.lanvivan.core.model.BookType
import com.lanvivan.graphql.schema.type.UserLibraryContentFilter
import com.lanvivan.core.model.Comicbook
import app.book.model.RawBookMetadata
import app.book.model.SeriesPart
import app.book.content.BookContentRepository
import sync.progress2.CursorStore
import quote.dao.BookComposite
import sync.progress2.PagedList
import paging.toPagedList
import retrofit2.HttpException
import app.sync6.UuidMapping
import app.sync.Clock
import transaction.TransactionRunner
import util.LibraryChanges
import app.util6.md5Hex
import app.util6.sha1Hex
import app.util6.sizeInKilobytes
import util.unreachable

/**
 * Stateful repository: the three cursor stores below live as long as this instance, so GraphQL
 * paging for a given argument set only continues across calls made on the same object.
 */
class BookRepository @Inject constructor(
    private val gson: Gson,
    private val localStore: BookStoreLocal,
    private val remoteStore: BookRemoteStore,
    private val cardLocalStore: LibraryCardStore,
    private val authorRepository: AuthorRepository,
    private val seriesRepository: SeriesRepository,
    private val filesStore: BookFileStore,
    private val lorleVikFilesStore: BookPageStorage,
    private val uuidMapping: UuidMapping,
    private val rawBookMetaFactory: BookMetadataParser,
    private val localStoreTransactionRunner: TransactionRunner,
    private val bookCompositeMapper: EpisodeMapper,
    private val bookProvider: TextBookSource,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val graphqlUserLibrarySource: LibraryPageLoader,
    private val relationsRepository: BookContentRepository,
    private val timeProvider: Clock,
) {
    /**
     * Paging cursors for the user-library GraphQL list, keyed by page plus the (login, subset,
     * pageSize) argument list.
     */
    private val userLibraryCursors = CursorStore()
    /**
     * Paging cursors for related-book GraphQL lists, keyed by page plus (bookUuid, isSerial,
     * pageSize); kept apart from the comic store so the two lists never share cursors.
     */
    private val bookRelationsCursors = CursorStore()
    /**
     * Paging cursors for related-comicbook GraphQL lists, keyed by page plus (comicBookUuid,
     * pageSize).
     */
    private val comicbookRelationsCursors = CursorStore()

    /**
     * Checks only the file store, not the database, so a book with a card but no downloaded file
     * reports false.
     */
    fun hasBook(bookUuid: String): Boolean = filesStore.hasBookFile(bookUuid)

    /**
     * The File returned by getBookFile is the directory argument used by the stream and file
     * readers further down.
     */
    fun getBookDirectory(bookUuid: String): File = filesStore.getBookFile(bookUuid)

    /**
     * Passes true to getBookDirectory; removeFiles2 passes false for the same uuid.
     */
    fun getLorleVikFile(bookUuid: String): File = lorleVikFilesStore.getBookDirectory(bookUuid, true)

    /**
     * Runs the file listing lazily on subscription, not when the Single is created.
     */
    fun getDownloadedBookUuids(): Single<List<String>> = Single.fromCallable {
        // The uuid is taken to be the file name minus its extension, e.g. a file "u1.bin" yields
        // "u1".
        filesStore.getBookFiles().map { it.nameWithoutExtension }
    }

    /**
     * Each branch checks its required Params fields with require, which throws
     * IllegalArgumentException at call time instead of emitting an error through the returned
     * Single.
     */
    fun getBookList(params: Params, page: Int, pageSize: Int): Single<PagedList<Book>> {
        return when (params.kind) {
            // RECOMMENDATIONS and SECTION share one path: both page through a server-supplied url.
            ListKind.RECOMMENDATIONS, ListKind.SECTION -> {
                // isNullOrEmpty smart-casts url to String for the call below; an empty string
                // fails just like null.
                require(!params.url.isNullOrEmpty()) { "Missing url for kind ${params.kind}" }
                remoteStore.fetchBooksByUrl(params.url, page, pageSize)
                    .toV2Single()
                    .map { it.mapBookModelsSection(pageSize) }
            }

            // Both login and subset must be present; the GraphQL or REST route is chosen on every
            // call, so the flag can change between pages.
            ListKind.USER -> {
                require(params.subset != null && !params.login.isNullOrEmpty()) {
                    "Missing subset or login for kind ${params.kind}"
                }
                // The GraphQL route pages by stored cursors, while the REST route pages by page
                // number.
                if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
                    userLibraryGraphql(params.login, params.subset, page, pageSize)
                } else {
                    userLibraryRest(params.login, params.subset, page, pageSize)
                }
            }

            // year defaults to 0 in Params, so 0 counts as missing here.
            ListKind.USER_CHALLENGE -> {
                require(!params.login.isNullOrEmpty() && params.year != 0) { "Missing login or year for kind ${params.kind}" }
                remoteStore.fetchUserBooks(params.login, params.year, page, pageSize)
                    .toV2Single()
                    .map { it.mapBookModelsUserChallenge(pageSize) }
            }

            // Only the shelf uuid is sent, with no page or pageSize. hasNext is still computed by
            // comparing the returned count with pageSize.
            ListKind.BOOKSHELF -> {
                require(!params.bookshelfUuid.isNullOrEmpty()) { "Missing bookshelfUuid for kind ${params.kind}" }
                remoteStore.fetchBookshelfBooks(params.bookshelfUuid)
                    .toV2Single()
                    .map { it.mapBookModelsBookshelf(pageSize) }
            }

            // isSerial is used only by the GraphQL route, where it picks TEXTSERIAL over TEXTBOOK.
            ListKind.RELATED_FOR_BOOK -> {
                require(!params.bookUuid.isNullOrEmpty()) { "Missing bookUuid for kind ${params.kind}" }
                if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
                    relatedForBookGraphql(params.bookUuid, params.isSerial, page, pageSize)
                } else {
                    relatedForBookRest(params.bookUuid, page, pageSize)
                }
            }

            ListKind.RELATED_FOR_COMICBOOK -> {
                require(!params.comicbookUuid.isNullOrEmpty()) { "Missing comicbookUuid for kind ${params.kind}" }
                if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
                    comicRelatedGraphql(params.comicbookUuid, page, pageSize)
                } else {
                    comicRelatedRest(params.comicbookUuid, page, pageSize)
                }
            }

            // pageSize is not forwarded to the author repository. Its PagedList result is cast
            // unchecked to PagedList<Book>, so the elements are assumed to already be Book values.
            ListKind.AUTHOR -> {
                require(!params.authorUuid.isNullOrEmpty() && params.role != null) {
                    "Missing authorUuid or role for kind ${params.kind}"
                }
                @Suppress("UNCHECKED_CAST")
                authorRepository.getAuthorBooks(params.authorUuid, params.role, page).map { it as PagedList<Book> }
            }

            // Fetches by topic uuid and reuses the common model-to-book mapping.
            ListKind.TOPIC -> {
                require(!params.topicUuid.isNullOrEmpty()) { "Missing topicUuid for kind ${params.kind}" }
                remoteStore.fetchBooksByUuid(params.topicUuid, page, pageSize)
                    .toV2Single()
                    .map { it.mapBookModelsTopic(pageSize) }
            }

            // Calls getSeriesItems with fixed 0 and null arguments before page and pageSize.
            // Series parts are then converted per resource type in mapSeriesPage.
            ListKind.IN_SERIES -> {
                require(!params.seriesUuid.isNullOrEmpty()) { "Missing seriesUuid or role for kind ${params.kind}" }
                seriesRepository.getSeriesItems(params.seriesUuid, 0, null, page, pageSize)
                    .map { it.mapSeriesPage(pageSize) }
            }
        }
    }

    /**
     * The subset-to-state mapping runs before rxSingle, so Subset.TO_READ throws
     * IllegalStateException synchronously from this call, not as a Single error.
     */
    private fun userLibraryGraphql(
        login: String,
        subset: Subset,
        page: Int,
        pageSize: Int,
    ): Single<PagedList<Book>> {
        val state = when (subset) {
            Subset.NOW_READING -> UserLibraryState.OPENED
            Subset.TO_READ -> throw IllegalStateException("Subset.TO_READ is not supported for user library")
            Subset.ADDED -> UserLibraryState.ADDED
            Subset.FINISHED -> UserLibraryState.FINISHED
            Subset.ALL -> UserLibraryState.ALL
        }
        // Page flow: read the cursor stored for this page, fetch with it, store the returned
        // cursor under the same page and arguments, then emit. The argument list must be built the
        // same way for both store calls.
        return rxSingle {
            val arguments = listOf(login, subset, pageSize)
            val cursor = userLibraryCursors.getCursor(page, arguments)
            val result = graphqlUserLibrarySource.fetchLibraryPage(login, cursor, UserLibraryContentFilter.TEXTBOOK, state, pageSize)
            userLibraryCursors.putCursor(page, result.cursor, arguments)
            // The explicit type arguments keep only Book2 resources; any other resource type in
            // the page is dropped. hasNext comes from the server cursor, not from the item count.
            result.mapNotNull<Book, Book> { it as? Book2 }.toPagedList(result.cursor.hasNext)
        }
    }

    /**
     * REST fallback, paged by page number; the response models go through mapBookModelsUser.
     */
    private fun userLibraryRest(
        login: String,
        subset: Subset,
        page: Int,
        pageSize: Int,
    ): Single<PagedList<Book>> =
        remoteStore.fetchUserBooksBySubset(login, subset, page, pageSize)
            .toV2Single()
            .map { it.mapBookModelsUser(pageSize) }

    /**
     * Same cursor cycle as userLibraryGraphql, using bookRelationsCursors. isSerial is part of the
     * key, so serial and non-serial lists for one uuid keep separate cursors.
     */
    private fun relatedForBookGraphql(
        bookUuid: String,
        isSerial: Boolean,
        page: Int,
        pageSize: Int,
    ): Single<PagedList<Book>> = rxSingle {
        val arguments = listOf(bookUuid, isSerial, pageSize)
        val cursor = bookRelationsCursors.getCursor(page, arguments)
        val bookType = if (isSerial) BookType.TEXTSERIAL else BookType.TEXTBOOK
        val result = relationsRepository.fetchBookResources(bookUuid, bookType, cursor, pageSize)
        bookRelationsCursors.putCursor(page, result.cursor, arguments)
        result.mapNotNull<Book, Book> { it as? Book2 }.toPagedList(result.cursor.hasNext)
    }

    /**
     * REST fallback that ignores isSerial and fetches related items for the uuid by page number.
     */
    private fun relatedForBookRest(
        bookUuid: String,
        page: Int,
        pageSize: Int,
    ): Single<PagedList<Book>> =
        remoteStore.fetchBookItems(bookUuid, page, pageSize)
            .toV2Single()
            .map { it.mapBookModelsRelated(pageSize) }

    /**
     * Comic variant of the cursor cycle, always requesting BookType.COMICBOOK with its own cursor
     * store.
     */
    private fun comicRelatedGraphql(
        comicBookUuid: String,
        page: Int,
        pageSize: Int,
    ): Single<PagedList<Book>> = rxSingle {
        val arguments = listOf(comicBookUuid, pageSize)
        val cursor = comicbookRelationsCursors.getCursor(page, arguments)
        val result = relationsRepository.fetchBookResources(comicBookUuid, BookType.COMICBOOK, cursor, pageSize)
        comicbookRelationsCursors.putCursor(page, result.cursor, arguments)
        result.mapNotNull<Book, Book> { it as? Book2 }.toPagedList(result.cursor.hasNext)
    }

    /**
     * REST fallback for comic relations; the parameter named bookUuid carries the comicbook uuid
     * passed from getBookList.
     */
    private fun comicRelatedRest(
        bookUuid: String,
        page: Int,
        pageSize: Int,
    ): Single<PagedList<Book>> =
        remoteStore.fetchComicbookItems(bookUuid, page, pageSize)
            .toV2Single()
            .map { it.mapBookModelsComic(pageSize) }

    /**
     * Inside these extension bodies size is the receiver's size before mapping. For example, with
     * pageSize 20, a response of 20 models of which 2 fail to map gives 18 books and hasNext true;
     * a response of 12 gives hasNext false.
     */
    private fun List<BookModel>.mapBookModelsSection(pageSize: Int): PagedList<Book> =
        this.mapNotNullSafely { ModelMapper.toBook(it) }
            .logFiltered(size)
            .toPagedList(pageSize == size)

    /**
     * Same mapping as the section list: per-item failures are dropped by mapNotNullSafely and the
     * count is handed to logFiltered.
     */
    private fun List<BookModel>.mapBookModelsTopic(pageSize: Int): PagedList<Book> =
        this.mapNotNullSafely { ModelMapper.toBook(it) }
            .logFiltered(size)
            .toPagedList(pageSize == size)

    /**
     * Same mapping; because the bookshelf call ignores paging, hasNext here only reflects whether
     * the shelf size equals pageSize.
     */
    private fun List<BookModel>.mapBookModelsBookshelf(pageSize: Int): PagedList<Book> =
        this.mapNotNullSafely { ModelMapper.toBook(it) }
            .logFiltered(size)
            .toPagedList(pageSize == size)

    /**
     * Same mapping and hasNext rule for challenge pages.
     */
    private fun List<BookModel>.mapBookModelsUserChallenge(pageSize: Int): PagedList<Book> {
        return this.mapNotNullSafely { ModelMapper.toBook(it) }
            .logFiltered(size)
            .toPagedList(pageSize == size)
    }

    /**
     * Same mapping and hasNext rule for REST user-library pages.
     */
    private fun List<BookModel>.mapBookModelsUser(pageSize: Int): PagedList<Book> {
        return this.mapNotNullSafely { ModelMapper.toBook(it) }
            .logFiltered(size)
            .toPagedList(pageSize == size)
    }

    /**
     * Same mapping and hasNext rule for REST related-book pages.
     */
    private fun List<BookModel>.mapBookModelsRelated(pageSize: Int): PagedList<Book> {
        return this.mapNotNullSafely { ModelMapper.toBook(it) }
            .logFiltered(size)
            .toPagedList(pageSize == size)
    }

    /**
     * Same mapping and hasNext rule for REST related-comicbook pages.
     */
    private fun List<BookModel>.mapBookModelsComic(pageSize: Int): PagedList<Book> {
        return this.mapNotNullSafely { ModelMapper.toBook(it) }
            .logFiltered(size)
            .toPagedList(pageSize == size)
    }

    /**
     * Turns series parts into books. hasNext compares the original page size with pageSize before
     * any items are dropped.
     */
    private fun PagedList<SeriesPart>.mapSeriesPage(pageSize: Int): PagedList<Book> =
        this.mapNotNullSafely { item ->
            val book = item.resource
            // The hard casts throw ClassCastException if a part's resource does not match its
            // declared type. mapNotNullSafely then decides what happens to that item, and the
            // trailing as? Book turns any non-Book result into null.
            when (item.resourceType) {
                ResourceType.AUDIOBOOK -> book as Audiobook
                // Text books get their series list replaced with a single SeriesIssue carrying
                // this part's positionLabel, so any series data already on the book is discarded.
                ResourceType.BOOK ->
                    (book as Book2).copy(series = listOf(SeriesIssue(positionLabel = item.positionLabel)))
                ResourceType.COMICBOOK -> book as Comicbook
                else -> unreachable()
            } as? Book
        }
            .logFiltered(size)
            .toPagedList(size == pageSize)

    /**
     * Both flags false means the provider decides the source; both true is rejected here before
     * the provider is reached.
     */
    fun observeBook(uuid: String, fromLocal: Boolean = false, fromRemote: Boolean = false): Observable<Book> {
        require(!(fromLocal && fromRemote)) { "From which store book should be loaded?" }
        @Suppress("UNCHECKED_CAST")
        return bookProvider.observeBook(uuid, fromLocal, fromRemote) as Observable<Book>
    }

    /**
     * Emits null while the store has no row for the uuid; otherwise the row is cast to
     * BookComposite and mapped to an episode summary.
     */
    fun observeLocalBook(bookUuid: String): Flow<Book?> =
        localStore.observeItem(bookUuid).map { (it as BookComposite?)?.let(bookCompositeMapper::mapToEpisodeSummary) }

    /**
     * Re-maps the card entity on every emission from the card store; the result type allows null.
     */
    fun observeLibraryCard(bookUuid: String): Flow<LibraryCard?> =
        cardLocalStore.observeBook(bookUuid).map { LibraryCardMapper.entityToCard(it) }

    /**
     * Checks run in order, so an HTML book is fetched as a plain book even if it is also flagged
     * as a serial. A serial episode without extraInfo falls back to a plain lookup by its own
     * uuid.
     */
    private fun resolveBook(book: Book2): Book2? = when {
        book.isHtml -> bookProvider.getBook(book.uuid)
        book.isSerial -> bookProvider.getBookChapters(book.uuid)
        book.isSerialEpisode -> book.extraInfo?.let { bookProvider.getBookPage(it.parentUuid, book.uuid) }
            ?: bookProvider.getBook(book.uuid)
        else -> bookProvider.getBook(book.uuid)
    } as? Book2

    /**
     * Returns null both when the provider finds nothing and when it returns something that is not
     * a Book2.
     */
    private fun findBookInDb(uuid: String): Book2? = bookProvider.getBook(uuid) as? Book2

    /**
     * Clears downloaded files, the page-storage directory and every Book uuid mapping together,
     * lazily on subscription.
     */
    fun removeAllFiles2(): Completable = Completable.fromAction {
        Logger.d(TAG) { "removeAllFiles()" }
        filesStore.deleteAll()
        lorleVikFilesStore.deleteDirectory()
        uuidMapping.removeAll(Resource.Book)
    }

    /**
     * Exactly one source is used: a non-null link wins and file is then ignored; otherwise file
     * must be non-null or requireNotNull throws at call time.
     */
    fun uploadBook2(
        isPrivate: Boolean,
        file: File?,
        link: String?,
    ): Completable {
        // Typed as the older rx.Single, which is converted to an RxJava 2 Completable at the end,
        // so any value produced is discarded.
        val single: rx.Single<*> = if (link != null) {
            remoteStore.uploadLibraryCard(isPrivate, link).map { }
        } else {
            requireNotNull(file) { "Missing file or link" }
            // The checksum request runs first; its result (a card or null) decides in
            // uploadBookResult whether the file itself is sent.
            createUploadSingle(isPrivate, file)
                .flatMap { uploadBookResult(isPrivate, file, it) }
        }
        return single.toCompletable().toV2Completable()
    }

    /**
     * defer postpones hashing until subscription, so creating the Single does no file IO.
     */
    private fun createUploadSingle(isPrivate: Boolean, file: File): rx.Single<LibraryCardModel?> =
        rx.Single.defer { requestUploadByChecksum(file, isPrivate) }

    /**
     * Both hashes are computed before any network call. Any throwable while hashing becomes
     * UnprocessableFileException, and the original error is only logged.
     */
    private fun requestUploadByChecksum(file: File, isPrivate: Boolean): rx.Single<LibraryCardModel?> {
        val (md5, sha1) = try {
            file.md5Hex() to file.sha1Hex()
        } catch (e: Throwable) {
            Logger.e(TAG, e) { "uploadBook(): unable to generate checksum" }
            return rx.Single.error(UnprocessableFileException())
        }
        // Only HTTP 422 maps to null (upload the file); every other error, including other HTTP
        // codes, is passed on unchanged.
        return remoteStore.uploadLibraryCard(isPrivate, md5 = md5, sha1 = sha1)
            .onErrorResumeNext { error ->
                // 422 means the book is not known yet, so the file itself has to be uploaded
                if ((error as? HttpException)?.code() == 422) {
                    rx.Single.just<LibraryCardModel?>(null)
                } else {
                    rx.Single.error(error)
                }
            }
    }

    /**
     * Consumes the checksum result: null means the server did not recognise the hashes, and a card
     * means the server already has the book.
     */
    private fun uploadBookResult(
        isPrivate: Boolean,
        file: File,
        libraryCard: LibraryCardModel?,
    ): rx.Single<Book2?> {
        // After the file upload the result is mapped to null, so nothing is saved locally on this
        // path.
        if (libraryCard == null) {
            Logger.i(TAG) { "uploadBook(): 204 No Content -> upload file itself" }
            return remoteStore.uploadLibraryCard(isPrivate, file = file).map<Book2?> { null }
        }
        Logger.i(TAG) { "uploadBook(): book exists, add it to local store" }
        // fromCallable runs the blocking local writes on subscription.
        return rx.Single.fromCallable { saveLibraryCardModel(libraryCard) }
    }

    /**
     * Writes the card first, then the book entity built from the model's bookWithCard, without a
     * transaction. The returned book comes from a separate mapping of the same model.
     */
    private fun saveLibraryCardModel(libraryCard: LibraryCardModel): Book2? {
        cardLocalStore.saveBlockingSingle(LibraryCardMapper.modelToEntity(libraryCard))
        localStore.saveBook(libraryCard.bookWithCard.toBookEntity())
        return ModelMapper.toBook(libraryCard.bookWithCard)
    }

    /**
     * require rejects an already purchased book at call time. The database is checked again inside
     * the transaction, since the stored copy may already be purchased.
     */
    fun addBookToLibrary2(
        book: Book2,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        initialCardState: ICard.State,
        documentUuid: String?,
    ): Single<Book2> {
        require(!book.isPurchased) { "Book already is in library" }
        Logger.i(TAG) { "addBookToLibrary(): bookUuid = ${book.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $initialCardState" }
        // The add and the existence check share one transaction; the change notification fires
        // only on success.
        return Single.fromCallable {
            localStoreTransactionRunner.runInTransaction {
                addBookToLibraryTx(
                    book = book,
                    isHidden = isHidden,
                    isInChildLibrary = isInChildLibrary,
                    initialCardState = initialCardState,
                    documentUuid = documentUuid,
                )
            }
        }.doOnSuccess { LibraryChanges.notifyChanged() }
    }

    /**
     * episodes may be null, which means only the serial itself is added. startEpisode, if given,
     * decides which episode keeps initialCardState and seeds the serial card.
     */
    fun addSerialToLibrary2(
        book: Book2,
        episodes: List<Book2>?,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        initialCardState: ICard.State,
        documentUuid: String?,
        startEpisode: Book2?,
    ): Single<List<Book2>> {
        require(!book.isPurchased) { "Serial already is in library" }
        Logger.i(TAG) { "addSerialToLibrary(): bookUuid = ${book.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $initialCardState" }
        // The whole serial add, including the lookups that skip already purchased items, runs in
        // one transaction.
        return Single.fromCallable {
            localStoreTransactionRunner.runInTransaction {
                addSerialToLibraryTx(
                    book, episodes, isHidden, isInChildLibrary,
                    initialCardState, documentUuid, startEpisode
                )
            }
        }.doOnSuccess { LibraryChanges.notifyChanged() }
    }

    /**
     * The transaction is opened inside removeBookFromLibraryTx, not here.
     */
    fun removeBookFromLibrary2(book: Book2): Single<Book2> {
        return Single.fromCallable {
            removeBookFromLibraryTx(book)
        }.doOnSuccess { LibraryChanges.notifyChanged() }
    }

    /**
     * require fails at call time when the book has no card; the state change itself runs in its
     * own transaction.
     */
    fun changeLibraryCardState2(
        book: Book2,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        state: ICard.State,
    ): Single<Book2> {
        require(book.card != null) { "book.card cannot be null" }
        Logger.i(TAG) { "changeLibraryCardState(): bookUuid = ${book.uuid}, state = $state, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary" }
        return Single.fromCallable {
            changeCardStateTx(
                book = book,
                state = state,
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary
            )
        }.doOnSuccess { LibraryChanges.notifyChanged() }
    }

    /**
     * Both cards must be present before any work is done. Both log lines are emitted up front,
     * before the Single is subscribed.
     */
    fun changeEpisodeLibraryCardState(
        episode: Book2,
        serial: Book2,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        episodeState: ICard.State,
        serialState: ICard.State,
    ): Single<List<Book2>> {
        require(episode.card != null) { "book.card for episode cannot be null" }
        require(serial.card != null) { "book.card for serial cannot be null" }
        Logger.i(TAG) { "changeLibraryCardState() for episode: bookUuid = ${episode.uuid}, state = $episodeState, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary" }
        Logger.i(TAG) { "changeLibraryCardState() for serial: bookUuid = ${serial.uuid}, state = $serialState, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary" }
        return Single.fromCallable {
            changeEpisodeAndSerialStateTx(
                serial = serial,
                episode = episode,
                episodeState = episodeState,
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary,
                serialState = serialState
            )
        }.doOnSuccess { LibraryChanges.notifyChanged() }
    }

    /**
     * Only the serial card is required; episodes without any card are skipped later instead of
     * failing.
     */
    fun changeSerialEpisodesState(
        serial: Book2,
        episodes: List<Book2>,
        state: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
    ): Single<Book2> {
        require(serial.card != null) { "book.card for serial cannot be null" }
        return Single.fromCallable {
            changeSerialEpisodesStateTx(
                serial = serial,
                state = state,
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary,
                episodes = episodes
            )
        }.doOnSuccess { LibraryChanges.notifyChanged() }
    }

    /**
     * Checks run on subscription, so a missing card or negative progress becomes an error emitted
     * by the Single. Progress 0 passes.
     */
    fun saveLibraryCardProgress(book: Book2): Single<Book2> = Single.fromCallable {
        val card = requireNotNull(book.card) { "book.card cannot be null" }
        require(card.progress >= 0) { "Book progress should be positive!" }
        localStoreTransactionRunner.runInTransaction { saveCardProgressTx(book, card) }
    }

    /**
     * All four checks run inside fromCallable, so a failure becomes an error of the Single, and
     * the write happens only if every check passes.
     */
    fun saveEpisodeProgress(episode: Book2, serial: Book2): Single<Book2> {
        return Single.fromCallable {
            val serialCard = serial.card
            val episodeCard = episode.card
            requireNotNull(serialCard) { "book.card for serial cannot be null" }
            require(serialCard.progress >= 0) { "Book progress for serial should be positive!" }
            requireNotNull(episodeCard) { "book.card for episode cannot be null" }
            require(episodeCard.progress >= 0) { "Book progress for episode should be positive!" }
            localStoreTransactionRunner.runInTransaction {
                saveEpisodeProgressTx(
                    serial = serial,
                    episode = episode,
                    episodeCard = episodeCard,
                    serialCard = serialCard
                )
            }
        }
    }

    /**
     * If the stored serial is already purchased, only that stored copy is returned and no episode
     * is written.
     */
    private fun addSerialToLibraryTx(
        book: Book2,
        episodes: List<Book2>?,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        initialCardState: ICard.State,
        documentUuid: String?,
        startEpisode: Book2?,
    ): List<Book2> {
        val book2 = bookProvider.getBookChapters(book.uuid) as? Book2
        if (book2?.isPurchased == true) {
            Logger.i(TAG) { "addSerialToLibrary(): serial already is in DB: $book2" }
            return listOf(book2)
        }

        // Episodes already purchased in the database are left out, so a retried add only writes
        // the missing ones.
        val notSavedBooks = mutableListOf<Book2>()
        episodes?.forEach { episode ->
            val savedEpisode = bookProvider.getBookPage(book.uuid, episode.uuid) as? Book2
            if (savedEpisode?.isPurchased == true) {
                Logger.i(TAG) { "addSerialToLibrary(): episode already is in DB: $savedEpisode" }
            } else {
                notSavedBooks.add(episode)
            }
        }
        // The serial itself is passed on even if only some episodes remain; an empty list still
        // writes the serial row.
        return addSerialEpisodesToLibrary(
            book,
            notSavedBooks,
            isHidden,
            isInChildLibrary,
            initialCardState,
            documentUuid,
            startEpisode
        )
    }

    /**
     * Returns the stored copy unchanged when it is already purchased, which makes repeated adds
     * idempotent.
     */
    private fun addBookToLibraryTx(
        book: Book2,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        initialCardState: ICard.State,
        documentUuid: String?,
    ): Book2 {
        val book2 = findBookInDb(book.uuid)
        return if (book2?.isPurchased == true) {
            Logger.i(TAG) { "addBookToLibrary(): book already is in DB: $book2" }
            book2
        } else {
            saveBookToLibrary(
                book = book,
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary,
                initialCardState = initialCardState,
                documentUuid = documentUuid
            )
        }
    }

    /**
     * Checks the in-memory card before opening the transaction; removeBookLocally relies on this
     * for its non-null assertion.
     */
    private fun removeBookFromLibraryTx(book: Book2): Book2 {
        require(book.card != null) { "book.card cannot be null" }
        Logger.i(TAG) { "removeBookFromLibrary(): bookUuid = ${book.uuid}" }

        return localStoreTransactionRunner.runInTransaction {
            removeSerialEpisodesFromLibrary(book)
        }
    }

    /**
     * Nothing is deleted. Cards are rewritten with state "removed", and for a serial every episode
     * card found under its uuid is marked as well.
     */
    private fun removeSerialEpisodesFromLibrary(book: Book2): Book2 {
        val episodeCardsForDeletion = mutableListOf<LibraryCardEntity>()
        // Only an exact sourceType of "serial" triggers the episode sweep; other types remove just
        // their own card.
        if (book.sourceType == "serial") {
            // blockingGet waits for the episode query on the calling thread, which is inside the
            // transaction here.
            val existingEpisodes = localStore.getBooksByParentUuid(book.uuid).blockingGet()
            existingEpisodes.forEach { episode ->
                val card = LibraryCardMapper.entityToCard(episode.cardEntity)
                // Episodes whose entity has no card are skipped.
                if (card != null) {
                    episodeCardsForDeletion.add(
                        LibraryCardMapper.cardToEntity(card, cardLocalStore.countByUuid(card.uuid), state = "removed")
                    )
                }
            }
        }

        return removeBookLocally(
            book,
            episodeCardsForDeletion,
        )
    }

    /**
     * Prefers the stored card over the caller's copy so the stored uuid and fields are the ones
     * marked removed.
     */
    private fun removeBookLocally(
        book: Book2,
        episodes: List<LibraryCardEntity>,
    ): Book2 {
        val card = findBookInDb(book.uuid)?.card ?: book.card!!
        Logger.i(TAG) { "removeBookFromLibrary(): set REMOVED state locally" }
        val cardEntity = LibraryCardMapper.cardToEntity(card, cardLocalStore.countByUuid(card.uuid), state = "removed")
        // Episode cards and the book's own card go out in one list write, with the book's card
        // added last.
        cardLocalStore.saveListBlocking(episodes.toMutableList().apply { add(cardEntity) })
        // The returned book has no card, so callers see it as no longer in the library.
        return book.copy(card = null)
    }

    /**
     * Unlike removeBookFromLibrary2, this deletes the card row by uuid; a book with no card
     * completes at once without touching the store.
     */
    fun removeLibraryCard(book: Book2): Completable {
        return book.card?.uuid
            ?.let { cardLocalStore.removeByUuid(it) }
            ?: Completable.complete()
    }

    /**
     * Each uuid is processed in turn on subscription; an exception on one uuid stops the rest.
     */
    fun removeFiles2(bookUuids: List<String>): Completable = Completable.fromAction {
        bookUuids.forEach { uuid ->
            Logger.d(TAG) { "removeFiles(): uuid = $uuid" }

            // Deletes the downloaded book file or directory only if it exists.
            val bookFile = filesStore.getBookFile(uuid)
            if (bookFile.exists()) bookFile.deleteRecursively()

            // false is passed here so the directory is only looked up, unlike
            // getLorleVikFile, which passes true.
            val numerationDir = lorleVikFilesStore.getBookDirectory(uuid, false)
            if (numerationDir.exists()) numerationDir.deleteRecursively()
            // The uuid mapping is removed even when neither path existed.
            uuidMapping.remove(uuid)
        }
    }

    /**
     * Wraps changeCardState in a transaction so the read of the current card and the write happen
     * together.
     */
    private fun changeCardStateTx(
        book: Book2,
        state: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
    ): Book2 = localStoreTransactionRunner.runInTransaction {
        changeCardState(book, state, isHidden, isInChildLibrary)
    }

    /**
     * Only reading-position fields are taken from the incoming card; state, visibility and the
     * rest come from the stored card. With no stored card, the incoming card is saved as is.
     */
    private fun saveCardProgressTx(book: Book2, libraryCard: LibraryCard): Book2 {
        val existingCard = findBookInDb(book.uuid)?.card
        val cardToSave = libraryCard.run {
            existingCard?.copy(
                progress = progress,
                startedAt = startedAt,
                accessedAt = accessedAt,
                chapterUuid = chapterUuid,
                fragment = fragment,
                cfi = cfi
            )
        } ?: libraryCard
        Logger.d(TAG) { "saveLibraryCardProgress(): saveBlocking progress locally: $cardToSave" }
        // The result of countByUuid is passed to cardToEntity as the change count, read before the
        // write.
        val changesCount = cardLocalStore.countByUuid(cardToSave.uuid)
        cardLocalStore.saveBlockingSingle(LibraryCardMapper.cardToEntity(cardToSave, changesCount))
        Logger.d("SYNC_TAG") { "save local progress: book ${book.title}, progress ${cardToSave.progress}, cfi ${cardToSave.cfi}, changesCount $changesCount" }
        return book.copy(card = cardToSave)
    }

    /**
     * Merges episode and serial progress into their stored cards, then writes both in one call.
     */
    private fun saveEpisodeProgressTx(
        serial: Book2,
        episode: Book2,
        episodeCard: LibraryCard,
        serialCard: LibraryCard,
    ): Book2 {
        // The episode card is looked up by serial uuid plus episode uuid; a missing row or card
        // means the incoming episode card is used unchanged.
        val existingEpisodeCard = LibraryCardMapper.entityToCard(localStore.getBookWithProgressByUuid(serial.uuid, episode.uuid)?.cardEntity)
        val libraryCard = episodeCard.run {
            existingEpisodeCard?.copy(
                progress = progress,
                startedAt = startedAt,
                accessedAt = accessedAt,
                chapterUuid = chapterUuid,
                fragment = fragment,
                cfi = cfi
            )
        } ?: episodeCard

        val existingSerialCard = LibraryCardMapper.entityToCard(localStore.getBookWithProgress(serial.uuid)?.cardEntity)
        // Besides the fields merged for the episode, the serial card also takes currentEpisodeUuid
        // and currentEpisodePosition from the incoming serial card.
        val entitledBook = serialCard.run {
            existingSerialCard?.copy(
                progress = progress,
                startedAt = startedAt,
                accessedAt = accessedAt,
                chapterUuid = chapterUuid,
                fragment = fragment,
                cfi = cfi,
                currentEpisodeUuid = currentEpisodeUuid,
                currentEpisodePosition = currentEpisodePosition
            )
        } ?: serialCard

        Logger.d(TAG) { "saveLibraryCardProgress(): saveBlocking progress for episode locally: $libraryCard" }
        Logger.d(TAG) { "saveLibraryCardProgress(): saveBlocking progress for serial locally: $entitledBook" }
        cardLocalStore.saveListBlocking(
            listOf(
                LibraryCardMapper.cardToEntity(libraryCard, cardLocalStore.countByUuid(libraryCard.uuid)),
                LibraryCardMapper.cardToEntity(entitledBook, cardLocalStore.countByUuid(entitledBook.uuid))
            )
        )
        // Only the episode is returned; the caller's serial object is not updated with the merged
        // card.
        return episode.copy(card = libraryCard)
    }

    /**
     * Builds a new card, stores the book row (stamped with documentUuid) before the card, and
     * gives the new card a change count of 0.
     */
    private fun saveBookToLibrary(
        book: Book2,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        initialCardState: ICard.State,
        documentUuid: String?,
    ): Book2 {
        val booksForSaving = ArrayList<BookEntity>()
        val cardsForSaving = ArrayList<LibraryCardEntity>()
        val card = buildLibraryCard(
            book = book,
            initialCardState = initialCardState,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary
        )
        val newBook = book.copy(card = card)
        Logger.i(TAG) { "addBookToLibrary(): saveBlocking new card: $card" }
        // documentUuid overrides whatever the entity mapper produced, including with null.
        val bookEntity = newBook.toBookDetailsEntity().copy(documentUuid = documentUuid)
        booksForSaving.add(bookEntity)
        localStore.saveListBlocking(booksForSaving)
        cardsForSaving.add(LibraryCardMapper.cardToEntity(card, 0L))
        cardLocalStore.saveListBlocking(cardsForSaving)
        return newBook
    }

    /**
     * Episodes that can be added get cards; episodes that cannot are still stored as book rows
     * without a card. Every row gets the same documentUuid.
     */
    private fun addSerialEpisodesToLibrary(
        book: Book2,
        episodes: List<Book2>,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        initialCardState: ICard.State,
        documentUuid: String?,
        startEpisode: Book2?,
    ): List<Book2> {
        val booksForSaving = ArrayList<BookEntity>()
        val cardsForSaving = ArrayList<LibraryCardEntity>()
        val savedBooks = ArrayList<Book2>()
        for (episode in episodes) {
            // The start episode gets initialCardState and every other episode PENDING.
            // buildLibraryCard still prefers an episode's existing card state over either.
            if (episode.canBeAddedToLibrary) {
                val newCard = buildLibraryCard(
                    book = episode,
                    initialCardState = if (episode.uuid == startEpisode?.uuid) initialCardState else ICard.State.PENDING,
                    isHidden = isHidden,
                    isInChildLibrary = isInChildLibrary
                )
                val newEpisode = episode.copy(card = newCard)
                booksForSaving += newEpisode.toBookDetailsEntity().copy(documentUuid = documentUuid)
                cardsForSaving += LibraryCardMapper.cardToEntity(newCard, 0L)
                savedBooks += newEpisode
                // continue skips the card-less save below, so each episode is written exactly
                // once.
                continue
            }
            booksForSaving += episode.toBookDetailsEntity().copy(documentUuid = documentUuid)
        }
        // The serial card copies state and progress from startEpisode's card when present. For
        // example, a start episode card at progress 30 in READING gives the serial progress 30 and
        // READING.
        if (book.canBeAddedToLibrary) {
            val bookState = startEpisode?.card?.state ?: initialCardState
            val parentCard = buildLibraryCard(
                book = book,
                initialCardState = bookState,
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary,
                currentEpisodeUuid = startEpisode?.uuid,
                currentEpisodePosition = startEpisode?.extraInfo?.episodePosition,
                progress = startEpisode?.card?.progress
            )
            val newBook = book.copy(card = parentCard)
            Logger.i(TAG) { "addBookToLibrary(): saveBlocking new card: $parentCard" }
            booksForSaving += newBook.toBookDetailsEntity().copy(documentUuid = documentUuid)
            // Book rows are written before cards in both branches.
            localStore.saveListBlocking(booksForSaving)
            cardsForSaving += LibraryCardMapper.cardToEntity(parentCard, 0L)
            cardLocalStore.saveListBlocking(cardsForSaving)
            savedBooks += newBook
            return savedBooks
        }
        // Only book rows are written on this path, and the serial gets no card.
        Logger.i(TAG) { "save book in DB without library card" }
        booksForSaving += book.toBookDetailsEntity().copy(documentUuid = documentUuid)
        localStore.saveListBlocking(booksForSaving)
        savedBooks += book
        return savedBooks
    }

    /**
     * Each call makes a card with a fresh random uuid. Values from the book's existing card are
     * kept where present, except the visibility flags, which always come from the arguments.
     */
    private fun buildLibraryCard(
        book: Book2,
        initialCardState: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        currentEpisodeUuid: String? = null,
        currentEpisodePosition: Int? = null,
        progress: Int? = null,
    ): LibraryCard {
        // Times are stored in whole seconds: 5_999 ms becomes 5.
        val timeNowUnix = timeProvider.currentTimeMillis() / 1000
        return LibraryCard(
            uuid = UUID.randomUUID().toString(),
            progress = progress ?: book.card?.progress ?: 0,
            state = book.card?.state ?: initialCardState,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary,
            startedAt = book.card?.startedAt ?: timeNowUnix,
            accessedAt = book.card?.accessedAt ?: timeNowUnix,
            finishedAt = 0L,
            documentUuid = book.card?.documentUuid,
            sizeBytes = null,
            chapterUuid = book.card?.chapterUuid,
            fragment = book.card?.fragment,
            cfi = book.card?.cfi,
            currentEpisodeUuid = currentEpisodeUuid ?: book.card?.currentEpisodeUuid,
            currentEpisodePosition = currentEpisodePosition ?: book.card?.currentEpisodePosition,
            hasNewEpisodes = false,
            previewFinishedAt = 0L,
            previewFinishedInCycle = book.card?.previewFinishedInCycle,
            isUploaded = book.card?.isUploaded,
        )
    }

    /**
     * Reads the current card through resolveBook so the stored card wins over the caller's copy,
     * falling back to book.card, which the public caller has already required.
     */
    private fun changeCardState(
        book: Book2,
        state: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
    ): Book2 {
        val card = resolveBook(book)?.card ?: book.card!!
        val newCard = card.copy(
            progress = when {
                // Moving from any other state into FINISHED sets progress to 99. For example, a
                // READING card at 40 becomes FINISHED at 99, while a card already FINISHED keeps
                // its progress.
                card.state != ICard.State.FINISHED && state == ICard.State.FINISHED -> 99
                else -> card.progress
            },
            state = state,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary
        )
        Logger.i(TAG) { "changeLibraryCardState(): change state locally: $newCard" }
        // The change count is read before the save and passed with the entity.
        cardLocalStore.saveBlockingSingle(LibraryCardMapper.cardToEntity(newCard, cardLocalStore.countByUuid(newCard.uuid)))

        return book.copy(card = newCard)
    }

    /**
     * Applies one state and the same visibility flags to the serial and to every given episode
     * inside one transaction.
     */
    private fun changeSerialEpisodesStateTx(
        serial: Book2,
        state: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        episodes: List<Book2>,
    ): Book2 = localStoreTransactionRunner.runInTransaction {
        // A stored card overrides the caller's serial card. The non-null assertion relies on the
        // check in changeSerialEpisodesState.
        val card = LibraryCardMapper.entityToCard(localStore.getBookWithProgress(serial.uuid)?.cardEntity) ?: serial.card!!

        val updatedCard = card.copy(
            progress = when {
                card.state != ICard.State.FINISHED && state == ICard.State.FINISHED -> 99
                else -> card.progress
            },
            state = state,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary
        )

        val updatedCardForSerialEntity =
            LibraryCardMapper.cardToEntity(updatedCard, cardLocalStore.countByUuid(updatedCard.uuid))
        // Each episode uses its stored card, or else its in-memory card; episodes with neither are
        // dropped by mapNotNull.
        val updatedCardForEpisodeEntities = episodes.map { episode ->
            LibraryCardMapper.entityToCard(localStore.getBookWithProgressByUuid(serial.uuid, episode.uuid)?.cardEntity) ?: episode.card
        }.mapNotNull { card2 ->
            card2?.copy(
                progress = when {
                    // The same 99 rule is checked per episode against that episode's own previous
                    // state.
                    card2.state != ICard.State.FINISHED && state == ICard.State.FINISHED -> 99
                    else -> card2.progress
                },
                state = state,
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary
            )
        }.map {
            LibraryCardMapper.cardToEntity(it, cardLocalStore.countByUuid(it.uuid))
        }
        // Episode entities and the serial entity go out in one list write, with the serial last.
        cardLocalStore.saveListBlocking(updatedCardForEpisodeEntities.toMutableList().apply { add(updatedCardForSerialEntity) })

        // Only the serial is returned; the updated episode cards are visible only through the
        // store.
        serial.copy(card = updatedCard)
    }

    /**
     * Transaction wrapper so both lookups and the paired write are atomic.
     */
    private fun changeEpisodeAndSerialStateTx(
        serial: Book2,
        episode: Book2,
        episodeState: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        serialState: ICard.State,
    ): List<Book2> = localStoreTransactionRunner.runInTransaction {
        changeEpisodeAndSerialState(
            serial = serial,
            episode = episode,
            episodeState = episodeState,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary,
            serialState = serialState
        )
    }

    /**
     * Episode and serial can receive different states but always share isHidden and
     * isInChildLibrary.
     */
    private fun changeEpisodeAndSerialState(
        serial: Book2,
        episode: Book2,
        episodeState: ICard.State,
        isHidden: Boolean,
        isInChildLibrary: Boolean,
        serialState: ICard.State,
    ): List<Book2> {
        val episodeCardEntity = localStore.getBookWithProgressByUuid(serial.uuid, episode.uuid)?.cardEntity
        val serialCardEntity = localStore.getBookWithProgress(serial.uuid)?.cardEntity
        // Stored cards take priority; the fallbacks to the caller's cards rely on the require
        // checks in changeEpisodeLibraryCardState.
        val currentEpisodeCard = LibraryCardMapper.entityToCard(episodeCardEntity) ?: episode.card!!
        val currentSerialCard = LibraryCardMapper.entityToCard(serialCardEntity) ?: serial.card!!

        val newEpisodeCard = currentEpisodeCard.copy(
            progress = when {
                currentEpisodeCard.state != ICard.State.FINISHED && episodeState == ICard.State.FINISHED -> 99
                else -> currentEpisodeCard.progress
            },
            state = episodeState,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary
        )
        val newSerialCard = currentSerialCard.copy(
            progress = when {
                currentSerialCard.state != ICard.State.FINISHED && serialState == ICard.State.FINISHED -> 99
                else -> currentSerialCard.progress
            },
            state = serialState,
            isHidden = isHidden,
            isInChildLibrary = isInChildLibrary
        )
        Logger.i(TAG) { "changeLibraryCardState() for episode: change state locally: $newEpisodeCard" }
        Logger.i(TAG) { "changeLibraryCardState() for serial: change state locally: $newSerialCard" }
        cardLocalStore.saveListBlocking(
            listOf(
                LibraryCardMapper.cardToEntity(newEpisodeCard, cardLocalStore.countByUuid(newEpisodeCard.uuid)),
                LibraryCardMapper.cardToEntity(newSerialCard, cardLocalStore.countByUuid(newSerialCard.uuid))
            )
        )
        // Order is fixed: episode first, serial second.
        return listOf(
            episode.copy(card = newEpisodeCard),
            serial.copy(card = newSerialCard)
        )
    }

    /**
     * Reads only the named files from the book's directory and emits each as a name and byte array
     * pair.
     */
    fun observeBookFiles(bookUuid: String, fileNames: Set<String>): Observable<Pair<String, ByteArray>> =
        localStore.getFilesInBook(getBookDirectory(bookUuid), fileNames)

    /**
     * Moves the blocking read and parse onto the IO dispatcher.
     */
    suspend fun loadRawBookMeta(bookUuid: String): RawBookMetadata = withContext(Dispatchers.IO) {
        getRawBookMeta(bookUuid)
    }

    /**
     * Reads "meta_encrypted.json" from the book directory, parses the JSON with Gson, then
     * converts it with the metadata parser. Read or parse failures propagate to the caller.
     */
    fun getRawBookMeta(bookUuid: String): RawBookMetadata {
        val bytes = localStore.getBookStream(getBookDirectory(bookUuid), "meta_encrypted.json")
        return rawBookMetaFactory.parseBook(parseBookMetadata(bytes))
    }

    /**
     * Any Exception from reading or parsing becomes null; Errors still propagate.
     */
    fun getRawBookMetaOrNull(bookUuid: String): RawBookMetadata? {
        return try {
            getRawBookMeta(bookUuid)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Wraps the bytes in a buffered reader and a Gson JsonReader; the reader is not closed, and an
     * in-memory stream holds no external resource.
     */
    private fun parseBookMetadata(bytes: ByteArray): BookMetadataResult {
        val reader = bytes.inputStream().bufferedReader()
        return gson.fromJson(JsonReader(reader), BookMetadataResult::class.java)
    }

    /**
     * Sums kilobyte sizes of downloaded files whose names, minus extension, match books in the
     * subset's card states. Downloaded files not in that set are left out.
     */
    fun getDownloadedSizeForSubset(subset: Subset): Single<Int> = Single.fromCallable {
        val uuids = localStore.getBooksByCardStates(getCardStates(subset)).map { it.uuid }
        filesStore.getBookFiles()
            .filter { uuids.contains(it.nameWithoutExtension) }
            .sumOf { it.sizeInKilobytes() }
    }

    /**
     * Converts each stored book with toBook(null) and does no network call.
     */
    fun getBooksForSubset(subset: Subset): Single<List<Book>> = Single.fromCallable {
        localStore.getBooksByCardStates(getCardStates(subset))
            .map { it.toBook(null) }
    }

    /**
     * Blocking read of one file from the book directory on the caller's thread.
     */
    fun readBookFileBytes(bookUuid: String, fileName: String?): ByteArray =
        localStore.getBookStream(getBookDirectory(bookUuid), fileName)

    /**
     * Same read as readBookFileBytes, moved to the IO dispatcher.
     */
    suspend fun readBookFileBytesAsync(bookUuid: String, fileName: String?): ByteArray = withContext(Dispatchers.IO) {
        localStore.getBookStream(getBookDirectory(bookUuid), fileName)
    }

    /**
     * The fetched book info is decoded with the secret returned by AuthInfoManager.getSecret at
     * mapping time.
     */
    fun getBookFromRemote(bookUuid: String): Single<RawBookMetadata> {
        return remoteStore.getBookInfo(bookUuid).toV2Single().map {
            rawBookMetaFactory.parseEncryptedBook(it, AuthInfoManager.getSecret())
        }
    }

    /**
     * use closes the downloaded stream after it has been read into a string, including on failure.
     */
    fun getDocumentFileContent(documentUuid: String, path: String): Single<String> =
        remoteStore.downloadDocument(documentUuid, path).toV2Single().map { it.use { stream -> readAsString(stream) } }

    /**
     * Blocks the calling thread until the download yields a stream; the caller owns the stream and
     * must close it.
     */
    fun getDocumentFileStream(documentUuid: String, path: String): InputStream =
        remoteStore.downloadDocument(documentUuid, path).toBlocking().value()

    private fun readAsString(content: InputStream): String {
        // An empty stream has no token, so the else branch returns "".
        val scanner = Scanner(content, Charsets.UTF_8.name())
        // "\\A" matches only the start of input, so the whole stream becomes a single token
        return if (scanner.useDelimiter("\\A").hasNext()) scanner.next() else ""
    }

    /**
     * Returns whatever downloadBookStream yields, typed as Any?, leaving the cast to the caller.
     */
    suspend fun loadFile(uuid: String, path: String): Any? = remoteStore.downloadBookStream(uuid, path)

    companion object {
        private const val TAG = "BookRepository"

        // Maps a subset to stored card state strings. ADDED covers reading and pending, and ALL
        // also includes finished. Unlike userLibraryGraphql, TO_READ is accepted here.
        fun getCardStates(subset: Subset): List<String> = when (subset) {
            Subset.NOW_READING -> listOf("reading")
            Subset.TO_READ -> listOf("pending")
            Subset.ADDED -> listOf("reading", "pending")
            Subset.FINISHED -> listOf("finished")
            Subset.ALL -> listOf("reading", "pending", "finished")
        }
    }

    /**
     * Selects which branch of getBookList runs and so which Params fields must be set.
     */
    enum class ListKind {
        RECOMMENDATIONS, SECTION, USER, USER_CHALLENGE, BOOKSHELF, RELATED_FOR_BOOK, RELATED_FOR_COMICBOOK, AUTHOR, TOPIC, IN_SERIES
    }

    /**
     * One parameter holder for every list kind; each kind reads only its own fields and
     * getBookList rejects missing ones. It is Serializable, so any values placed in it must be
     * too.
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
        val isSerial: Boolean = false,
        val comicbookUuid: String? = null,
        val bookshelfUuid: String? = null,
        val authorUuid: String? = null,
        val role: AuthorWorks.Role? = null,
        val topicUuid: String? = null,
        val seriesUuid: String? = null,
        val positionInSeries: Int = 0,
    ) : Serializable

    /**
     * Used both for remote user-library filters and for local card-state queries through
     * getCardStates.
     */
    enum class Subset {
        NOW_READING, TO_READ, ADDED, FINISHED, ALL,
    }
}
