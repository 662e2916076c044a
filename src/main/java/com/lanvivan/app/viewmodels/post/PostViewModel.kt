/*
 * Backs a single-post screen: it resolves the post's uuid from saved state, loads the post through
 * GetPostsUsecase and keeps it in ViewState. Every post written to state passes through
 * updatePostState, which reapplies privacy settings. Book edits from EntityChangeBus, like,
 * comment, library and delete results all update that state, and most of them are also published
 * for other observers. Action failures are sent as ErrorEvent. A failed post load is instead
 * stored in state, and a later true from loadingFlow retries the load.
 */
package com.lanvivan.app.viewmodels.post

import androidx.lifecycle.SavedStateHandle
import changes.EntityChangeBus
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.plusAssign
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Book3
import com.lanvivan.core.model.Comment
import com.lanvivan.core.model.Likable
import com.lanvivan.core.model.Post
import com.lanvivan.downloader.base.utils.logger.d
import com.lanvivan.utils.addPrivacySettingsToPost
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import o9.CommentUseCase
import o9.CreateReportUseCase
import o9.LikeUseCase
import r7.LikableViewModel
import post.GetPostsUsecase
import post.RemovePostUsecase
import v8.DownloadUsecase

@HiltViewModel
class PostViewModel @Inject constructor(
    private val getPostsUsecase: GetPostsUsecase,
    private val removePostUsecase: RemovePostUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    likeUsecase: Lazy<LikeUseCase>,
    commentUsecase: Lazy<CommentUseCase>,
    createReportUsecase: Lazy<CreateReportUseCase>,
    savedStateHandle: SavedStateHandle
) : LikableViewModel<Post, PostViewModel.ViewState, PostViewModel.ViewEvent>(likeUsecase, commentUsecase, createReportUsecase) {

    /**
     * Null when the caller passed only a uuid instead of a full Post.
     */
    private val post: Post? = savedStateHandle["post"]
    /**
     * Prefers the passed post's uuid, then the "post_uuid" string. If neither is present, error()
     * throws IllegalStateException during construction.
     */
    private val postUuid: String = (post?.uuid) ?: savedStateHandle.get<String>("post_uuid") ?: error("No post or postUuid is specified for PostActivity intent")
    /**
     * Defaults to false when the key is absent.
     */
    private val focusOnInput = savedStateHandle.get<Boolean>("focus_on_input") ?: false

    init {
        // Shows the passed post at once, before any network load finishes.
        initPostIfMissing(post)
        // Only edits to the book attached to the current post are applied. Other books' edits are
        // ignored by the uuid check.
        subscriptions += EntityChangeBus.instance.observe(Book2::class.java, ChangeType.EDITED, this)
            .subscribe { (book, _) ->
                if (book.uuid == viewStateValue.resource?.book?.uuid) {
                    updatePostState(viewStateValue.resource?.copy(book = book))
                }
            }

        // Skips the current value and reloads the post when the flow reports true after a failed load
        launchCollecting {
            loadingFlow()
                .drop(1)
                .collect { loading ->
                    if (loading && viewStateValue.error != null) loadPost()
                }
        }
    }

    /**
     * A null post clears resource. A non-null post gets the current privacy settings attached
     * before it is stored.
     */
    private fun updatePostState(post: Post?) {
        updateState {
            copy(resource = post?.addPrivacySettingsToPost(privacySettingsUsecase.getSettings()))
        }
    }

    private fun initPostIfMissing(post: Post?) {
        // Only fills an empty resource, so an already loaded post is not replaced by the passed
        // one. A null post leaves state untouched.
        if (post != null && viewStateValue.resource == null) updatePostState(post)
    }

    fun deletePost() {
        // Removal runs only when a post is in state. On success the screen is notified first, and
        // then the deletion is published.
        viewStateValue.resource.invokeNotNull("deletePost(): viewStateValue.resource == null") { resource ->
            removePostUsecase.remove(resource.uuid)
                .subscribe(
                    {
                        sendEvent(ViewEvent.ShowPostRemovedEvent)
                        publishDeleted(resource)
                    },
                    {
                        sendEvent(ViewEvent.ErrorEvent(it))
                    }
                )
        }
    }

    fun isFocusOnInput() = focusOnInput

    override fun createInitialState() = ViewState(
        isLoading = true,
        error = null,
        resource = null,
        isCommentsLoading = false,
        comments = null
    )

    fun getPostUuid() = postUuid

    /**
     * On success, the book returned by the usecase replaces the post's book and is published.
     */
    fun addBookToLibrary(book: Book2) {
        addToLibraryUsecase.execute(book).subscribe(
            {
                updatePostState(viewStateValue.resource?.copy(book = it))
                publish(it)
            },
            {
                sendEvent(ViewEvent.ErrorEvent(it))
                // Even after a failure, a serial Book3 is published unchanged.
                if ((book as? Book3)?.type == "serial") publish(book)
            }
        )
    }

    fun downloadBook(book: Book2, forceUseCellular: Boolean) {
        downloadUsecase.download(book, forceUseCellular)
    }

    fun loadSerialEpisodes(book: Book2) {
        // Only Book3 items typed "serial" fetch episodes. Any other book gets EpisodesLoaded with
        // null episodes, so the screen always receives a reply.
        if (book is Book3 && book.type == "serial") {
            getSerialEpisodesUsecase.get(book.uuid, book.seriesUuid)
                .subscribe({
                    sendEvent(ViewEvent.EpisodesLoaded(book, episodes = it))
                }, {
                    d(tag) { "Error getting episodes for book = book.uuid" }
                    sendEvent(ViewEvent.ErrorEvent(it))
                })
        } else {
            sendEvent(ViewEvent.EpisodesLoaded(book))
        }
    }

    fun removeDownload(book: Book2) {
        downloadUsecase.cancel(book)
    }

    override fun loadPost() {
        // Clearing error first means the retry collector in init only sees an error from this
        // attempt.
        updateState { copy(isLoading = true, error = null) }
        subscriptions += getPostsUsecase.load(postUuid)
            .subscribe(
                { post ->
                    updatePostState(post)
                    updateState { copy(isLoading = false) }
                    // Comments load only on the first successful load. A retried load keeps
                    // comments that are already present.
                    if (viewStateValue.comments == null) {
                        loadComments(post)
                    }
                },
                { e -> updateState { copy(isLoading = false, error = e) } }
            )
    }

    override fun onCommentDeleted() {
        viewStateValue.resource.invokeNotNull("onCommentDeleted(): resource == null") {
            // Decrements the count locally, for example from 5 to 4, and publishes the post so
            // other screens show the new count.
            val post = it.copy(commentsCount = it.commentsCount - 1)
            updatePostState(post)
            publish(post)
        }
    }

    override fun onLikeError(throwable: Throwable) {
        sendEvent(ViewEvent.ErrorEvent(throwable))
    }

    override fun onCommentError(throwable: Throwable) {
        sendEvent(ViewEvent.ErrorEvent(throwable))
    }

    override fun onLikeFailed(likable: Likable, throwable: Throwable) {
        sendEvent(ViewEvent.ErrorEvent(throwable))
    }

    override fun onLiked(likable: Likable) {
        // Assumes every liked item on this screen is a Post. Any other Likable would fail the cast
        // with ClassCastException.
        val post = likable as Post
        updatePostState(post)
        publish(post)
    }

    sealed class ViewEvent : BaseViewModel.ViewModelEvent {
        data object ShowPostRemovedEvent : ViewEvent()
        class ErrorEvent(val throwable: Throwable) : ViewEvent()
        /**
         * episodes is null when the book is not a serial, and a list when episodes were fetched.
         */
        class EpisodesLoaded(val book: Book2, val episodes: List<*>? = null) : ViewEvent()
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        override val resource: Post?,
        override val isCommentsLoading: Boolean,
        override val comments: Comment.Comments?
    ) : LikableViewModel.ViewModelState<Post> {

        /**
         * Lets the base class build updated states without knowing the concrete type. The
         * unchecked cast holds only when VS is this ViewState.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <VS : LikableViewModel.ViewModelState<Post>> copyState(
            isLoading: Boolean,
            error: Throwable?,
            resource: Post?,
            isCommentsLoading: Boolean,
            comments: Comment.Comments?
        ): VS = copy(isLoading, error, resource, isCommentsLoading, comments) as VS
    }

    companion object
}
