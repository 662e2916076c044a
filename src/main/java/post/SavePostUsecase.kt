/*
 * Creates posts on a bookshelf for audiobooks, ebooks or comic books, and edits a post's
 * annotation, as RxJava Singles. A successful create also reports the resource and bookshelf to
 * the injected MessageActionListener. Errors are logged at ERROR priority and still passed on; an
 * update that changes nothing skips the repository.
 */
package post

import app.messaging2.MessageActionListener
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.PostRepository
import com.lanvivan.core.model.Bookshelf
import interop.asSingle
import javax.inject.Inject
import javax.inject.Named
import app.book.model.Audiobook
import model.Book
import app.book.model.Comicbook
import model.Ebook
import model.Post
import rx.Scheduler
import rx.Single
import app.scheduler.BaseSchedulers

/**
 * Results come back on the "observe" scheduler while work subscribes on the "subscription" one.
 */
class SavePostUsecase @Inject constructor(
    private val repository: PostRepository,
    private val analytics: MessageActionListener,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun create(bookshelf: Bookshelf, resource: Book, annotation: String?): Single<Post> {
        // Ebook maps to BOOK. Any other Book type throws here, before a Single exists, so the
        // caller gets a thrown exception rather than an onError.
        val resourceType = when(resource) {
            is Audiobook -> PostRepository.PostResourceType.AUDIOBOOK
            is Ebook -> PostRepository.PostResourceType.BOOK
            is Comicbook -> PostRepository.PostResourceType.COMICBOOK
            else -> throw IllegalArgumentException("Unknown resourceType")
        }
        return repository.createPost(bookshelf, resourceType, resource.uuid, annotation).asSingle()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnSuccess { post -> trackCreated(resource, bookshelf, post) }
                .doOnError { e -> logCreateError(bookshelf, resourceType, resource, annotation, e) }
    }

    fun update(oldPost: Post, annotation: String?): Single<Post> {
        // Plain equality treats two null annotations as equal, so clearing an already empty
        // annotation makes no repository call.
        if (oldPost.annotation == annotation) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "SavePostUsecase", "update(): nothing to update", null)
            }
            // Emits the unchanged post with no repository work, on the same observe scheduler as
            // the normal path.
            return Single.just(oldPost).observeOn(observeScheduler)
        }
        return repository.editPost(oldPost.uuid, annotation).asSingle()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e -> logUpdateError(oldPost, e) }
    }

    /**
     * Reports through onItemTitleChanged with the resource and the bookshelf uuid.
     */
    private fun trackCreated(resource: Book, bookshelf: Bookshelf, post: Post) {
        this.analytics.onItemTitleChanged(resource, bookshelf.uuid)
    }

    companion object {
        private inline fun logCreateError(
            bookshelf: Bookshelf,
            resourceType: PostRepository.PostResourceType,
            resource: Book,
            annotation: String?,
            e: Throwable
        ) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                // Only whether an annotation was given is logged, not its text.
                Logger.log(priority, "SavePostUsecase", "create(): bookshelfUuid = ${bookshelf.uuid}, resourceType = $resourceType, resourceUuid = ${resource.uuid}, annotation exists = ${annotation != null}", e)
            }
        }

        private inline fun logUpdateError(post: Post, e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                // The whole post is logged through its string form.
                Logger.log(priority, "SavePostUsecase", "update(): post = $post", e)
            }
        }
    }
}
