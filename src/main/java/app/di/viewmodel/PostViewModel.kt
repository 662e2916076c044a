/*
 * Drives a screen that shows one post. The post comes from saved state, either as a full Post or
 * as its uuid, and is then loaded with its comments through the injected use cases. Every post
 * change passes through updatePostState, so the privacy flag is reapplied each time. RxJava
 * results are folded into the immutable ViewState through updateState, while one-shot outcomes
 * such as removal, errors and episode lists go out as PostEvent. Book edits from ChangeBus and
 * reconnects after an error feed back into state, and local changes are broadcast with
 * notifyEdited or notifyRemoved.
 */
package app.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import resource.ResourceViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.downloader.base.utils.logger.logErrorLazy
import com.lanvivan.architecture.viewmodel.invokeNotNull
import app.notifier.ChangeBus
import kotlinx.coroutines.flow.drop
import com.lanvivan.utils.addPrivacySettingsToPost
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import extensions.plusAssign
import javax.inject.Inject
import app.book.model.Book
import app.book.model.Comment
import app.book.model.Likable
import app.book.model.Post
import model.TextBook
import post.GetPostsUsecase
import post.RemovePostUsecase
import app.usecase4.PrivacySettingsUsecase
import app.social.CommentUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase

@HiltViewModel
class PostViewModel @Inject constructor(
  private val getPostsUsecase: GetPostsUsecase,
  private val removePostUsecase: RemovePostUsecase,
  private val addToLibraryUsecase: AddToLibraryUsecase,
  private val downloadUsecase: DownloadUsecase,
  private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
  private val privacySettingsUsecase: PrivacySettingsUsecase,
  likeUsecase: dagger.Lazy<LikeUsecase>,
  commentUsecase: dagger.Lazy<CommentUsecase>,
  createReportUsecase: dagger.Lazy<CreateReportUsecase>,
  savedStateHandle: SavedStateHandle,
) : ResourceViewModel<PostViewModel.ViewState, PostViewModel.PostEvent, Post>(likeUsecase, commentUsecase, createReportUsecase) {

  private val post: Post? = savedStateHandle.get(KEY_POST)
  /**
   * Uses the passed post's uuid first, then the stored uuid; if both are missing, building the
   * view model throws.
   */
  private val postUuid: String = post?.uuid
    ?: savedStateHandle[KEY_POST_UUID]
    ?: throw IllegalStateException("No post or postUuid is specified for PostActivity intent")
  /**
   * Defaults to false when the key is absent.
   */
  private val focusOnInput: Boolean = savedStateHandle[KEY_FOCUS_ON_INPUT] ?: false

  sealed class PostEvent : StateViewModel.UiEvent {
    data object ShowPostRemovedEvent : PostEvent()
    class ShowBookEpisodes(val book: Book, val episodes: List<*>? = null) : PostEvent()
    class ShowError(val throwable: Throwable) : PostEvent()
  }

  data class ViewState(
    override val isLoading: Boolean,
    override val error: Throwable?,
    override val resource: Post?,
    override val isCommentsLoading: Boolean,
    override val comments: Comment.List?,
  ) : ResourceViewModel.ResourceState<Post> {

    /**
     * The cast is unchecked and holds only while VS is ViewState, because copy always returns a
     * ViewState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VS : ResourceViewModel.ResourceState<Post>> copyState(
      isLoading: Boolean,
      error: Throwable?,
      resource: Post?,
      isCommentsLoading: Boolean,
      comments: Comment.List?,
    ): VS = copy(isLoading, error, resource, isCommentsLoading, comments) as VS
  }

  init {
    // Shows a post handed in through saved state at once, before any load; it is skipped if a
    // resource is already set.
    initPostIfNeeded(post)

    compositeSubscription += ChangeBus.observe(Book::class.java, ChangeType.EDITED, this).subscribe { change ->
      val book = change?.first ?: return@subscribe
      // Only a book whose uuid matches the current post's book replaces it; null changes and other
      // books are ignored.
      if (book.uuid == state.resource?.book?.uuid) {
        updatePostState(state.resource?.copy(book = book))
      }
    }

    launchSafe {
      // drop(1) skips the current connection value, so only later changes count, and a reload
      // happens only after an error.
      connectionState.drop(1).collect { isConnected ->
        if (isConnected && state.error != null) {
          loadPost()
        }
      }
    }
  }

  fun getPostUuid() = postUuid

  fun isFocusOnInput() = focusOnInput

  override fun createInitialState() = ViewState(true, null, null, false, null)

  fun downloadBook(book: Book, forceUseCellular: Boolean) {
    downloadUsecase.startDownload(book, forceUseCellular)
  }

  fun removeDownload(book: Book) {
    downloadUsecase.removeBook(book)
  }

  fun loadPost() {
    // If a post is already shown, there is no fetch; only missing comments are loaded, for example
    // for a post restored from saved state with comments still null.
    state.resource?.let {
      if (state.comments == null) {
        loadComments(it)
      }
      return
    }

    // Clears any earlier error so the connection watcher stops treating the screen as failed.
    updateState { copy(isLoading = true, error = null) }

    val subscription = getPostsUsecase.getPost(postUuid)
      .subscribe(
        { post ->
          updatePostState(post)
          updateState { copy(isLoading = false) }
          // Comments load only once, while comments is still null.
          if (post != null && state.comments == null) {
            loadComments(post)
          }
        },
        { throwable -> updateState { copy(isLoading = false, error = throwable) } }
      )

    compositeSubscription += subscription
  }

  fun deletePost() {
    invokeNotNull(state.resource, "deletePost(): state.resource == null") { post ->
      removePostUsecase.execute(post.uuid)
        .subscribe(
          {
            // The screen is told first, then other observers through notifyRemoved.
            sendEvent(PostEvent.ShowPostRemovedEvent)
            notifyRemoved(post)
          },
          { throwable -> sendEvent(PostEvent.ShowError(throwable)) }
        )
    }
  }

  protected override fun onCommentDeleted() {
    invokeNotNull(state.resource, "onCommentDeleted(): resource == null") {
      // Removes one comment from the count, for example 5 becomes 4, and broadcasts the post so
      // other screens match.
      val post = it.copy(commentsCount = it.commentsCount - 1)
      updatePostState(post)
      notifyEdited(post)
    }
  }

  protected override fun onLikeError(throwable: Throwable) {
    sendEvent(PostEvent.ShowError(throwable))
  }

  protected override fun onCommentError(throwable: Throwable) {
    sendEvent(PostEvent.ShowError(throwable))
  }

  /**
   * Reads the privacy setting on every update, so a shown post always carries the current value; a
   * null post clears the resource.
   */
  private fun updatePostState(post: Post?) {
    updateState {
      copy(
        resource = post?.addPrivacySettingsToPost(privacySettingsUsecase.isContentPrivate())
      )
    }
  }

  private fun initPostIfNeeded(post: Post?) {
    if (post != null && state.resource == null) {
      updatePostState(post)
    }
  }

  fun addBookToLibrary(book: Book) {
    addToLibraryUsecase.execute(book)
      .subscribe(
        { updatedBook ->
          updatePostState(state.resource?.copy(book = updatedBook))
          notifyEdited(updatedBook)
        },
        { throwable ->
          sendEvent(PostEvent.ShowError(throwable))
          // On failure, a serial TextBook is still broadcast unchanged as edited after the error
          // event.
          if ((book as? TextBook)?.sourceType == "serial") {
            notifyEdited(book)
          }
        }
      )
  }

  override fun onLikeFailed(likable: Likable, throwable: Throwable) {
    sendEvent(PostEvent.ShowError(throwable))
  }

  override fun onLiked(likable: Likable) {
    // Treats the liked item as this post; any other Likable makes the cast throw.
    updatePostState(likable as Post)
    notifyEdited(likable)
  }

  fun loadSerialEpisodes(book: Book) {
    // Serial text books fetch episodes up to their episodesCount; a fetch error is only logged and
    // sends no event.
    if ((book as? TextBook)?.sourceType == "serial") {
      val textBook = book as TextBook
      compositeSubscription += getSerialEpisodesUsecase.getEpisodes(textBook.uuid, textBook.episodesCount)
        .subscribe(
          { episodes -> sendEvent(PostEvent.ShowBookEpisodes(book, episodes)) },
          { logErrorLazy(TAG) { "Error getting episodes for book = ${book.uuid}" } }
        )
    } else {
      // Non-serial books send the event with episodes left null.
      sendEvent(PostEvent.ShowBookEpisodes(book))
    }
  }

  companion object {
    /**
     * Saved-state keys; KEY_POST or KEY_POST_UUID must be present, while KEY_FOCUS_ON_INPUT is
     * optional.
     */
    private const val KEY_POST = "post"
    private const val KEY_POST_UUID = "post_uuid"
    private const val KEY_FOCUS_ON_INPUT = "focus_on_input"
  }
}
