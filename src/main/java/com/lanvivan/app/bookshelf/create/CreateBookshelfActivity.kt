/*
 * The screen creates or edits a bookshelf. It offers title and description inputs with live
 * character counters, a cover image that is either generated from a random pattern over a random
 * theme color or picked from the gallery, and a button that toggles the shelf between published
 * and hidden. Saving from the menu writes the cover bitmap to a temporary PNG on an IO thread,
 * then passes it with the trimmed title and description to the view model's create or update call,
 * chosen by mode. The view model answers through renderViewState and handleEvent, and a ready
 * shelf ends the screen with a result. Builder packs the mode, bookshelf and book into the launch
 * intent.
 */
package com.lanvivan.app.bookshelf.create

import app.a11y.AccessibilityHelpers
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import book.Book
import colors.toColorStateList
import com.lanvivan.R
import com.lanvivan.app.CreatePostActivity
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.moveCursorToEnd
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforced
import com.lanvivan.databinding.ActivityCreateBookshelfBinding
import com.lanvivan.utils.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Random
import ui.loading.LoadingDialog
import app.platform.DeviceInfo
import app.platform.IntentResolver
import app.platform.saveAsPng
import messages.ErrorReporter
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@AndroidEntryPoint
internal class CreateBookshelfActivity : CreateBookshelfActivityBase() {

    /**
     * Set by the caller through Builder; selects the create or update call on save, which fields
     * onCreate prefills, and the rule for showing the state button.
     */
    enum class Mode {
        CREATE, EDIT
    }

    private val binding by viewBindingDelegate(ActivityCreateBookshelfBinding::inflate)

    override val viewModel by viewModels<CreateBookshelfViewModel>()

    /**
     * One of these patterns is picked at random on each generateRandomBackground call; with 12
     * entries, nextInt(12) yields an index from 0 to 11.
     */
    private val backgroundIds by lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(
            R.drawable.cover_background_01,
            R.drawable.cover_background_02,
            R.drawable.cover_background_03,
            R.drawable.cover_background_04,
            R.drawable.cover_background_05,
            R.drawable.cover_background_06,
            R.drawable.cover_background_07,
            R.drawable.cover_background_08,
            R.drawable.cover_background_09,
            R.drawable.cover_background_10,
            R.drawable.cover_background_11,
            R.drawable.cover_background_12,
        )
    }

    /**
     * Read on first use from the array that the theme attribute bm_randomcolors resolves to; the
     * entries are used directly as color ints by Canvas.drawColor.
     */
    private val colorIds by lazy {
        randomColors()
    }

    private val themeIds = intArrayOf(R.style.Lanvivan_BlackOnWhite)

    /**
     * Trimmed, so leading and trailing spaces are neither counted by the counters nor sent on
     * save.
     */
    private val title: String
        get() = binding.titleInput.text.toString().trim()

    private val description: String
        get() = binding.descriptionInput.text.toString().trim()

    private var isLoading: Boolean = false
    /**
     * The image that gets saved as the cover; it is replaced by a generated background or a
     * gallery pick and recycled in onDestroy. In EDIT mode it stays null until the user changes
     * the cover, because the existing cover is only displayed.
     */
    private var coverBitmap: Bitmap? = null
    private var backgroundBitmap: Bitmap? = null
    /**
     * Temporary PNG handed to the view model; it is deleted once the shelf is ready.
     */
    private var coverFile: File? = null
    /**
     * The in-flight save. It is unsubscribed before a new save starts and in onDestroy, so no save
     * callback reaches a destroyed activity.
     */
    private var saveSubscription: Subscription? = null

    /**
     * Created in onCreate; renderViewState, onOptionsItemSelected and onSaveError all use it.
     */
    private lateinit var loaderDialog: LoadingDialog

    override val menuResIds: IntArray
        get() = intArrayOf(R.menu.menu_create_bookshelf)

    override fun getThemeIds(): IntArray {
        return themeIds
    }

    fun shouldShowLoading(): Boolean {
        return isLoading
    }

    /**
     * In CREATE mode the state button shows only when neither the user's shelves nor the new shelf
     * are private; in EDIT mode only the first condition applies. The content description names
     * the opposite action, so a PUBLISHED shelf announces making it private.
     */
    override fun renderViewState(viewState: CreateBookshelfViewModel.ViewState) {
        loaderDialog.setVisible(viewState.isLoading)

        val shouldShowSubmitButton = when (viewModel.mode) {
            Mode.CREATE -> !viewState.bookshelvesArePrivate && !viewState.newBookshelfIsPrivate
            Mode.EDIT -> !viewState.bookshelvesArePrivate
        }

        binding.stateChangeIb.isVisible = shouldShowSubmitButton
        binding.stateChangeIb.setBackgroundResource(
            when (viewState.state) {
                Bookshelf.State.PUBLISHED -> R.drawable.ic_loc_round_make_shelf_public
                Bookshelf.State.HIDDEN -> R.drawable.ic_loc_round_make_shelf_private
            }
        )
        binding.stateChangeIb.contentDescription = getString(
            when (viewState.state) {
                Bookshelf.State.PUBLISHED -> R.string.accessibility_make_shelf_private
                Bookshelf.State.HIDDEN -> R.string.accessibility_make_shelf_public
            }
        )
    }

    override fun handleEvent(event: CreateBookshelfViewModel.Effect) {
        when (event) {
            is CreateBookshelfViewModel.Effect.StateChanged -> {
                ErrorReporter.showMessage(
                    this,
                    when (event.state) {
                        Bookshelf.State.PUBLISHED -> R.string.create_shelf_scr_post_action_public
                        Bookshelf.State.HIDDEN -> R.string.create_shelf_scr_post_action_private
                    }
                )
            }

            is CreateBookshelfViewModel.Effect.ShelfReady -> {
                // The temporary cover file is no longer needed once the view model reports the
                // shelf, so it is deleted before the result is set.
                val bookshelf = event.bookshelf
                coverFile?.delete()
                val book = viewModel.book
                // With a book attached at launch, post creation opens for that book and the new
                // shelf while this screen finishes.
                if (book != null) {
                    CreatePostActivity.Builder(this)
                        .setBookshelf(bookshelf)
                        .setResource(book)
                        .start()
                }
                // The caller receives the shelf under the "bookshelf" extra.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("bookshelf", bookshelf)
                )
                finish()
            }

            is CreateBookshelfViewModel.Effect.Failure -> {
                ErrorReporter.showError(this, event.throwable)
            }
        }
    }

    /**
     * Only a successful gallery pick with a URI is handled. The bitmap is decoded on the main
     * thread and becomes the cover that saveCoverToFile writes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val imageUri = data?.data

        if (requestCode == SELECT_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && imageUri != null) {
            coverBitmap = MediaStore.Images.Media.getBitmap(
                contentResolver,
                imageUri
            )
            binding.icon.setImageBitmap(coverBitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loaderDialog = LoadingDialog(this)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.navigationIcon?.setTint(getColor(R.color.button_tint))

        // updateDescriptionCounter and updateTitleCounter repeat 300 and 100 as literals, so a
        // limit change has to be made in both places.
        val descriptionLength = 300
        val titleLength = 100

        setMaxLength(binding.titleInput, titleLength)
        binding.titleInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onTitleFocusChanged(view, hasFocus)
        }
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                updateTitleCounter()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Focusing the title first lets the user type the name immediately when the screen opens.
        binding.titleInput.requestFocus()
        binding.titleInput.showKeyboard()

        setMaxLength(binding.descriptionInput, descriptionLength)
        binding.descriptionInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onDescriptionFocusChanged(view, hasFocus)
        }
        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                updateDescriptionCounter()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.refreshBg.setOnClickListener { view -> onRefreshBgClick(view) }
        binding.bgFromGallery.setOnClickListener { view -> onBgFromGalleryClick(view) }
        binding.stateChangeIb.setOnClickListener { view -> onStateChangeClick(view) }

        AccessibilityHelpers.setButtonRole(binding.refreshBg)
        AccessibilityHelpers.setButtonRole(binding.bgFromGallery)
        AccessibilityHelpers.setButtonRole(binding.stateChangeIb)

        when (viewModel.mode) {
            // Only new shelves get a generated cover; edits keep the existing cover unless the
            // user replaces it.
            Mode.CREATE -> {
                trackCreateShelf()
                generateRandomBackground()
            }

            Mode.EDIT -> {
                val bookshelf = viewModel.bookshelf

                // If no bookshelf arrived in EDIT mode, the form stays empty and no cover is
                // shown.
                if (bookshelf != null) {
                    binding.titleInput.setText(bookshelf.title.trim())
                    binding.titleInput.moveCursorToEnd()
                    binding.descriptionInput.setText(bookshelf.annotation.trim())
                    ImageLoader.getDisplayOptions(true).displayImage(bookshelf.cover.url, binding.icon)

                    trackEditShelf(bookshelf.uuid)
                }
            }
        }

        updateViewsState()
        setSystemBarsAppearance()
    }

    /**
     * Cancelling the save first stops onCoverSaved or onSaveError from running after the bitmaps
     * are recycled.
     */
    override fun onDestroy() {
        saveSubscription?.unsubscribe()
        backgroundBitmap?.recycle()
        coverBitmap?.recycle()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Despite its id, this item is the save action, shown only while the title is not blank.
        // Every item still falls through to super.
        if (item.getItemId() == R.id.action_bar_back) {
            val bookshelf = viewModel.bookshelf
            trackSave("shelf", bookshelf?.uuid)
            loaderDialog.show()

            saveSubscription?.unsubscribe()

            // The PNG encoding runs on the IO scheduler and the result is handled on the main
            // thread, where the view model and views are touched. Its emitted file is null when
            // there is no cover bitmap.
            saveSubscription = Single
                .fromCallable { saveCoverToFile() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file ->
                    onCoverSaved(file)
                }) { throwable -> onSaveError(throwable) }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun onRefreshBgClick(view: View?) {
        generateRandomBackground()
    }

    fun onBgFromGalleryClick(view: View?) {
        openGallery()
    }

    private fun onStateChangeClick(view: View?) {
        submitForm()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveItem = menu.findItem(R.id.action_bar_back)
        val bookshelfTitleIsEmpty: Boolean

        val title = binding.titleInput.text

        // A blank title hides the save item. Every title edit calls invalidateOptionsMenu through
        // updateTitleCounter, so this check runs again.
        bookshelfTitleIsEmpty = title == null || title.isBlank()

        saveItem.isVisible = !bookshelfTitleIsEmpty
        MenuItemCompat.setIconTintList(saveItem, getColorStateList(R.color.button_tint))

        return super.onPrepareOptionsMenu(menu)
    }

    // Draws a random background pattern over a random color from the theme
    private fun generateRandomBackground() {
        val rand = Random()
        val colorId = colorIds[rand.nextInt(colorIds.size)]
        val backgroundId = backgroundIds[rand.nextInt(backgroundIds.size)]

        // The pattern is kept in backgroundBitmap so onDestroy can recycle it. The new ARGB_8888
        // bitmap has the pattern's size; it is filled with the color, then the pattern is drawn at
        // the origin so its transparent areas show the color.
        backgroundBitmap = BitmapFactory.decodeResource(resources, backgroundId)

        backgroundBitmap?.let { backgroundBitmap ->
            val newBitmap = Bitmap.createBitmap(
                backgroundBitmap.width,
                backgroundBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(newBitmap)

            canvas.drawColor(colorId)
            canvas.drawBitmap(backgroundBitmap, 0f, 0f, Paint())

            coverBitmap = newBitmap
            binding.icon.setImageBitmap(coverBitmap)
        }
    }

    private fun setHintAlpha(editText: EditText, alpha: Float) {
        // Alpha maps from 0..1 to 0..255; the 0.4 used in updateViewsState gives 102.
        val colorStateList = editText.currentHintTextColor.toColorStateList().withAlpha((255 * alpha).toInt())
        editText.setHintTextColor(colorStateList)
    }

    private fun setMaxLength(editText: EditText, maxLength: Int) {
        // Replaces any filters the field already had with the single length limit.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    private fun randomColors(): IntArray {
        val value = TypedValue()
        theme.resolveAttribute(R.attr.bm_randomcolors, value, true)
        return resources.getIntArray(value.resourceId)
    }

    private fun submitForm() {
        viewModel.toggleState()
    }

    /**
     * Shows the characters remaining; a title of 85 out of 100 leaves 15 and turns red (20 or
     * fewer), while 79 leaves 21 in white. The count for both fields is written to the titleText
     * view.
     */
    private fun updateCounter(chars: Int, max: Int) {
        val counter = max - chars

        binding.titleText.text = counter.toString()
        binding.titleText.setTextColor(
            getColor(
                if (counter <= 20) R.color.values_red else android.R.color.white
            )
        )
    }

    private fun updateDescriptionCounter() {
        updateCounter(description.length, 300)
    }

    private fun updateTitleCounter() {
        // Re-evaluates the save item's visibility on each title change.
        invalidateOptionsMenu()
        updateCounter(title.length, 100)
    }

    /**
     * Focus changes refresh the counter, so the shared counter view shows the field that currently
     * has focus.
     */
    private fun onTitleFocusChanged(view: View, hasFocus: Boolean) {
        updateTitleCounter()
    }

    private fun onDescriptionFocusChanged(view: View, hasFocus: Boolean) {
        updateDescriptionCounter()
    }

    /**
     * On Onyx devices the three buttons are made fully opaque and tinted; elsewhere the input
     * hints are dimmed to 40% alpha.
     */
    private fun updateViewsState() {
        if (DeviceInfo.isOnyxDevice()) {
            styleButton(binding.refreshBg)
            styleButton(binding.stateChangeIb)
            styleButton(binding.bgFromGallery)
        }

        if (!DeviceInfo.isOnyxDevice()) {
            setHintAlpha(binding.titleInput, 0.4f)
        }
        if (!DeviceInfo.isOnyxDevice()) {
            setHintAlpha(binding.descriptionInput, 0.4f)
        }
    }

    private fun styleButton(button: ImageButton) {
        button.alpha = 1f
        button.backgroundTintList = getColorStateList(R.color.button_tint)
    }

    /**
     * Runs on the main thread after the IO save. The file is null when no cover bitmap exists, as
     * in an edit without a new cover. The loading dialog shown at save is hidden again through
     * renderViewState.
     */
    fun onCoverSaved(file: File?) {
        coverFile = file

        when (viewModel.mode) {
            Mode.CREATE -> {
                viewModel.createBookshelf(
                    title,
                    description,
                    coverFile
                )
            }
            Mode.EDIT -> {
                viewModel.updateBookshelf(
                    title,
                    description,
                    coverFile
                )
            }
        }
    }

    /**
     * The error is shown to the user and the loading dialog is dismissed so the user can
     * retry.
     */
    fun onSaveError(throwable: Throwable?) {
        loaderDialog.hide()
        ErrorReporter.showError(this, throwable)
    }

    private fun saveCoverToFile(): File? {
        // Read once into a local because this runs on the IO thread, while the main thread may
        // reassign the field.
        val coverBitmap = this.coverBitmap
        if (coverBitmap != null) {
            // A fixed name in cacheDir, so each save overwrites the previous temporary cover.
            return coverBitmap.saveAsPng(File(cacheDir, "shelf_bg.tmp"))
        }
        return null
    }

    private fun openGallery() {
        // A chooser with no title; the pick returns to onActivityResult under
        // SELECT_IMAGE_REQUEST_CODE.
        val intent = Intent.createChooser(
            IntentResolver.createPickImageIntent(),
            null
        )
        IntentResolver.startForResultFromActivity(
            this,
            intent,
            SELECT_IMAGE_REQUEST_CODE
        )
    }

    private fun setSystemBarsAppearance() {
        window.setLightSystemBars(false)
        window.setNavigationBarContrastEnforced(false)
    }

    companion object {

        /**
         * Only needs to match the check in onActivityResult.
         */
        private const val SELECT_IMAGE_REQUEST_CODE = 10135
    }

    /**
     * Builds the launch intent. The mode defaults to CREATE, and bookshelf and book are optional.
     */
    internal class Builder : ActivityIntentBuilder {

        private var mode = Mode.CREATE
        private var bookshelf: Bookshelf? = null
        private var book: Book? = null

        constructor(context: Context) : super(context)

        constructor(fragment: Fragment) : super(fragment)

        /**
         * Unset fields are put as null extras under the keys "mode", "bookshelf" and "book".
         */
        override fun createIntent(): Intent {
            return Intent(context, CreateBookshelfActivity::class.java).also {
                it.putExtra("mode", mode)
                it.putExtra("bookshelf", bookshelf)
                it.putExtra("book", book)
            }
        }

        fun setMode(mode: Mode): Builder {
            this.mode = mode
            return this
        }

        fun setBookshelf(bookshelf: Bookshelf?): Builder {
            this.bookshelf = bookshelf
            return this
        }

        fun setBook(book: Book?): Builder {
            this.book = book
            return this
        }

        /**
         * An edit needs an existing shelf, so EDIT is valid only with a bookshelf; CREATE is
         * always valid.
         */
        override fun isValid(): Boolean {
            return when (mode) {
                Mode.CREATE -> true
                Mode.EDIT -> bookshelf != null
            }
        }
    }
}
