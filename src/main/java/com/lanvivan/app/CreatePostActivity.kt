/*
 * Hosts the screen for writing an annotation about a book on a bookshelf, either creating a new
 * post or editing an existing one. Builder packs the mode, book, bookshelf and post into intent
 * extras, and CreatePostViewModel holds the resulting state. renderViewState redraws only the
 * parts of that state that changed. Submitting passes the input text to the view model, which
 * answers through handleEvent. Every exit path sends a PostEditResult through the router under
 * viewModel.extraTitle before the activity finishes.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lanvivan.R
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.architecture.activity.lastViewState
import com.lanvivan.architecture.activity.stateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.runAfterLayout
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.utils.BookshelfPickerSheet
import app.createpost.CreatePostViewModel
import app.createpost.CreatePostViewModel.UiEvent as CreatePostEvent
import app.createpost.CreatePostViewModel.ViewState as CreatePostViewState
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityCreatePostBinding
import ui.loading.LoadingDialog
import messages.showError
import messages.showToast
import model.Book
import app.book.model.Post
import results.PostEditResult

@AndroidEntryPoint
class CreatePostActivity : CreatePostActivityBase() {

  private val binding by viewBindingDelegate(ActivityCreatePostBinding::inflate)
  override val viewModel: CreatePostViewModel by viewModels()

  private var hasChanges = false
  private var loaderDialog: LoadingDialog? = null

  fun hasUnsavedChanges() = hasChanges

  companion object;

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.apply {
      sendButton.setOnClickListener { submitPost() }
      backButton.setOnClickListener { onCancelClicked() }
      bubble.setOnClickListener { addToBookshelf() }
    }
  }

  override fun onResume() {
    super.onResume()

    val currentState = viewModel.currentState
    // Runs on every resume, not just the first. The uuid is null when the state has no post, as in
    // create mode.
    sendEditShelfPostEvent(currentState.post?.uuid)
  }

  private fun addToBookshelf() {
    val currentState = viewModel.currentState

    val bookshelf = currentState.bookshelf
    val postResource = currentState.postResource
    // The picker needs both the book and a shelf to preselect. If either is missing, it logs a
    // warning (only when WARNING meets Logger.minPriority) and opens nothing.
    if (bookshelf == null || postResource == null) {
      val priority = Logger.Priority.WARNING
      if (priority >= Logger.minPriority) {
        Logger.log(
          priority,
          "CreatePostActivity",
          "bubbleViewClicked(): " +
              "can't add to bookshelf - bookshelf = ${bookshelf}, postResource = $postResource",
          null
        )
      }
      return
    }

    BookshelfPickerSheet.show(
      this,
      book = postResource,
      themeRes = 0,
      onMyBooks = null,
      preSelect = bookshelf,
      onSelect = {
        viewModel.setBookshelf(it)
      },
      onDismissListener = {},
      onShownListener = {},
    )
  }

  private fun onCancelClicked() {
    // Cancel reports PostEditResult(false) so the router's listener hears of the exit before
    // finish.
    router.sendResult(viewModel.extraTitle, PostEditResult(false))
    finish()
  }

  override fun onBackPressed() {
    // Back reports the same false result as cancel before the default back handling.
    router
      .sendResult(viewModel.extraTitle, PostEditResult(false))
    super.onBackPressed()
  }

  override fun renderViewState(viewState: CreatePostViewState) {
    val lastState = lastViewState<CreatePostViewState>(this)
    val currentState = stateViewModel<CreatePostViewState>(this).state

    // Each part is re-rendered only when its value changed since the last rendered state
    if (lastState == null || lastState.mode != currentState.mode) {
      val mode = currentState.mode

      val annotation = viewState.post?.annotation
      // The input is prefilled only in EDIT mode with an existing annotation. Focus and keyboard
      // wait for layout so the view is attached first.
      if (annotation != null && mode == Mode.EDIT) {
        binding.input.apply {
          setText(annotation)
          runAfterLayout(this) {
            requestFocus()
            showKeyboard()
          }
        }
      }

      // In CREATE mode the title comes from the picked book; in EDIT mode it comes from the post's
      // own book.
      binding.text.text = when (mode) {
        Mode.CREATE -> viewState.postResource?.title
        Mode.EDIT -> viewState.post?.book?.title
      }
    }

    if (lastState == null || lastState.bookshelf != currentState.bookshelf) {
      binding.bubble.bookshelf = currentState.bookshelf
    }

    if (lastState == null || lastState.showLoaderDialog != currentState.showLoaderDialog) {
      // Each false-to-true change creates and shows a new dialog. For false, true, false: the
      // dialog is created and shown, then hidden and dropped.
      loaderDialog = if (currentState.showLoaderDialog) {
        LoadingDialog(this).also { it.show() }
      } else {
        loaderDialog?.hide()
        null
      }
    }
  }

  private fun submitPost() {
    val currentState = viewModel.currentState
    val post = currentState.post
    // The submit event fires before the view model is asked, with a null uuid when no post exists.
    // The outcome arrives later as an event.
    sendShelfPostSubmitEvent(
      postRef = "shelf_post",
      postUuid = post?.uuid
    )
    viewModel.submitAnnotation(binding.input.text.toString())
  }

  /**
   * Both success events report true and set RESULT_OK. Only a newly created post also shows the
   * added-to-bookshelf toast.
   */
  override fun handleEvent(event: CreatePostEvent) {
    when (event) {
      is CreatePostEvent.ErrorEvent -> {
        showError(event.throwable)
      }
      is CreatePostEvent.ShowBookAlreadyOnBookshelfEvent -> {
        showToast(R.string.lanvivan_book_already_on_bookshelf)
      }
      is CreatePostEvent.PostCreatedEvent -> {
        router.sendResult(viewModel.extraTitle, PostEditResult(true))
        setResult(RESULT_OK)
        showToast(R.string.lanvivan_book_added_to_bookshelf)
        finish()
      }
      is CreatePostEvent.PostUpdatedEvent -> {
        router.sendResult(viewModel.extraTitle, PostEditResult(true))
        setResult(RESULT_OK)
        finish()
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // Other request codes and non-OK results are ignored. The safe cast turns a missing or
      // wrong-typed "bookshelf" extra into a no-op.
      10160 -> when (resultCode) {
        RESULT_OK -> (data?.getSerializableExtra("bookshelf") as? Bookshelf)
          ?.let { viewModel.setBookshelf(it) }
      }
    }
  }

  override fun onNewIntent(data: Intent) {
    super.onNewIntent(data)
    // This reads the same "extra_bookshelf" key that Builder writes, so a relaunch with a
    // bookshelf replaces the current one.
    val bookshelf = data.getSerializableExtra("extra_bookshelf") as? Bookshelf
    bookshelf?.let(viewModel::setBookshelf)
  }

  class Builder : ActivityIntentBuilder {
    constructor(context: Context) : super(context)
    constructor(fragment: Fragment) : super(fragment)

    private var mode: Mode = Mode.CREATE
    private var resource: Book? = null
    private var bookshelf: Bookshelf? = null
    private var bookshelfUuid: String? = null
    private var bookshelfPost: Post? = null

    /**
     * For CREATE, a book plus either a bookshelf object or a non-empty uuid is required. With a
     * book, no bookshelf and uuid "", the result is false. EDIT needs only the post.
     */
    override fun hasContent(): Boolean {
      return when (mode) {
        Mode.CREATE -> (bookshelf != null || !bookshelfUuid.isNullOrEmpty()) && resource != null
        Mode.EDIT -> bookshelfPost != null
      }
    }

    /**
     * All five extras are written even when null, and the mode travels as a serializable enum.
     */
    override fun createIntent(): Intent {
      return Intent(context, CreatePostActivity::class.java)
        .putExtra("extra_resource", resource)
        .putExtra("extra_bookshelf_post", bookshelfPost)
        .putExtra("extra_bookshelf", bookshelf)
        .putExtra("extra_bookshelf_uuid", bookshelfUuid)
        .putExtra("extra_mode", mode)
    }

    fun setBookshelf(bookshelf: Bookshelf): Builder {
      this.bookshelf = bookshelf
      return this
    }

    fun setBookshelfUuid(uuid: String?): Builder {
      this.bookshelfUuid = uuid
      return this
    }

    fun setMode(mode: Mode): Builder {
      this.mode = mode
      return this
    }

    fun setBookshelfPost(bookshelfPost: Post?): Builder {
      this.bookshelfPost = bookshelfPost
      return this
    }

    fun setResource(resource: Book?): Builder {
      this.resource = resource
      return this
    }
  }

  enum class Mode {
    CREATE,
    EDIT
  }
}
