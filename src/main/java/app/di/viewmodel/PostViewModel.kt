package app.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import base.PlaqueFragmentAdapter
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksLoader
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.downloader.base.utils.logger.logitLazy
import com.lanvivan.utils.addPrivacySettingsToPost
import dagger.hilt.android.lifecycle.HiltViewModel
import download.DownloadUsecase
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
  private val addToLibraryUsecase: MixedBooksLoader,
  private val downloadUsecase: DownloadUsecase,
  private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
  private val privacySettingsUsecase: PrivacySettingsUsecase,
  likeUsecase: dagger.Lazy<LikeUsecase>,
  commentUsecase: dagger.Lazy<CommentUsecase>,
  createReportUsecase: dagger.Lazy<CreateReportUsecase>,
  savedStateHandle: SavedStateHandle,
) : PlaqueFragmentAdapter<Post, PostViewModel.ViewState, PostViewModel.PostEvent>(likeUsecase, commentUsecase, createReportUsecase) {

  private val post: Post? = savedStateHandle.get(KEY_POST)
  /**
   * The UUID comes from the passed Post when one is present, else from the separate UUID key; with
   * neither, construction fails, so every caller must supply one of the two.
   */
  private val postUuid: String = post?.uuid
    ?: savedStateHandle[KEY_POST_UUID]
    ?: throw IllegalStateException("No post or postUuid is specified for PostActivity intent")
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
    override val comments: Comment.CommentList?,
  ) : PlaqueFragmentAdapter.ViewStateContract<Post> {

    /**
     * The cast is unchecked; it holds only when VS is this ViewState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VS : PlaqueFragmentAdapter.ViewStateContract<Post>> copyState(
      isLoading: Boolean,
      error: Throwable?,
      resource: Post?,
      isCommentsLoading: Boolean,
      comments: Comment.CommentList?,
    ): VS = copy(isLoading, error, resource, isCommentsLoading, comments) as VS
  }

  init {
    initPostIfNeeded(post)

    observeChanges<Book>(ChangeType.EDITED) { (book) ->
      if (book.uuid == viewStateValue.resource?.book?.uuid) {
        updatePostState(viewStateValue.resource?.copy(book = book))
      }
    }

    observeNetworkState { isConnected ->
      if (isConnected && viewStateValue.error != null) {
        loadPost()
      }
    }
  }

  fun getPostUuid() = postUuid

  fun isFocusOnInput() = focusOnInput

  override fun createInitialState() = ViewState(true, null, null, false, null)

  fun downloadBook(book: Book, forceUseCellular: Boolean) {
    downloadUsecase.download(book, forceUseCellular)
  }

  fun removeDownload(book: Book) {
    downloadUsecase.removeDownload(book)
  }

  override fun loadPost() {
    // A cached post, from the saved state or an earlier load, skips the network call, and only the
    // missing comments are fetched.
    viewStateValue.resource?.let {
      if (viewStateValue.comments == null) {
        loadNestedComments(it)
      }
      return
    }

    updateState { copy(isLoading = true, error = null) }

    val subscription = getPostsUsecase.getPost(postUuid)
      .subscribe(
        { post ->
          updatePostState(post)
          updateState { copy(isLoading = false) }
          // Comments load only once per screen; a post reload after a reconnect keeps the comments
          // already shown.
          if (viewStateValue.comments == null) {
            loadNestedComments(post)
          }
        },
        { throwable -> updateState { copy(isLoading = false, error = throwable) } }
      )

    // Kept in reconnectSubscription rather than a plain subscription, so the load belongs with the
    // reconnect handling in init.
    reconnectSubscription += subscription
  }

  fun deletePost() {
    invokeNotNull(viewStateValue.resource, "deletePost(): viewStateValue.resource == null") { post ->
      removePostUsecase.deletePost(post.uuid)
        .subscribe(
          {
            sendEvent(PostEvent.ShowPostRemovedEvent)
            notifyRemoved(post)
          },
          { throwable -> sendEvent(PostEvent.ShowError(throwable)) }
        )
    }
  }

  protected override fun onCommentDeleted() {
    invokeNotNull(viewStateValue.resource, "onCommentDeleted(): resource == null") {
      // Decrements the local count by one instead of refetching the post, and broadcasts the edit
      // so other screens can match it.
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
   * All post updates pass through here so the series flag always reflects the current privacy
   * setting.
   */
  private fun updatePostState(post: Post?) {
    updateState {
      copy(
        resource = post?.addPrivacySettingsToPost(privacySettingsUsecase.isContentPrivate())
      )
    }
  }

  private fun initPostIfNeeded(post: Post?) {
    // Keeps a post already in state rather than overwriting it with the one from the saved state.
    if (post != null && viewStateValue.resource == null) {
      updatePostState(post)
    }
  }

  fun addBookToLibrary(book: Book) {
    addToLibraryUsecase.execute(book)
      .subscribe(
        { updatedBook ->
          updatePostState(viewStateValue.resource?.copy(book = updatedBook))
          notifyEdited(updatedBook)
        },
        { throwable ->
          sendEvent(PostEvent.ShowError(throwable))
          // On failure a serial book is still broadcast as edited, so observers can refresh it
          // even though adding it failed.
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
    // The cast assumes every liked item on this screen is the post itself; any other Likable
    // throws here.
    updatePostState(likable as Post)
    notifyEdited(likable)
  }

  fun loadSerialEpisodes(book: Book) {
    // Only serial text books have episodes to fetch; any other book opens with a null episode
    // list.
    if ((book as? TextBook)?.sourceType == "serial") {
      val textBook = book as TextBook
      getSerialEpisodesUsecase.observeEpisodesWithDefaults(textBook.uuid, textBook.episodesCount)
        .subscribe(
          { episodes -> sendEvent(PostEvent.ShowBookEpisodes(book, episodes)) },
          { logitLazy(tag) { "Error getting episodes for book = ${book.uuid}" } }
        )
    } else {
      sendEvent(PostEvent.ShowBookEpisodes(book))
    }
  }

  companion object {
    private const val KEY_POST = "post"
    private const val KEY_POST_UUID = "post_uuid"
    private const val KEY_FOCUS_ON_INPUT = "focus_on_input"
  }
}
