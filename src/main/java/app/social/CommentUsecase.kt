/*
 * Wraps ActivityRepository comment calls for quotes, impressions and posts in RxJava 1 streams
 * that do their work on the subscription scheduler and deliver results on the observe scheduler.
 * Loaded pages have comments by banned users removed, using the banned id set from
 * PrefsRepository. A new comment is built locally and passed to send, which first emits it right
 * away and then emits either the server's version or a copy marked as failed. Delete and update
 * check isSendingFailed, so a comment that never reached the server is not passed on to the
 * repository.
 */
package app.social

import app.book.model.Comment
import app.book.model.Commentable
import app.book.model.Impression
import app.book.model.Post
import app.scheduler.BaseSchedulers
import app.sync.Clock
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.ActivityRepository
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Quote
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Observable
import rx.Scheduler
import rx.Single

class CommentUsecase @Inject constructor(
        private val repository: ActivityRepository,
        private val prefsRepository: PrefsRepository,
        private val timeProvider: Clock,
        @Named("observe") observeScheduler: Scheduler,
        @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {


    /**
     * The offset and limit page through the comments, five per page by default. resourceTypeOf
     * runs while the chain is being built, so an unsupported Commentable throws directly to the
     * caller instead of arriving as an error signal. Errors are logged and then passed on
     * unchanged.
     */
    fun loadComments(commentable: Commentable, offset: Int, limit: Int = 5): Single<Comment.List> =
            repository.getComments(resourceTypeOf(commentable), commentable.uuid, offset, limit)
                    .withBannedFilter()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .doOnError {
                        Logger.e(TAG, it) { "load(): $commentable" }
                    }

    /**
     * For example, a page of 5 comments with totalCount 20, where 2 are by banned users, becomes a
     * page of 3 with totalCount 20 + 3 − 5 = 18.
     */
    private fun Single<Comment.List>.withBannedFilter() =
            map { it.removeBannedUsers() }

    // Drops comments of banned users and lowers the total count by the number removed
    private fun Comment.List.removeBannedUsers() =
            list
                    .filter { prefsRepository.bannedUsersIdSet.contains(it.creator.id).not() }
                    .let { Comment.List(it, totalCount + it.size - list.size) }

    /**
     * The comment is timestamped with the injected Clock, so tests can control its time. The
     * creator is the current ProfileInfoManager profile.
     */
    fun createComment(commentable: Commentable, commentContent: String, parent: Comment?): Observable<Comment> {
        val comment = Comment(
                id = Int.MAX_VALUE,
                uuid = UUID.randomUUID().toString(),
                content = commentContent,
                createdAt = Date(timeProvider.currentTimeMillis()),
                isLiked = false,
                likesCount = 0,
                creator = ProfileInfoManager.profile,
                parent = parent,
                isSendingFailed = false
        )

        return send(commentable, comment)
    }

    /**
     * This emits two items. The first is the local comment with the failed flag cleared, so a
     * retry of a failed comment shows it as pending again. The second is the server's response.
     */
    fun send(commentable: Commentable, comment: Comment): Observable<Comment> =
            Observable.just(comment.copy(isSendingFailed = false))
                    .concatWith(
                            repository.createComment(resourceTypeOf(commentable), commentable.uuid, comment.content, comment.parent?.uuid)
                                    .subscribeOn(subscribeScheduler)
                                    .toObservable()
                                    .map {
                                        // The server copy takes the local comment's localUuid, so
                                        // a subscriber can match it to the item it has already
                                        // shown.
                                        it.copy(localUuid = comment.localUuid)
                                    }
                                    .onErrorResumeNext {
                                        // On failure this emits a copy marked as failed and then
                                        // re-throws the error. The subscriber can show a failed
                                        // state, and the error still ends the stream.
                                        Observable.just(comment.copy(isSendingFailed = true))
                                                .concatWith(Observable.error(it))
                                    }
                    )
                    .observeOn(observeScheduler)
                    .doOnError {
                        Logger.e(TAG, it) { "send(): $commentable, $comment" }
                    }

    /**
     * A failed comment was never stored on the server, so deleting it completes at once without
     * calling the repository.
     */
    fun delete(comment: Comment): Completable = if (comment.isSendingFailed) {
        Logger.d(TAG) { "delete(): failed comment -> complete" }
        Completable.complete()
                .observeOn(observeScheduler)
    } else {
        repository.deleteComment(comment.uuid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError {
                    Logger.e(TAG, it) { "delete(): $comment" }
                }
    }

    /**
     * A failed comment has no server copy to update, so this returns an error instead of calling
     * the repository.
     */
    fun update(comment: Comment): Single<Comment> = if (comment.isSendingFailed) {
        Logger.d(TAG) { "Try to update comment that wasn't sent to server" }
        Single.error(IllegalStateException("Try to update comment that wasn't sent to server"))
    } else {

        repository.updateComment(comment.uuid, comment.content)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError {
                    Logger.e(TAG, it) { "update(): $comment" }
                }
                .map { it.copy(localUuid = comment.localUuid) }
    }


    companion object {
        private const val TAG = "CommentUsecase"

        /**
         * Any Commentable other than Quote, Impression or Post throws IllegalArgumentException.
         */
        private fun resourceTypeOf(resource: Commentable) = when (resource) {
            is Quote -> ActivityRepository.ResourceType.QUOTE
            is Impression -> ActivityRepository.ResourceType.IMPRESSION
            is Post -> ActivityRepository.ResourceType.POST
            else -> throw IllegalArgumentException("Unknown likable type: $resource")
        }
    }

}
