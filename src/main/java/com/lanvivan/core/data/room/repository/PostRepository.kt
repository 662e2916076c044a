/*
 * Creates, edits, reads, deletes and lists bookshelf posts against a remote store, exposing each
 * as an RxJava Single or Completable. Remote models are turned into Post values by ModelMapper,
 * and a null mapping result becomes an error through requireNotNull. After a post is created, the
 * matching local bookshelf entity is looked up and passed to the local store in a separate
 * subscription. Listing picks a GraphQL or REST source on every call, and the GraphQL path keeps
 * its page cursors in one CursorStore shared by all calls on this instance.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.table.BookshelfEntity
import com.lanvivan.core.data.local.store.BookshelfStoreLocal
import com.lanvivan.core.data.mapper.ModelMapper
import rxinterop.toV2Completable
import com.lanvivan.core.data.mapper.toPostsOrderValue
import com.lanvivan.core.data.remote.model.BookshelfPostModel
import com.lanvivan.core.data.remote.store.PostRemoteStore
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import app.library.data.BookshelfPostsFetcher
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import com.lanvivan.core.model.Post
import nullsafety.requireNotNull
import sync.progress2.CursorStore
import sync.progress2.PagedList
import sync.progress2.of
import paging.toPagedList
import retrofit2.HttpException
import rxinterop.RxSingleAdapter

class PostRepository @Inject constructor(
    private val localStore: BookshelfStoreLocal,
    private val remoteStore: PostRemoteStore,
    private val graphqlPostSource: BookshelfPostsFetcher,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
) {
    /**
     * Lives as long as the repository, so cursors from earlier GraphQL page requests are still
     * there for later ones.
     */
    private val pagingState = CursorStore()

    enum class PostResourceType {
        AUDIOBOOK,
        BOOK,
        COMICBOOK
    }

    fun createPost(
        bookshelf: Bookshelf,
        resourceType: PostResourceType,
        resourceUuid: String,
        annotation: String?
    ): Single<Post> = RxSingleAdapter.adapt(
        remoteStore.addBookshelfResource(
            bookshelfUuid = bookshelf.uuid,
            resourceName = resourceType.resourceTypeName(),
            resourceUuid = resourceUuid,
            description = annotation
        )
    )
        .doOnSubscribe { disposable ->
            Logger.d("PostRepositoryImpl") {
                "createPost(): bookshelfUuid = ${bookshelf.uuid}, resourceType = $resourceType, resourceUuid = $resourceUuid, annotation exists = ${annotation != null}"
            }
        }
        .map { it.mapModel(bookshelf) }
        .doOnSuccess { post ->
            this.savePostLocally(
                bookshelf = bookshelf,
                post = post
            )
        }

    /**
     * Passes the shelf the post was created on as the default bookshelf for the mapper; a null
     * result makes the Single fail instead of emitting.
     */
    private fun BookshelfPostModel.mapModel(bookshelf: Bookshelf): Post =
        ModelMapper
            .toBookshelfPost(this, defaultBookshelf = bookshelf)
            .requireNotNull()

    /**
     * Runs in its own subscription that nothing disposes, so the created post is emitted without
     * waiting for this. Lookup errors are only logged and never reach the createPost caller.
     */
    private fun savePostLocally(bookshelf: Bookshelf, post: Post) {
        this.localStore
            .getBookshelfByUuid(uuid = bookshelf.uuid)
            .doOnSuccess { bookshelfEntity -> bookshelfEntity.updateLocalPost(post = post) }
            .subscribe({ }, { throwable ->
                Logger.d("PostRepositoryImpl") { "savePostLocally(): failed, error = $throwable" }
            })
    }

    private fun BookshelfEntity?.updateLocalPost(
        post: Post,
    ) {
        // A null entity, meaning no local row was found, is skipped. Otherwise an existing
        // postsCount is kept, 1 is used only when it is null, and lastPostAt becomes the post's
        // creation time in epoch milliseconds.
        this?.let { localEntity ->
            val updatedEntity = localEntity.copy(
                postsCount = localEntity.postsCount ?: 1,
                lastPostAt = post.createdAt.time,
            )
            this@PostRepository.localStore.removeOne(value = updatedEntity)
        }
    }

    fun deletePost(postUuid: String): Completable = (
        this.remoteStore.deleteBookshelfPost(
            postUuid = postUuid,
        )
    ).toV2Completable()
        .doOnSubscribe { disposable ->
            Logger.d("PostRepositoryImpl") { "getPost(): postUuid = $postUuid" }
        }
        .onErrorComplete { throwable ->
            val thisException = throwable as? HttpException
            // Only an HTTP 404 is turned into normal completion, so deleting a post the server no
            // longer has does not count as a failure. Any other error, including non-HTTP ones,
            // still reaches the subscriber.
            thisException != null && thisException.code() == 404
        }

    fun editPost(
        postUuid: String,
        annotation: String?,
    ): Single<Post> = RxSingleAdapter.adapt(
        this.remoteStore.fetchBookshelfPost(
            postUuid = postUuid,
            description = annotation,
        )
    )
        .doOnSubscribe { disposable ->
            Logger.d("PostRepositoryImpl") { "editPost(): postUuid = $postUuid, annotation exists = ${annotation != null}" }
        }
        .map {
            // Unlike createPost, no default bookshelf is given to the mapper here.
            ModelMapper.toBookshelfPost(it)
                .requireNotNull()
        }

    fun getPost(
        postUuid: String,
    ): Single<Post> = RxSingleAdapter.adapt(
        this.remoteStore.fetchPost(
            postUuid = postUuid
        )
    )
        .doOnSubscribe { disposable ->
            Logger.d("PostRepositoryImpl") { "getPost(): postUuid = $postUuid" }
        }
        .map {
            ModelMapper.toBookshelfPost(it)
                .requireNotNull()
        }

    fun getPosts(
        bookshelf: Bookshelf,
        page: Int,
        postsOrder: PostsOrder
    ): Single<PagedList<Post>> {
        // The flag is read on each call, so switching it changes the source for the very next page
        // request.
        return if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            this.fetchPostsGraphql(
                bookshelf = bookshelf,
                page = page,
                order = postsOrder
            )
        } else {
            this.fetchPostsRest(
                bookshelf = bookshelf,
                page = page,
                order = postsOrder
            )
        }
    }

    private fun fetchPostsGraphql(
        bookshelf: Bookshelf,
        page: Int,
        order: PostsOrder
    ): Single<PagedList<Post>> = rxSingle {
        // Cursors are kept per bookshelf and order
        val cursorKey = bookshelf.uuid to order
        // The cursor is read before the fetch and written after it, so the cursor stored for this
        // page and key is always the one the latest response returned.
        val cursor = pagingState.getCursor(page, cursorKey)
        val pagingResult = graphqlPostSource.fetchPosts(bookshelf, order, cursor)
        pagingState.putCursor(page, pagingResult.cursor, cursorKey)
        pagingResult.toPagedList()
    }

    private fun fetchPostsRest(
        bookshelf: Bookshelf,
        page: Int,
        order: PostsOrder?
    ): Single<PagedList<Post>> = RxSingleAdapter.adapt(
        this.remoteStore.fetchBookshelfPosts(
            bookshelfUuid = bookshelf.uuid,
            limit = page,
            offset = 20,
            cursor = order?.toPostsOrderValue()
        )
    )
        .doOnSubscribe { disposable ->
            Logger.d("PostRepositoryImpl") { "getPosts(): bookshelfUuid = ${bookshelf.uuid}, page = $page" }
        }
        .map { it.toPostPage(bookshelf = bookshelf) }

    /**
     * Models the mapper cannot convert are dropped, but hasMore is judged on the raw list size.
     * For example, 20 raw models with 2 unmappable ones give 18 posts with hasMore true, while 19
     * raw models give hasMore false.
     */
    private fun List<BookshelfPostModel>.toPostPage(
        bookshelf: Bookshelf,
    ): PagedList<Post> = this
        .mapNotNullSafely { bookshelfPostModel ->
            ModelMapper
                .toBookshelfPost(bookshelfPostModel, defaultBookshelf = bookshelf)
        }
        .let { bookshelfPosts ->
            // A full page of raw models means more posts may follow
            bookshelfPosts.of(
                hasMore = this@toPostPage.size == 20,
            )
        }

    companion object {
        /**
         * These lowercase strings are sent as the resourceName when a post is created.
         */
        private fun PostResourceType.resourceTypeName(): String = when (this) {
            PostResourceType.AUDIOBOOK -> "audiobook"
            PostResourceType.BOOK -> "book"
            PostResourceType.COMICBOOK -> "comicbook"
        }
    }
}
