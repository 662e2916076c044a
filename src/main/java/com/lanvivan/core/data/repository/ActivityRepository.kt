/*
 * Wraps a REST API for likes, comments and notifications on quotes, impressions, posts and
 * comments. Each call turns the resource type into a path segment and forwards it to the API. Most
 * replies then pass through getOrThrow, and private mappers convert the network models into domain
 * models. List results go through mapNotNullSafely and logFiltered, which is given the raw count.
 * Liker and notification pages derive hasMore from the page size, while comment pages are sorted
 * oldest first and carry the server's total count.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.mapper.ModelMapper.toComment
import com.lanvivan.core.data.mapper.ModelMapper.toNotification
import com.lanvivan.core.data.mapper.ModelMapper.toUserProfileWithDefaults
import com.lanvivan.core.data.remote.model.NotificationModelApi4
import com.lanvivan.core.data.remote.model.UserProfileModel
import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.remote.results.CommentResult
import com.lanvivan.core.data.remote.results.CommentsResult
import com.lanvivan.core.data.remote.results.UsersProfileResult
import com.lanvivan.core.model.UserProfile
import app.book.model.Comment
import app.book.model.Notification2
import com.lanvivan.core.data.utils.getOrThrow
import com.lanvivan.core.data.utils.logFiltered
import io.reactivex.Completable
import com.lanvivan.core.data.utils.orThrow
import sync.progress2.PagedList
import paging.pagedListOf
import rx.Single

class ActivityRepository(private val api: ActivityRestApi) {

    enum class ResourceType {
        QUOTE,
        IMPRESSION,
        POST,
        COMMENT
    }

    companion object {
        /**
         * The when is exhaustive, so any new ResourceType must get a path here before the code
         * compiles.
         */
        private val ResourceType.resourcePath: String
            get() = when (this) {
                ResourceType.QUOTE -> "quotes"
                ResourceType.IMPRESSION -> "impressions"
                ResourceType.POST -> "posts"
                ResourceType.COMMENT -> "comments"
            }
    }

    fun addLike(resourceType: ResourceType, resourceUuid: String): Completable {
        return api.postLiker(resourceName = resourceType.resourcePath, resourceUuid = resourceUuid)
    }

    fun removeLike(resourceType: ResourceType, resourceUuid: String): Completable {
        return api.deleteLiker(resourceName = resourceType.resourcePath, resourceUuid = resourceUuid)
    }

    fun getLikedUsers(
        resourceType: ResourceType,
        resourceUuid: String,
        page: Int,
        perPage: Int,
    ): Single<PagedList<UserProfile>> {
        // hasMore is true only when the raw list size equals perPage. With perPage 20, a reply of
        // 20 users gives true even if no next page exists, while 13 users gives false.
        return api.getLikers(
            resourceName = resourceType.resourcePath,
            resourceUuid = resourceUuid,
            page = page,
            perPage = perPage
        )
            .getOrThrow()
            .map(UsersProfileResult::users)
            .map { it.toUserProfilePage(perPage = perPage) }
    }

    fun getComments(
        resourceType: ResourceType,
        resourceUuid: String,
        page: Int,
        perPage: Int
    ): Single<Comment.List> {
        // The page is treated as one-based and shifted down, so page 1 sends maxId 0.
        return api.getComments(
            resourceName = resourceType.resourcePath,
            resourceUuid = resourceUuid,
            maxId = page - 1, // zero-based
            count = perPage
        )
            .getOrThrow()
            .map { it.toCommentsPage() }
    }

    fun createComment(
        resourceType: ResourceType,
        resourceUuid: String,
        content: String,
        replyTo: String?
    ): Single<Comment> {
        // A null replyTo is forwarded as a null parent, which creates a top-level comment.
        return api.postComment(
            resourceName = resourceType.resourcePath,
            resourceUuid = resourceUuid,
            content = content,
            parentCommentUuid = replyTo
        )
            .getOrThrow()
            .map { it.mapComment() }
    }

    fun updateComment(commentUuid: String, newContent: String): Single<Comment> {
        return api.updateComment(commentUuid = commentUuid, content = newContent)
            .getOrThrow()
            .map { it.mapUpdatedComment() }
    }

    /**
     * This returns rx.Completable, while the like methods return io.reactivex.Completable, so
     * callers handle two different Rx types.
     */
    fun deleteComment(commentUuid: String): rx.Completable {
        return api.deleteComment(
            commentUuid = commentUuid
        )
    }

    fun getNotifications(page: Int): Single<PagedList<Notification2>> {
        // Unlike the other reads, this reply is mapped without getOrThrow. The page size 20
        // appears twice and must stay equal in both places, or hasMore is computed wrongly.
        return api.getNotifications(
            page = page,
            perPage = 20
        )
            .map { it.toNotificationsPage(perPage = 20) }
    }

    /**
     * Any exception thrown while unwrapping with orThrow inside map becomes an error of the
     * returned Single.
     */
    private fun CommentResult.mapComment(): Comment {
        return toComment(comment).orThrow()
    }

    private fun CommentResult.mapUpdatedComment(): Comment {
        return toComment(comment).orThrow()
    }

    /**
     * A null comment list becomes empty. A missing meta or count gives totalCount 0. logFiltered
     * receives the raw size, which may be null.
     */
    private fun CommentsResult.toCommentsPage(): Comment.List {
        val comments = comments.orEmpty()
            .mapNotNullSafely { toComment(it) }
            .sortedWith(CommentComparator())
            .logFiltered(this@toCommentsPage.comments?.size)

        return Comment.List(
            list = comments,
            totalCount = meta?.totalCommentsCount ?: 0
        )
    }

    private fun List<UserProfileModel>.toUserProfilePage(perPage: Int): PagedList<UserProfile> {
        val comments = this.orEmpty()
            .mapNotNullSafely { toUserProfileWithDefaults(it) }
            .logFiltered(this.size)

        return pagedListOf(
            items = comments,
            hasMore = this.size == perPage
        )
    }

    private fun List<NotificationModelApi4>.toNotificationsPage(perPage: Int): PagedList<Notification2> {
        val notifications = this.orEmpty()
            .mapNotNullSafely {
                toNotification(it)
            }
            .logFiltered(this.size)

        return pagedListOf(
            items = notifications,
            hasMore = this.size == perPage
        )
    }

    /**
     * compareValues orders a null createdAt before any date. sortedWith is stable, so comments
     * with equal timestamps keep the order the server sent them in.
     */
    private class CommentComparator : Comparator<Comment> {

        override fun compare(
            a: Comment,
            b: Comment
        ): Int {
            // oldest comments first
            return compareValues(a.createdAt, b.createdAt)
        }

    }
}
