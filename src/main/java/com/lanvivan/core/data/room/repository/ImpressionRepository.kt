package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.store.AudiobookStoreLocal
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ImpressionStoreLocal
import com.lanvivan.core.data.mapper.toAudiobookEntity
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.toComicbookEntity
import com.lanvivan.core.data.mapper.toEmotion
import com.lanvivan.core.data.mapper.toImpression
import com.lanvivan.core.data.mapper.toImpressionEntity
import com.lanvivan.core.data.remote.model.EmotionRatingModel
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote
import com.lanvivan.feature.flags.api.domain.FlagsManager
import graphql.ImpressionsGqlSource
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
import model.AnyBook
import app.book.model.Audiobook
import com.lanvivan.core.model.Book
import app.book.model.Comicbook
import model.EmotionRating
import com.lanvivan.core.model.Impression
import model.Resource
import paging.CursorCache
import sync.progress2.PagedList
import paging.toPagedList
import rx.toSingle
import sync.SyncRequester

class ImpressionRepository(
    private val localStore: ImpressionStoreLocal,
    private val remoteStore: ImpressionStoreRemote,
    private val audiobookLocalStore: AudiobookStoreLocal,
    private val bookLocalStore: BookStoreLocal,
    private val comicbookLocalStore: ComicbookStoreLocal,
    private val gqlRemoteSource: ImpressionsGqlSource,
    private val flagsManager: FlagsManager,
) {
    private val loginCache = CursorCache()
    private val bookCache = CursorCache()

    // region book impressions

    fun fetchBookImpressions(book: AnyBook, page: Int, perPage: Int): Single<PagedList<Impression>> {
        // When the GraphQL flag is on, every book type goes through the cursor-based path.
        // Otherwise the REST call is chosen by the concrete book type.
        if (isGraphqlAvailable()) {
            return rxSingle {
                fetchBookImpressionsGql(book, page, perPage)
            }
        }
        return when (book) {
            is Audiobook -> remoteStore.getAudiobookImpressions(book.uuid, page, perPage).toSingle().mapToImpressionPage(perPage)
            is Book -> remoteStore.getBookImpressions(book.uuid, page, perPage).toSingle().mapToImpressionPage(perPage)
            is Comicbook -> remoteStore.getComicbookImpressions(book.uuid, page, perPage).toSingle().mapToImpressionPage(perPage)
        }
    }

    private suspend fun fetchBookImpressionsGql(book: AnyBook, page: Int, perPage: Int): PagedList<Impression> {
        // The cursor key includes perPage, because a cursor saved for one page size would point to
        // the wrong offset when reused with another size.
        val key = listOf(book.uuid, perPage)
        val cursor = bookCache.getCursor(page, key)

        val response = gqlRemoteSource.fetchResourceImpressions(book.uuid, book.toResourceType(), cursor, perPage)

        // The cursor is saved under this page number from the response's pageInfo, so later calls
        // can look it up with getCursor by page number.
        bookCache.saveCursor(page, response.pageInfo, key)

        return response.toList().toPagedList(response.pageInfo.hasNextPage)
    }

    // endregion

    // region login impressions

    fun fetchLoginImpressions(login: String, page: Int, perPage: Int): Single<PagedList<Impression>> {
        if (isGraphqlAvailable()) {
            return rxSingle {
                fetchLoginImpressionsGql(login, page, perPage)
            }
        }
        return remoteStore.getUserImpressions(login, page, perPage).toSingle().mapToImpressionPage(perPage)
    }

    private suspend fun fetchLoginImpressionsGql(login: String, page: Int, perPage: Int): PagedList<Impression> {
        // Same keying as book impressions: login plus perPage, kept in a separate cache so user
        // and book cursors never mix.
        val pk = listOf(login, perPage)
        val cursor = loginCache.getCursor(page, pk)
        val response = gqlRemoteSource.fetchUserImpressions(login, cursor, perPage)
        loginCache.saveCursor(page, response.pageInfo, pk)

        return response.toList().toPagedList(response.pageInfo.hasNextPage)
    }

    // endregion

    fun getMyImpressions(): Single<PagedList<Impression>> = localStore.selectMyImpressions()
        .map { impressions -> impressions.mapToImpressionsSafely { it.toDomain() }.toPagedList(false) }

    fun observeImpressionByBook(book: AnyBook): Flow<Impression?> = flow {
        // Local read errors are logged and then thrown again, so the collector still sees the
        // failure.
        runCatching {
            val fullImpression = getImpressionForBookFromLocal(book, book.uuid)
            val impression = if (fullImpression != null) {
                log(Logger.Priority.DEBUG) { "Emit local impression by book uuid ${book.uuid}" }
                fullImpression.toDomain()
            } else {
                null
            }
            emit(impression)
        }
            .onFailure { log(Logger.Priority.ERROR, error = it) { "getImpressionByBookUuid from local ${book.uuid} failed" } }
            .getOrThrow()
    }

    private suspend fun getImpressionForBookFromLocal(book: AnyBook, bookUuid: String): ImpressionStoreLocal.FullImpression? {
        return when (book) {
            is Book -> localStore.selectImpressionForBook(bookUuid)
            is Comicbook -> localStore.selectImpressionForComicbook(bookUuid)
            is Audiobook -> localStore.selectImpressionForAudiobook(bookUuid)
        }
    }

    // Emits the local impression first, then the remote one once the local lookup has finished
    fun observeImpressionById(impressionUuid: String): Flow<Impression?> = channelFlow {
        // supervisorScope keeps a failure in the local lookup from cancelling the remote fetch;
        // local errors are logged and turned into null by getOrNull.
        supervisorScope {
            val localImpression = async {
                runCatching {
                    val fullImpression = localStore.selectFullImpression(impressionUuid)
                    if (fullImpression != null) {
                        log(Logger.Priority.DEBUG) { "Emit local impression by uuid $impressionUuid" }
                        send(fullImpression.toDomain())
                        Unit
                    } else {
                        null
                    }
                }
                    .onFailure { log(Logger.Priority.ERROR, error = it) { "getFullImpressionById from local $impressionUuid failed" } }
                    .getOrNull()
            }
            runCatching {
                val impression = if (isGraphqlAvailable()) {
                    gqlRemoteSource.fetchImpression(impressionUuid)
                } else {
                    remoteStore.getImpression(impressionUuid)?.toImpression()
                }
                if (impression != null) {
                    // Waits for the local lookup to finish before sending, so the remote
                    // impression is always emitted after any local one and the collector ends on
                    // the remote value.
                    localImpression.await()
                    log(Logger.Priority.DEBUG) { "Emit remote impression by uuid $impressionUuid" }
                    send(impression)
                    Unit
                } else {
                    null
                }
            }.onFailure {
                log(Logger.Priority.ERROR, error = it) { "getFullImpressionById from remote $impressionUuid failed" }
                // A remote failure closes the flow with that error, while a null remote result
                // just ends the flow after the local emission, if any.
                close(it)
            }
        }
    }

    fun observeImpressionsForAudiobook(bookUuid: String): Flow<Impression?> =
        localStore.observeAudiobookImpression(bookUuid)
            .catch { emit(null) }
            .map { it?.toDomain() }

    fun observeImpressionChangesByBook(book: AnyBook): Flow<Impression?> {
        val bookUuid = book.uuid
        val impressions = when (book) {
            is Comicbook -> localStore.observeComicbookImpression(bookUuid)
            is Book -> localStore.observeBookImpression(bookUuid)
            is Audiobook -> localStore.observeAudiobookImpression(bookUuid)
            else -> error("Book $book unknown")
        }
        return impressions
            .map { it?.toDomain() }
            .catch {
                log(Logger.Priority.ERROR, error = it) { "observeImpressionForBook(): bookUuid = $bookUuid" }
                // Store errors are logged and turned into a single null, which ends the flow, so
                // collectors stop getting updates after a failure.
                emit(null)
            }
    }

    fun observeImpressionsForBook(bookUuid: String): Flow<Impression?> =
        localStore.observeBookImpression(bookUuid)
            .catch { emit(null) }
            .map { it?.toDomain() }

    fun observeImpressionsForComicbook(bookUuid: String): Flow<Impression?> =
        localStore.observeComicbookImpression(bookUuid)
            .catch { emit(null) }
            .map { it?.toDomain() }

    fun observeMyImpressionsCount2(): Observable<Int> = localStore.observeMyImpressionsCount()
        .doOnError { log(Logger.Priority.ERROR, error = it) { "observeMyImpressionsCount()" } }
        .onErrorReturn { 0 }

    fun saveImpression2(impression: Impression): Completable {
        // The current change count for this uuid is read first and written into the pending entity
        // along with the impression.
        return localStore.selectChangesCount(impression.uuid)
            .flatMapCompletable { saveImpressionPending(impression, it) }
    }

    private fun saveImpressionPending(
        impression: Impression,
        itemChangesCount: Long,
    ): Completable {
        // The impression is stored with sync status "pending". The related book, audiobook or
        // comicbook is then upserted, and sync is requested only after both succeed.
        return localStore.insertImpression(impression.toImpressionEntity("pending", itemChangesCount))
            .flatMap { upsertReviewAfterSave(impression, it) }
            .doOnSubscribe { log(Logger.Priority.DEBUG) { "saveImpression(): $impression" } }
            .doOnSuccess { SyncRequester.requestSync() }
            .ignoreElement()
    }

    private fun upsertReviewAfterSave(
        impression: Impression,
        it: ImpressionEntity
    ) = upsertToStore(impression.resource)

    private fun upsertToStore(resource: Resource): Single<*> =
        when (resource) {
            is Audiobook -> audiobookLocalStore.save(resource.toAudiobookEntity())
            is Book -> bookLocalStore.save(resource.toBookEntity())
            is Comicbook -> comicbookLocalStore.save(resource.toComicbookEntity())
            else -> throw IllegalArgumentException("Unsupported resource type: ${resource::class.java}")
        }

    // Marks the impression as deleted locally; the change is synced later
    fun deleteImpression3(impressionUuid: String): Completable = rxCompletable {
        log(Logger.Priority.DEBUG) { "deleteImpression(): $impressionUuid" }
        val entity = localStore.selectImpressionEntity(impressionUuid)
        if (entity != null) {
            // This is a soft delete: the row stays, marked deleted and pending, so the sync can
            // send the deletion. An unknown uuid does nothing and requests no sync.
            localStore.updateImpression(entity.copy(isDeleted = true, syncStatus = "pending"))
            SyncRequester.requestSync()
        }
    }

    private fun isGraphqlAvailable(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.GRAPHQL_AVAILABILITY_V2)

    fun getEmotionRatings(kind: ImpressionRepository.ListKind, bookUuid: String): Single<List<EmotionRating>> {
        val models: Single<List<EmotionRatingModel>> = when (kind) {
            ImpressionRepository.ListKind.BOOK -> remoteStore.getBookEmotionRatings(bookUuid).toSingle()
            ImpressionRepository.ListKind.AUDIOBOOK -> remoteStore.getAudiobookEmotionRatings(bookUuid).toSingle()
            ImpressionRepository.ListKind.COMICBOOK -> remoteStore.getComicbookEmotionRatings(bookUuid).toSingle()
            else -> throw IllegalArgumentException("Unsupported resource kind: $kind")
        }
        return models.map { list -> list.map { EmotionRating(it.count, it.emotion.toEmotion()) } }
    }

    private fun Single<List<ImpressionModel>>.mapToImpressionPage(
        perPage: Int,
    ): Single<PagedList<Impression>> {
        return map { models ->
            models.mapToImpressionsSafely { it.toImpression() }
                .toPagedList(perPage == models.size)
        }
    }

    // Skips items that fail to convert and logs how many were dropped
    private inline fun <T> List<T>.mapToImpressionsSafely(transform: (T) -> Impression?): List<Impression> {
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
        // The priority is checked before message() runs, so the message lambda is only evaluated
        // when the entry will actually be logged.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, tag, message(), error)
        }
    }

    companion object {
        private const val TAG = "ImpressionRepositoryImplProxy"
    }

    enum class ListKind {
        BOOK,
        COMICBOOK,
        AUDIOBOOK,
        MY,
        USER
    }
}
