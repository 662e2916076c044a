/*
 * Loads, caches and changes a user's impressions of books, comicbooks and audiobooks. Paged lists
 * for a book or a login come from one of two sources, picked at call time by the
 * GRAPHQL_AVAILABILITY_V2 flag. With the flag on, gqlRemoteSource pages by cursor, remembered in
 * two CursorStore caches. With it off, remoteStore pages by number. Single impressions are read
 * from the local store as flows, and the remote copy is added for lookups by uuid. Saves and
 * deletes write a "pending" local row, then call SyncRequests.requestFlush so a later sync uploads
 * the change.
 */
package com.lanvivan.core.data.room.repository

import app.book.model.Audiobook
import app.book.model.Book as AnyBook
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.EmotionRating
import app.book.model.Impression
import app.book.model.ImpressionResource
import app.library.data.ResourceRemoteSource
import app.util6.SyncRequests
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ImpressionStoreLocal
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toBookDetailsEntity
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.toSessionEntity
import com.lanvivan.core.data.mapper.toShelfEntity
import com.lanvivan.core.data.remote.model.EmotionRatingModel
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote
import com.lanvivan.feature.flags.api.domain.FlagsManager
import interop.toV2Single
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.supervisorScope
import sync.progress2.CursorStore
import sync.progress2.PagedList
import sync.progress2.asPagedList

class ImpressionRepository(
    private val localStore: ImpressionStoreLocal,
    private val remoteStore: ImpressionStoreRemote,
    private val audiobookLocalStore: AudiobookStore,
    private val bookLocalStore: BookStoreLocal,
    private val comicbookLocalStore: ComicbookStoreLocal,
    private val gqlRemoteSource: ResourceRemoteSource,
    private val flagsManager: FlagsManager,
) {
    /**
     * Each cache lives only as long as this instance. Keeping login and book cursors in separate
     * stores keeps a login key apart from a book key with the same text.
     */
    private val loginCache = CursorStore()
    private val bookCache = CursorStore()

    // region book impressions

    fun fetchBookImpressions(book: AnyBook, page: Int, perPage: Int): Single<PagedList<Impression>> {
        // The flag is read when this method is called, not when the Single is subscribed. rxSingle
        // still defers the suspend fetch until subscription.
        if (isGraphqlAvailable()) {
            return rxSingle {
                fetchBookImpressionsGql(book, page, perPage)
            }
        }
        // Each branch calls the endpoint for its book type and turns the response into a page with
        // mapToImpressionPage, which guesses hasNext from perPage.
        return when (book) {
            is Audiobook -> remoteStore.fetchAudiobookImpressions(book.uuid, page, perPage).toV2Single().mapToImpressionPage(perPage)
            is Book2 -> remoteStore.fetchBookImpressions(book.uuid, page, perPage).toV2Single().mapToImpressionPage(perPage)
            is Comicbook -> remoteStore.fetchComicbookImpressions(book.uuid, page, perPage).toV2Single().mapToImpressionPage(perPage)
        }
    }

    private suspend fun fetchBookImpressionsGql(book: AnyBook, page: Int, perPage: Int): PagedList<Impression> {
        // perPage is part of the key because the same page number means a different position at
        // another page size. For example, page 3 at 20 per page is not page 3 at 10.
        val key = listOf(book.uuid, perPage)
        // The key must match the one passed to putCursor below, or a cursor saved for an earlier
        // page is not found.
        val cursor = bookCache.getCursor(page, key)

        val response = gqlRemoteSource.loadResources(book.uuid, book.toResourceType(), cursor, perPage)

        // The cursor is saved under this page number from the response's cursor, so later calls
        // can look it up with getCursor by page number.
        bookCache.putCursor(page, response.cursor, key)

        // hasNext comes from the server's cursor here, not from comparing the item count with
        // perPage as the other path does.
        return response.items.asPagedList(response.cursor.hasNext)
    }

    // endregion

    // region login impressions

    fun fetchLoginImpressions(login: String, page: Int, perPage: Int): Single<PagedList<Impression>> {
        if (isGraphqlAvailable()) {
            return rxSingle {
                fetchLoginImpressionsGql(login, page, perPage)
            }
        }
        return remoteStore.fetchLoginImpressions(login, page, perPage).toV2Single().mapToImpressionPage(perPage)
    }

    private suspend fun fetchLoginImpressionsGql(login: String, page: Int, perPage: Int): PagedList<Impression> {
        // Works like fetchBookImpressionsGql, using loadResourceList for a login and the separate
        // loginCache.
        val pk = listOf(login, perPage)
        val cursor = loginCache.getCursor(page, pk)
        val response = gqlRemoteSource.loadResourceList(login, cursor, perPage)
        loginCache.putCursor(page, response.cursor, pk)

        return response.items.asPagedList(response.cursor.hasNext)
    }

    // endregion

    fun fetchLocalImpressions(): Single<List<Impression>> = localStore.getAllImpressions()
        .map { impressions -> impressions.mapToImpressionsSafely { it.toDomainModel() } }

    /**
     * Emits exactly one value: the local impression, or null if none is stored. It does not keep
     * watching for changes afterwards.
     */
    fun observeImpressionByBook(book: AnyBook): Flow<Impression?> = flow {
        // The emit call is inside runCatching, so an exception thrown by the collector during emit
        // is also logged here before getOrThrow rethrows it.
        runCatching {
            val fullImpression = getImpressionForBookFromLocal(book, book.uuid)
            val impression = if (fullImpression != null) {
                log(Logger.Priority.DEBUG) { "Emit local impression by book uuid ${book.uuid}" }
                fullImpression.toDomainModel()
            } else {
                null
            }
            emit(impression)
        }
            .onFailure { log(Logger.Priority.ERROR, error = it) { "getImpressionByBookUuid from local ${book.uuid} failed" } }
            .getOrThrow()
    }

    /**
     * Each book type is looked up with its own local query. Callers pass book.uuid as bookUuid.
     */
    private suspend fun getImpressionForBookFromLocal(book: AnyBook, bookUuid: String): ImpressionStoreLocal.FullImpression? {
        return when (book) {
            is Book2 -> localStore.findBookImpression(bookUuid)
            is Comicbook -> localStore.findComicbookImpression(bookUuid)
            is Audiobook -> localStore.findAudiobookImpression(bookUuid)
        }
    }

    // Emits the local impression first, then the remote one once the local lookup has finished
    fun observeImpressionById(impressionUuid: String): Flow<Impression> = channelFlow {
        // The local lookup runs in async, concurrently with the remote fetch below. The scope does
        // not finish until that child completes, so a found local impression is always sent, even
        // when the remote returns null.
        supervisorScope {
            // The Unit or null result is not used. The Deferred serves only to let the remote
            // branch wait for the local send.
            val localImpression = async {
                runCatching {
                    val fullImpression = localStore.getFullImpressionByUuid(impressionUuid)
                    if (fullImpression != null) {
                        log(Logger.Priority.DEBUG) { "Emit local impression by uuid $impressionUuid" }
                        send(fullImpression.toDomainModel())
                        Unit
                    } else {
                        null
                    }
                }
                    .onFailure { log(Logger.Priority.ERROR, error = it) { "getFullImpressionById from local $impressionUuid failed" } }
                    .getOrNull()
            }
            // A remote failure closes the channel with the error, so the collector sees it as an
            // exception. A local failure is only logged.
            runCatching {
                val impression = if (isGraphqlAvailable()) {
                    gqlRemoteSource.fetchResourceUrl(impressionUuid)
                } else {
                    remoteStore.fetchImpression(impressionUuid)?.let(ModelMapper::toImpression)
                }
                if (impression != null) {
                    // Waiting here means the local value always arrives before the fresher remote
                    // one, never after it.
                    localImpression.await()
                    log(Logger.Priority.DEBUG) { "Emit remote impression by uuid $impressionUuid" }
                    send(impression)
                    Unit
                } else {
                    null
                }
            }.onFailure {
                log(Logger.Priority.ERROR, error = it) { "getFullImpressionById from remote $impressionUuid failed" }
                close(it)
            }
        }
    }

    fun observeImpressionsForAudiobook(bookUuid: String): Flow<Impression?> =
        localStore.observeAudiobookImpression(bookUuid)
            .catch { emit(null) }
            .map { it?.toDomainModel() }

    fun observeImpressionChangesByBook(book: AnyBook): Flow<Impression?> {
        val bookUuid = book.uuid
        val impressions = when (book) {
            is Comicbook -> localStore.observeComicbookImpression(bookUuid)
            is Book2 -> localStore.observeBookImpression(bookUuid)
            is Audiobook -> localStore.observeAudiobookImpression(bookUuid)
        }
        // Here catch follows map, so mapping errors are also logged and turned into a final null.
        return impressions
            .map { it?.toDomainModel() }
            .catch {
                log(Logger.Priority.ERROR, error = it) { "observeImpressionForBook(): bookUuid = $bookUuid" }
                emit(null)
            }
    }

    fun observeImpressionsForBook(bookUuid: String): Flow<Impression?> =
        localStore.observeBookImpression(bookUuid)
            .catch { emit(null) }
            .map { it?.toDomainModel() }

    fun observeImpressionsForComicbook(bookUuid: String): Flow<Impression?> =
        localStore.observeComicbookImpression(bookUuid)
            .catch { emit(null) }
            .map { it?.toDomainModel() }

    /**
     * After an error the stream emits 0 and then completes. It does not resume watching changes.
     */
    fun observeMyImpressionsCount2(): Observable<Int> = localStore.observeChanges()
        .doOnError { log(Logger.Priority.ERROR, error = it) { "observeMyImpressionsCount()" } }
        .onErrorReturn { 0 }

    /**
     * The value read for the impression's uuid is passed on as the change count stored with the
     * pending entity.
     */
    fun saveImpression2(impression: Impression): Completable {
        return localStore.getImpressionTimestamp(impression.uuid)
            .flatMapCompletable { saveImpressionPending(impression, it) }
    }

    private fun saveImpressionPending(
        impression: Impression,
        itemChangesCount: Long,
    ): Completable {
        // Order matters. The impression row is saved first, then its book resource is upserted.
        // The flush is requested only after both succeed, so sync never runs before the rows
        // exist.
        return localStore.saveSingle(impression.toSessionEntity("pending", itemChangesCount))
            .flatMap { upsertReviewAfterSave(impression, it) }
            .doOnSubscribe { log(Logger.Priority.DEBUG) { "saveImpression(): $impression" } }
            .doOnSuccess { SyncRequests.requestFlush() }
            .ignoreElement()
    }

    private fun upsertReviewAfterSave(
        impression: Impression,
        it: ImpressionEntity
    ) = upsertToStore(impression.resource)

    /**
     * Each resource type is written to its own store with its own mapper, so the local book tables
     * hold the item the impression refers to.
     */
    private fun upsertToStore(resource: ImpressionResource): Single<*> =
        when (resource) {
            is Audiobook -> audiobookLocalStore.saveSingle(resource.toBookEntity())
            is Book2 -> bookLocalStore.saveSingle(resource.toBookDetailsEntity())
            is Comicbook -> comicbookLocalStore.saveSingle(resource.toShelfEntity())
        }

    // Marks the impression as deleted locally; the change is synced later
    fun deleteImpression3(impressionUuid: String): Completable = rxCompletable {
        log(Logger.Priority.DEBUG) { "deleteImpression(): $impressionUuid" }
        // If no row has this uuid, nothing is written, no flush is requested, and the Completable
        // still completes normally.
        val entity = localStore.findImpression(impressionUuid)
        if (entity != null) {
            // The row is kept and flagged with isRemoved and a pending status, so sync can send
            // the deletion.
            localStore.updateSuspending(entity.copy(isRemoved = true, localStatus = "pending"))
            SyncRequests.requestFlush()
        }
    }

    private fun isGraphqlAvailable(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.GRAPHQL_AVAILABILITY_V2)

    /**
     * Only BOOK, AUDIOBOOK and COMICBOOK are served. MY or USER throw IllegalArgumentException
     * right when this is called, not as an error of the returned Single.
     */
    fun getEmotionRatings(kind: ImpressionRepository.ListKind, bookUuid: String): Single<List<EmotionRating>> {
        val models: Single<List<EmotionRatingModel>> = when (kind) {
            ImpressionRepository.ListKind.BOOK -> remoteStore.fetchBookEmotionRatings(bookUuid).toV2Single()
            ImpressionRepository.ListKind.AUDIOBOOK -> remoteStore.fetchAudiobookEmotionRatings(bookUuid).toV2Single()
            ImpressionRepository.ListKind.COMICBOOK -> remoteStore.fetchComicbookEmotionRatings(bookUuid).toV2Single()
            else -> throw IllegalArgumentException("Unsupported resource kind: $kind")
        }
        return models.map { list -> list.map { EmotionRating(it.count, ModelMapper.toEmotion(it.emotion)) } }
    }

    private fun Single<List<ImpressionModel>>.mapToImpressionPage(
        perPage: Int,
    ): Single<PagedList<Impression>> {
        // hasNext is true when the server returned a full page, counted before invalid items are
        // dropped. For example, with perPage 20, 20 models give hasNext true and 13 give false. A
        // final page of exactly 20 leads to one more request, which returns empty.
        return map { models ->
            models.mapToImpressionsSafely { ModelMapper.toImpression(it) }
                .asPagedList(perPage == models.size)
        }
    }

    // Skips items that fail to convert and logs how many were dropped
    private inline fun <T> List<T>.mapToImpressionsSafely(transform: (T) -> Impression?): List<Impression> {
        // A transform that returns null drops the item just as a thrown exception does. For
        // example, 10 items with 2 throwing and 1 returning null keep 7, and the warning reports 3
        // filtered.
        val impressions = ArrayList<Impression>()
        for (item in this) {
            val impression = try {
                transform(item)
            } catch (e: Throwable) {
                log(Logger.Priority.ERROR, "mapNotNullSafely()", e) { "unable to transform object: $item" }
                null
            }
            if (impression != null) {
                impressions.add(impression)
            }
        }
        if (size != impressions.size) {
            log(Logger.Priority.WARNING, "logFiltered()") {
                "filtered ${size - impressions.size} elements of type ${Impression::class}"
            }
        }
        return impressions
    }

    private inline fun log(
        priority: Logger.Priority,
        tag: String = TAG,
        error: Throwable? = null,
        message: () -> String,
    ) {
        // Because the function is inline and message is a lambda, the message string is built only
        // when the priority passes Logger.minPriority.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, tag, message(), error)
        }
    }

    companion object {
        private const val TAG = "ImpressionRepositoryImplProxy"
    }

    /**
     * Used by getEmotionRatings, which accepts only BOOK, COMICBOOK and AUDIOBOOK.
     */
    enum class ListKind {
        BOOK,
        COMICBOOK,
        AUDIOBOOK,
        MY,
        USER
    }
}
