/*
 * Reads posts from the post repository as RxJava Singles, either one page of a bookshelf's posts
 * or a single post by uuid. Each Single subscribes on subscribeScheduler, delivers on
 * observeScheduler, and logs any error at ERROR priority before passing it on to the subscriber.
 * Both schedulers are injected under the same "subscription" name.
 */
package post

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.PostRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import interop.asSingle
import javax.inject.Inject
import javax.inject.Named
import model.Post
import rx.Scheduler
import rx.Single
import sync.progress2.PagedList
import app.scheduler.BaseSchedulers

class GetPostsUsecase @Inject constructor(
    private val repository: PostRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * repository.getPosts runs on the caller's thread when this method is called; subscribeOn only
     * moves the subscription to the converted Single.
     */
    fun getBookshelfPosts(bookshelf: Bookshelf, page: Int, postsOrder: PostsOrder): Single<PagedList<Post>> =
        repository.getPosts(bookshelf, page, postsOrder).asSingle()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e -> logBookshelfPostsError(bookshelf, page, e) }

    /**
     * The result type allows a null Post.
     */
    fun getPost(postUuid: String): Single<Post?> {
        return repository.getPost(postUuid).asSingle()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e -> logPostError(postUuid, e) }
    }

    companion object {
        /**
         * The priority check comes first, so the message string is built only when ERROR is at or
         * above Logger.minPriority.
         */
        private inline fun logBookshelfPostsError(bookshelf: Bookshelf, page: Int, e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "GetPostsUsecase", "getBookshelfPosts(): bookshelfUuid = ${bookshelf.uuid}, page = $page", e)
            }
        }

        private inline fun logPostError(postUuid: String, e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "GetPostsUsecase", "getPost(): postUuid = $postUuid", e)
            }
        }
    }
}
