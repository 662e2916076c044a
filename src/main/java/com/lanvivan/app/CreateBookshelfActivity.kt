/*
 * Lets the user create or edit a bookshelf, with a title, a description and a background that is
 * either a random pattern drawn over a random color or a picture chosen from the gallery. On save,
 * the background bitmap is written to a cache file on an IO thread, then passed with the trimmed
 * texts to the view model's create or update call. The view model answers through handleEvent and
 * renderState. On Saved, the temporary file is deleted, post creation may be opened, and the saved
 * bookshelf is returned as the result.
 */
package com.lanvivan.app

import books.Book
import databinding.ActivityCreateBookshelfBinding
import dialogs.LoaderDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.core.view.MenuItemCompat
import androidx.core.view.isGone
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.app.viewmodels.bookshelf.BookshelfViewModel
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.moveCursorToEnd
import com.lanvivan.core.ui.utils.setLightNavigationBar
import com.lanvivan.core.ui.utils.setLightStatusBar
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.utils.Utils
import com.lanvivan.utils.imageLoader
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Random
import helpers.ShareIntentFactory
import helpers.isDarkTheme
import helpers.saveBitmapToFile
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import messages.showError
import messages.showMessage
import views.applyRipple
import colors.fromColor

@AndroidEntryPoint
class CreateBookshelfActivity : BaseBookshelfActivity() {

  private val binding by viewBinding(ActivityCreateBookshelfBinding::inflate)
  override val viewModel: BookshelfViewModel by viewModels()

  /**
   * Read from the color array resource on first use, which is the first call to
   * generateRandomBackground.
   */
  private val colorPalette: IntArray by lazy(::loadColorPalette)
  /**
   * Unsynchronized lazy, which holds up because the only reader, generateRandomBackground, runs
   * from onCreate and a click listener, both on the main thread.
   */
  private val backgroundIds: IntArray by lazy(LazyThreadSafetyMode.NONE, ::loadBackgroundIds)

  private lateinit var loaderDialog: LoaderDialog

  /**
   * The decoded pattern before the color is drawn under it.
   */
  private var baseBitmap: Bitmap? = null
  /**
   * The bitmap that is shown and saved: either the composed pattern or the picked gallery image.
   * It stays null in EDIT mode until the user replaces the cover.
   */
  private var composedBitmap: Bitmap? = null
  /**
   * Cache file written by the last save. It is deleted once the view model reports Saved.
   */
  private var backgroundFile: File? = null
  /**
   * Pending background write. It is cancelled before a new save starts and in onDestroy.
   */
  private var subscription: Subscription? = null

  private val titleText: String
    get() = binding.titleInput.text.toString().trim()

  private val descriptionText: String
    get() = binding.descriptionInput.text.toString().trim()

  private fun updateCounter(
    length: Int,
    maxLength: Int,
  ) {
    // Shows the characters left, for example max 100 with length 85 gives 15. That is within 20,
    // so it is drawn red, while 21 or more is white.
    val counter = maxLength - length
    binding.counter.text = counter.toString()

    val colorRes = if (counter <= 20) {
      R.color.btn_red_normal
    } else {
      android.R.color.white
    }
    binding.counter.setTextColor(getColor(colorRes))
  }

  private fun setHintAlpha(editText: EditText, alpha: Float) {
    // Keeps the current hint color and replaces only its alpha, for example 0.4f gives (255 *
    // 0.4).toInt() = 102.
    editText.setHintTextColor(
      editText.currentHintTextColor
        .fromColor()
        .withAlpha((255 * alpha).toInt())
    )
  }

  private fun setMaxLength(editText: EditText, maxLength: Int) {
    // Replaces any existing filters with a single length cap, so typing or setText cannot exceed
    // maxLength.
    editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
  }

  private fun onTitleChanged() {
    // Makes onPrepareOptionsMenu run again, so the save item appears or disappears as the title
    // becomes blank or not.
    invalidateOptionsMenu()
    updateCounter(titleText.length, 100)
  }

  private fun onDescriptionChanged() {
    updateCounter(descriptionText.length, 300)
  }

  public override fun handleEvent(event: BookshelfViewModel.Event) {
    when (event) {
      is BookshelfViewModel.Event.Saved -> {
        // The uploaded background file is no longer needed once the save succeeded.
        backgroundFile?.delete()
        viewModel.book?.let { book ->
          CreatePostActivity.IntentBuilder(this)
            .setBookshelf(event.bookshelf)
            .setBook(book)
            .start()
        }
        // The caller receives the saved bookshelf under the "bookshelf" extra.
        setResult(RESULT_OK, Intent().putExtra("bookshelf", event.bookshelf))
        finish()
      }

      is BookshelfViewModel.Event.Error -> showError(event.message)
      is BookshelfViewModel.Event.StateChanged -> {
        val messageRes =
          when (event.state) {
            Bookshelf.State.PUBLISHED -> R.string.published
            Bookshelf.State.HIDDEN -> R.string.hidden
          }
        showMessage(messageRes)
      }
    }
  }

  override val menuIds: IntArray = intArrayOf(R.menu.menu_bookshelf)

  @Deprecated("Deprecated in Java")
  protected override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_CODE_SELECT_PICTURE &&
      resultCode == RESULT_OK &&
      data != null &&
      data.data != null
    ) {
      // The picked picture replaces composedBitmap, so the next save uploads it instead of the
      // generated pattern.
      @Suppress("Deprecation")
      composedBitmap = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
      binding.backgroundImage.setImageBitmap(composedBitmap)
    }
  }

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    loaderDialog = LoaderDialog(this)

    toolbar.navigationIcon?.setTint(getColor(R.color.white))

    binding.titleInput.apply {
      setMaxLength(this, 100)
      // Both inputs share binding.counter, so a focus change redraws it for the field just touched
      // and it shows that field's remaining length.
      setOnFocusChangeListener { _, _ ->
        onTitleChanged()
      }
      doOnTextChanged { _, _, _, _ ->
        onTitleChanged()
      }
      // The title is focused with the keyboard open as soon as the screen appears.
      requestFocus()
      showKeyboard()
    }

    binding.descriptionInput.apply {
      setMaxLength(this, 300)
      setOnFocusChangeListener { _, _ ->
        onDescriptionChanged()
      }
      doOnTextChanged { _, _, _, _ ->
        onDescriptionChanged()
      }
    }

    binding.refreshBg.setOnClickListener { generateRandomBackground() }
    binding.bgFromGallery.setOnClickListener { pickImageFromGallery() }
    binding.stateChangeIb.setOnClickListener { toggleState() }

    applyRipple(binding.refreshBg)
    applyRipple(binding.bgFromGallery)
    applyRipple(binding.stateChangeIb)

    // CREATE starts with a generated background, so composedBitmap is set before any save. EDIT
    // only displays the existing cover URL; if no bookshelf is present, the fields stay empty and
    // no screen is tracked.
    when (viewModel.mode) {
      Mode.CREATE -> {
        trackScreen()
        generateRandomBackground()
      }

      Mode.EDIT -> {
        viewModel.bookshelf?.let { bookshelf ->
          binding.titleInput.apply {
            setText(bookshelf.title.trim())
            moveCursorToEnd()
          }
          binding.descriptionInput.setText(bookshelf.annotation.trim())
          imageLoader(true)
            .displayImage(bookshelf.cover.url, binding.backgroundImage)
          trackScreen(bookshelf.uuid)
        }
      }
    }

    updateInputStyles()
    configureWindow()
  }

  /**
   * Dark theme makes the three buttons fully opaque with a white tint. Light theme fades both
   * hints to 40 percent alpha.
   */
  private fun updateInputStyles() {
    if (isDarkTheme) {
      binding.refreshBg.styleButton()
      binding.stateChangeIb.styleButton()
      binding.bgFromGallery.styleButton()
    }

    if (!isDarkTheme) {
      setHintAlpha(binding.titleInput, 0.4f)
    }

    if (!isDarkTheme) {
      setHintAlpha(binding.descriptionInput, 0.4f)
    }
  }

  private fun configureWindow() {
    window.setLightStatusBar(false)
    window.setLightNavigationBar(false)
  }

  private fun ImageButton.styleButton() {
    alpha = 1f
    backgroundTintList = getColorStateList(R.color.white)
  }

  private fun loadColorPalette(): IntArray =
    Utils.getColorArrayFromResources(this, R.array.background_colors)

  /**
   * Twelve pattern drawables; generateRandomBackground picks one with equal chance.
   */
  private fun loadBackgroundIds(): IntArray = intArrayOf(
    R.drawable.path28,
    R.drawable.path1,
    R.drawable.path2,
    R.drawable.path3,
    R.drawable.path4,
    R.drawable.path5,
    R.drawable.path6,
    R.drawable.path7,
    R.drawable.path8,
    R.drawable.path9,
    R.drawable.path10,
    R.drawable.path11
  )

  override fun onDestroy() {
    // Cancelling first keeps the save callback from touching the view model or views after
    // destroy. The bitmaps are recycled afterwards.
    subscription?.unsubscribe()
    baseBitmap?.recycle()
    composedBitmap?.recycle()
    super.onDestroy()
  }

  private fun toggleState() {
    viewModel.toggleState()
  }

  private fun pickImageFromGallery() {
    val pickIntent = ShareIntentFactory.createIntent()
    val chooser = Intent.createChooser(pickIntent, null)
    ShareIntentFactory.startForResult(this, chooser, REQUEST_CODE_SELECT_PICTURE)
  }

  private fun generateRandomBackground() {
    val random = Random()
    // nextInt(size) yields 0 to size - 1, so a palette of 5 colors gives an index from 0 to 4.
    val color = colorPalette[random.nextInt(colorPalette.size)]
    val backgroundRes = backgroundIds[random.nextInt(backgroundIds.size)]

    // decodeResource may return null, in which case let skips and the previous image stays shown.
    baseBitmap = BitmapFactory.decodeResource(resources, backgroundRes)
    baseBitmap?.let { bitmap ->
      // Draw the pattern over a solid random color
      val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(result)
      canvas.drawColor(color)
      // Drawn at the origin over the solid fill, so the color shows through the pattern's
      // transparent pixels.
      canvas.drawBitmap(bitmap, 0f, 0f, Paint())
      composedBitmap = result
      binding.backgroundImage.setImageBitmap(composedBitmap)
    }
  }

  public override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_save -> {
        trackShare(shareIdType = "shelf", shareId = viewModel.bookshelf?.uuid)

        loaderDialog.show()

        // A second tap on save drops the first pending write, so only one create or update call
        // follows.
        subscription?.unsubscribe()
        // The background is written to a temporary file off the main thread before saving
        subscription = Single.fromCallable {
          // With composedBitmap null the callable yields null, so the view model receives a null
          // backgroundFile.
          composedBitmap?.saveBitmapToFile(File(cacheDir, BACKGROUND_FILE_NAME))
        }.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ file ->
            backgroundFile = file
            // The mode set through IntentBuilder decides between creating a new bookshelf and
            // updating the existing one.
            when (viewModel.mode) {
              Mode.CREATE ->
                viewModel.createBookshelf(
                  title = titleText,
                  annotation = descriptionText,
                  backgroundFile = backgroundFile,
                )

              Mode.EDIT ->
                viewModel.updateBookshelf(
                  title = titleText,
                  annotation = descriptionText,
                  backgroundFile = backgroundFile,
                )
            }
          }, {
            // A failed write only hides the loader; nothing is sent to the view model and no
            // message is shown.
            loaderDialog.hide()
          })
      }
    }
    // Super is called for every item, including save, for example to handle navigation.
    return super.onOptionsItemSelected(item)
  }

  public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    val itemSave = menu.findItem(R.id.action_save)
    // Save is offered only while the title holds a non-whitespace character, which matches the
    // trimmed titleText being non-empty.
    itemSave.isVisible = binding.titleInput.text?.isNotBlank() == true
    MenuItemCompat.setIconTintList(itemSave, getColorStateList(R.color.white))
    return super.onPrepareOptionsMenu(menu)
  }

  public override fun renderState(viewState: BookshelfViewModel.ViewState) {
    // The loader follows the view model's loading flag, which keeps it visible while the create or
    // update runs.
    loaderDialog.isLoading = viewState.isLoading
    binding.stateChangeIb.apply {
      val isVisible = when (viewModel.mode) {
        // In CREATE the visibility toggle is also hidden for drafts; in EDIT only a lock hides it.
        Mode.CREATE -> !viewState.isLocked && !viewState.isDraft
        Mode.EDIT -> !viewState.isLocked
      }
      isGone = !isVisible
      @DrawableRes val icon =
        when (viewState.state) {
          Bookshelf.State.PUBLISHED -> R.drawable.shelf_toggle_published
          Bookshelf.State.HIDDEN -> R.drawable.shelf_toggle_hidden
        }
      // The icon shows the current state, while the content description names the action a tap
      // performs.
      setBackgroundResource(icon)
      contentDescription =
        when (viewState.state) {
          Bookshelf.State.PUBLISHED -> getString(R.string.content_description_make_hidden)
          Bookshelf.State.HIDDEN -> getString(R.string.content_description_make_published)
        }
    }
  }

  override fun isMiniPanelEnabled(): Boolean = false

  /**
   * Builds the launch intent. The mode defaults to CREATE, and the setters return the builder for
   * chaining.
   */
  class IntentBuilder : ActivityIntentBuilder {
    private var bookshelf: Bookshelf? = null
    private var book: Book? = null
    private var mode: Mode = Mode.CREATE

    constructor(context: Context) : super(context)
    constructor(fragment: Fragment) : super(fragment)

    fun setBookshelf(bookshelf: Bookshelf?): IntentBuilder = apply { this.bookshelf = bookshelf }
    fun setBook(book: Book?): IntentBuilder = apply { this.book = book }
    fun setMode(mode: Mode): IntentBuilder = apply { this.mode = mode }

    override fun isValid(): Boolean {
      return when (mode) {
        Mode.CREATE -> true
        // Editing needs a bookshelf to prefill from, while creating needs nothing.
        Mode.EDIT -> bookshelf != null
      }
    }

    /**
     * Puts the mode, the bookshelf and the book under the "mode", "bookshelf" and "book" extras.
     */
    override fun createIntent(): Intent =
      Intent(context, CreateBookshelfActivity::class.java)
        .putExtra("mode", mode)
        .putExtra("bookshelf", bookshelf)
        .putExtra("book", book)
  }

  enum class Mode {
    CREATE,
    EDIT,
  }

  companion object {
    /**
     * Identifies the gallery pick when its result reaches onActivityResult.
     */
    private const val REQUEST_CODE_SELECT_PICTURE = 10135

    /**
     * A fixed name, so each save overwrites the same cache file instead of piling up copies.
     */
    private const val BACKGROUND_FILE_NAME = "shelf_bg.tmp"
  }
}
