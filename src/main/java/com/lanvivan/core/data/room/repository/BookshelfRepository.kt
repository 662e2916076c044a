/*
 * Connects a local bookshelf store and a remote post store, and hands callers Bookshelf values
 * through RxJava streams and one coroutine. Create, update and delete calls go to the remote store
 * first and touch the local store only after the remote call succeeds. Paged reads branch on
 * Params.kind to a remote endpoint queried with a page size of 20, and a page is marked as having
 * more when it came back full. The MY kind also writes its results locally. observeMyBookshelves
 * runs a page-by-page sync through a ReplaySubject that feeds the next page number back into its
 * own stream until a short page arrives.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.BookshelfEntity
import com.lanvivan.core.data.local.store.BookshelfStoreLocal
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toBookshelf
import com.lanvivan.core.data.mapper.toBookshelfEntity
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.store.PostRemoteStore
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.Bookshelf
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.ReplaySubject
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nullsafety.requireNotNull
import sync.progress2.PagedList
import paging.pagedListOf
import interop.toV2Completable as adaptCompletable
import interop.toV2Single as adaptSingle
import app.util6.RxCombinators

class BookshelfRepository(
    private val localStore: BookshelfStoreLocal,
    private val remoteStore: PostRemoteStore
) {

    /**
     * Each emission of the local store is mapped whole into one PagedList flagged as having no
     * further pages.
     */
    fun observeLocalBookshelves(): Observable<PagedList<Bookshelf>> {
        return localStore.observeBookshelves().map(::mapLocalBookshelvesEager)
    }

    /**
     * Local state is left unchanged here, so the Completable only reports the remote call.
     */
    fun setRemoteBookshelfFlag(bookshelfUuid: String, visible: Boolean): Completable {
        return remoteStore.updateBookshelfSubscription(bookshelfUuid, visible)
            .adaptCompletable()
    }

    fun createBookshelf(
        title: String,
        annotation: String,
        state: Bookshelf.State,
        cover: File?
    ): Single<Bookshelf> {
        // The state enum becomes its wire code through codeOf before the request, and the returned
        // model then goes through save.
        return remoteStore.createBookshelf(title, annotation, codeOf(state), cover)
            .adaptSingle()
            .map(::save)
    }

    fun deleteBookshelf(uuid: String): Completable {
        // deleteLocalBookshelf runs only on remote completion, so a failed remote delete leaves
        // the local row in place.
        return remoteStore.deleteBookshelf(uuid)
            .adaptCompletable()
            .doOnComplete { deleteLocalBookshelf(uuid) }
    }

    fun updateBookshelf(
        bookshelfUuid: String,
        title: String,
        annotation: String,
        state: Bookshelf.State,
        cover: File?
    ): Single<Bookshelf> {
        // Same flow as createBookshelf, but the result passes through saveEditedBookshelf.
        return remoteStore.updateBookshelf(bookshelfUuid, title, annotation, codeOf(state), cover)
            .adaptSingle()
            .map(::saveEditedBookshelf)
    }

    fun observeMyBookshelves(): Observable<List<Bookshelf>> {
        // A replay size of 1 keeps only the latest page number, so a subscriber arriving after
        // onNext(1) still receives it and starts the chain.
        val subject = ReplaySubject.create<Int>(1)
        // concatMap runs one page fetch at a time in page order, and BUFFER holds page numbers
        // pushed by syncPage while a fetch is still in flight. Each page is emitted as its own
        // list rather than added to earlier pages.
        val bookshelves = subject.toFlowable(BackpressureStrategy.BUFFER).toObservable()
            .concatMap { page -> fetchPage(subject, page) }
            .map(::toBookshelfList)
        subject.onNext(1) // initial sync starts from page 1
        return bookshelves
    }

    fun setLocalBookshelfFlag(bookshelfUuid: String, visible: Boolean): Completable {
        return remoteStore.updateBookshelfFollow(bookshelfUuid, visible)
            .adaptCompletable()
    }

    fun getBookshelfSingle(bookshelfUuid: String): Single<Bookshelf> {
        // The local lookup is a Maybe that is empty when no row matches the uuid.
        val local: Maybe<Bookshelf> =
            localStore.getBookshelfByUuid(bookshelfUuid)
                .map(::toBookshelfFromEntity)
                .doOnSuccess { logLocalHit(bookshelfUuid, it) }
        val remote: Single<Bookshelf> =
            remoteStore.fetchBookshelf(bookshelfUuid)
                .adaptSingle()
                .map(::toBookshelf)
                .doOnSuccess { logRemoteHit(bookshelfUuid, it) }

        // RxCombinators.fetchLocalOrRemote decides how the two sources combine. firstOrError keeps
        // only its first emission and turns an empty stream into an error.
        return RxCombinators.fetchLocalOrRemote(local, remote)
            .firstOrError()
    }

    suspend fun loadBookshelf(bookshelfId: String): Bookshelf? {
        // The IO dispatcher is used because blockingGet waits on the calling thread. An empty
        // local Maybe yields null, and the elvis then falls back to remoteStore.loadBookshelf.
        return withContext(Dispatchers.IO) {
            localStore.getBookshelfByUuid(bookshelfId)
                .map(::toBookshelfFromEntity)
                .doOnSuccess { logLocalHit(bookshelfId, it) }
                .blockingGet()
                ?: remoteStore.loadBookshelf(bookshelfId)
        }
    }

    /**
     * In every branch except LOCAL and MY, require throws IllegalArgumentException synchronously
     * from loadPage, before any Single exists, when the field that branch needs is null or empty.
     * The page number is passed straight to the remote store.
     */
    fun loadPage(params: Params, page: Int): Single<PagedList<Bookshelf>> {
        return when (params.kind) {
            ListKind.MY -> {
                // This is the only branch that writes results to the local store, as a side effect
                // before mapping.
                remoteStore.fetchBookshelves(page, DEFAULT_REMOTE_PAGE_SIZE)
                    .adaptSingle()
                    .doOnSuccess { cacheMyBookshelves(it) }
                    .map(::mapMyPage)
            }
            ListKind.MY_FOLLOWING -> {
                require(!params.login.isNullOrEmpty()) { "Missing login for kind ${params.kind}" }
                remoteStore.fetchUserBookshelfPosts(params.login, page, DEFAULT_REMOTE_PAGE_SIZE)
                    .adaptSingle()
                    .map(::mapFollowingPage)
            }
            ListKind.SECTION -> {
                require(!params.url.isNullOrEmpty()) { "Missing url for kind ${params.kind}" }

                remoteStore.fetchBookshelvesByUrl(params.url, page, DEFAULT_REMOTE_PAGE_SIZE)
                    .adaptSingle()
                    .map(::mapSectionPage)
            }
            ListKind.TOPIC -> {
                require(!params.topicUuid.isNullOrEmpty()) { "Missing topic uuid for kind ${params.kind}" }
                remoteStore.fetchTopicBookshelves(params.topicUuid, page, DEFAULT_REMOTE_PAGE_SIZE)
                    .adaptSingle()
                    .map(::mapTopicPage)
            }
            ListKind.USER_FOLLOWING -> {
                require(!params.login.isNullOrEmpty()) { "Missing login for kind ${params.kind}" }
                // Uses the same endpoint and mapper as MY_FOLLOWING.
                remoteStore.fetchUserBookshelfPosts(params.login, page, DEFAULT_REMOTE_PAGE_SIZE)
                    .adaptSingle()
                    .map(::mapFollowingPage)
            }
            ListKind.CONTAINS_BOOK -> {
                require(!params.bookUuid.isNullOrEmpty()) { "Missing bookUuid for kind ${params.kind}" }
                remoteStore.fetchBookBookshelvesList(params.bookUuid, page, DEFAULT_REMOTE_PAGE_SIZE)
                    .adaptSingle()
                    .map(::mapContainsBookPage)
            }
            ListKind.USER -> {
                require(!params.login.isNullOrEmpty()) { "Missing login for kind ${params.kind}" }
                remoteStore.fetchUserBookshelves(params.login, page, DEFAULT_REMOTE_PAGE_SIZE)
                    .adaptSingle()
                    .map(::mapUserPage)
            }
            // The page argument is ignored and the result always reports no more pages, so a pager
            // stops after one call.
            ListKind.LOCAL -> {
                // A single big page
                localStore.getAllBookshelves()
                    .map(::mapLocalBookshelves)
            }
            ListKind.CONTAINS_AUDIOBOOK -> {
                require(!params.bookUuid.isNullOrEmpty()) { "Missing bookUuid for kind ${params.kind}" }
                remoteStore.fetchBookBookshelves(params.bookUuid, page, DEFAULT_REMOTE_PAGE_SIZE)
                    .map(::mapContainsAudiobookPage)
            }
            ListKind.CONTAINS_COMICBOOK -> {
                require(!params.bookUuid.isNullOrEmpty()) { "Missing bookUuid for kind ${params.kind}" }
                remoteStore.fetchBookBookshelfPage(params.bookUuid, page, DEFAULT_REMOTE_PAGE_SIZE)
                    .adaptSingle()
                    .map(::mapContainsComicbookPage)
            }
        }
    }

    /**
     * The entity built from the model is handed to localStore.removeOne, and then the mapped
     * Bookshelf is returned. Both mapper results pass through requireNotNull.
     */
    private fun save(it: BookshelfModel): Bookshelf {
        localStore.removeOne(it.toBookshelfEntity().requireNotNull())
        return ModelMapper.toBookshelf(it).requireNotNull()
    }

    private fun deleteLocalBookshelf(bookshelfUuid: String) {
        localStore.deleteBookshelf(bookshelfUuid)
    }

    private fun saveEditedBookshelf(it: BookshelfModel): Bookshelf {
        localStore.removeOne(it.toBookshelfEntity().requireNotNull())
        return ModelMapper.toBookshelf(it).requireNotNull()
    }

    /**
     * Unlike the single-item mappers, this applies no requireNotNull; the list goes through
     * mapNotNullSafely instead.
     */
    private fun toBookshelfList(bookshelvesModels: List<BookshelfModel>): List<Bookshelf> {
        return bookshelvesModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
    }

    private fun toBookshelfFromEntity(bookshelfEntity: BookshelfEntity): Bookshelf {
        return bookshelfEntity.toBookshelf().requireNotNull()
    }

    /**
     * The message is built lazily in the lambda and includes the bookshelf itself, while the
     * remote variant logs only the id.
     */
    private fun logLocalHit(id: String, bookshelf: Bookshelf?) {
        Logger.log(Logger.Priority.DEBUG, TAG) { "getBookshelf(): $id: return from local $bookshelf" }
    }

    private fun toBookshelf(it: BookshelfModel): Bookshelf {
        return ModelMapper.toBookshelf(it).requireNotNull()
    }

    private fun logRemoteHit(id: String, bookshelf: Bookshelf?) {
        Logger.log(Logger.Priority.DEBUG, TAG) { "getBookshelf(): $id: return from remote" }
    }

    /**
     * This is called from doOnSuccess, so the blocking save runs on the thread that delivers the
     * remote result and finishes before the page is mapped.
     */
    private fun cacheMyBookshelves(list: List<BookshelfModel>) {
        localStore.saveListBlocking(list.mapNotNullSafely { it.toBookshelfEntity() })
    }

    /**
     * doOnSuccess runs syncPage before the list moves downstream, so the local store is updated
     * and the next page number is queued before subscribers see this page.
     */
    private fun fetchPage(subject: ReplaySubject<Int>, page: Int): Observable<List<BookshelfModel>> {
        return remoteStore.fetchBookshelves(page, DEFAULT_REMOTE_PAGE_SIZE).adaptSingle()
            .doOnSuccess { subject.syncPage(page, it) }
            .toObservable()
    }

    private fun ReplaySubject<Int>.syncPage(
        page: Int,
        bookshelves: List<BookshelfModel>
    ) {
        Logger.log(Logger.Priority.INFO, TAG) { "fetchMyBookshelves(): bookshelves.size = ${bookshelves.size}" }
        // Clearing only on page 1 replaces the whole local set at the start of each sync, and
        // later pages append to it. An empty first page therefore leaves the store empty.
        if (page == 1) {
            localStore.clearBookshelves()
        }
        localStore.saveListBlocking(bookshelves.mapNotNullSafely { it.toBookshelfEntity() })

        // A full page means more may exist. With a size of 20, pages of 20, 20 and 7 trigger
        // fetches of pages 2 and 3, then completion. A total of exactly 40 ends with an extra
        // request for page 3 that returns empty, and that empty list still reaches subscribers.
        if (bookshelves.size == DEFAULT_REMOTE_PAGE_SIZE) {
            onNext(page + 1)
        } else {
            Logger.log(Logger.Priority.INFO, TAG) { "fetchMyBookshelves(): sync completed" }
            // Completing the subject ends the concatMap chain once the current inner fetch has
            // finished.
            onComplete()
        }
    }

    /**
     * This is used for the observed local stream, while mapLocalBookshelves serves the LOCAL page.
     * Both build the same result.
     */
    private fun mapLocalBookshelvesEager(bookshelfEntities: List<BookshelfEntity>): PagedList<Bookshelf> {
        val result = bookshelfEntities.mapNotNullSafely { it.toBookshelf() }
        return pagedListOf(result, false)
    }

    private fun mapLocalBookshelves(bookshelfEntities: List<BookshelfEntity>): PagedList<Bookshelf> {
        val result = bookshelfEntities.mapNotNullSafely { it.toBookshelf() }
        return pagedListOf(result, false)
    }

    /**
     * The has-more flag is computed from the raw model count, not from the mapped result. A page
     * of 20 where one model fails to map still reports more.
     */
    private fun mapMyPage(bookshelfModels: List<BookshelfModel>): PagedList<Bookshelf> {
        val result = bookshelfModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
        return pagedListOf(result, bookshelfModels.size == DEFAULT_REMOTE_PAGE_SIZE)
    }

    private fun mapFollowingPage(bookshelfModels: List<BookshelfModel>): PagedList<Bookshelf> {
        val result = bookshelfModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
        return pagedListOf(result, bookshelfModels.size == DEFAULT_REMOTE_PAGE_SIZE)
    }

    private fun mapContainsBookPage(bookshelfModels: List<BookshelfModel>): PagedList<Bookshelf> {
        val result = bookshelfModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
        return pagedListOf(result, bookshelfModels.size == DEFAULT_REMOTE_PAGE_SIZE)
    }

    private fun mapContainsAudiobookPage(bookshelfModels: List<BookshelfModel>): PagedList<Bookshelf> {
        val result = bookshelfModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
        return pagedListOf(result, bookshelfModels.size == DEFAULT_REMOTE_PAGE_SIZE)
    }

    private fun mapContainsComicbookPage(bookshelfModels: List<BookshelfModel>): PagedList<Bookshelf> {
        val result = bookshelfModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
        return pagedListOf(result, bookshelfModels.size == DEFAULT_REMOTE_PAGE_SIZE)
    }

    private fun mapUserPage(bookshelfModels: List<BookshelfModel>): PagedList<Bookshelf> {
        val result = bookshelfModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
        return pagedListOf(result, bookshelfModels.size == DEFAULT_REMOTE_PAGE_SIZE)
    }

    private fun mapSectionPage(bookshelfModels: List<BookshelfModel>): PagedList<Bookshelf> {
        val result = bookshelfModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
        return pagedListOf(result, bookshelfModels.size == DEFAULT_REMOTE_PAGE_SIZE)
    }

    private fun mapTopicPage(bookshelfModels: List<BookshelfModel>): PagedList<Bookshelf> {
        val result = bookshelfModels.mapNotNullSafely { ModelMapper.toBookshelf(it) }
        return pagedListOf(result, DEFAULT_REMOTE_PAGE_SIZE == bookshelfModels.size)
    }

    /**
     * Only the field checked by the branch for kind is read by loadPage. searchQuery, authorUuid
     * and role are not read anywhere here.
     */
    data class Params(
        val kind: ListKind,
        val login: String? = null,
        val bookUuid: String? = null,
        val searchQuery: String? = null,
        val url: String? = null,
        @Suppress("unused")
        val authorUuid: String? = null,
        @Suppress("unused")
        val role: AuthorWorks.Role? = null,
        val topicUuid: String? = null
    ) : Serializable

    /**
     * LOCAL is the only kind served from the local store; every other kind hits the remote store.
     */
    enum class ListKind { MY, MY_FOLLOWING, USER_FOLLOWING, USER, LOCAL, CONTAINS_BOOK, CONTAINS_AUDIOBOOK, CONTAINS_COMICBOOK, SECTION, TOPIC }

    companion object {
        private const val TAG = "BookshelfRepositoryImpl"
        /**
         * This value sets both the requested page size and the full-page test that decides whether
         * another page follows.
         */
        private const val DEFAULT_REMOTE_PAGE_SIZE = 20

        // State code sent to the remote store
        private fun codeOf(state: Bookshelf.State): String {
            // The when covers Bookshelf.State with no else branch, so adding a state stops
            // compilation here until it is given a code.
            return when (state) {
                Bookshelf.State.PUBLISHED -> "published"
                Bookshelf.State.HIDDEN -> "hidden"
            }
        }
    }
}
