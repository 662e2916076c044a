/*
 * An Android screen for writing a new impression of a book or editing an existing one, with free
 * text plus emotions picked from a list. IntentBuilder packs the launch options into Intent
 * extras. renderViewState redraws the toolbar, the selected emotion chips, the list of remaining
 * emotions and the loading dialog from each view state. handleEvent closes the screen on success
 * or on a book-loading error. Confirming sends either an update or a create request depending on
 * the mode. onCreate must assign notSelectedEmotionsAdapter before any render that has emotions
 * left to offer, or that lateinit access throws.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lanvivan.app.adapters.EmotionAdapter
import com.lanvivan.app.viewmodels.impression.ImpressionSecondViewModel
import com.lanvivan.app.views.EmotionView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import app.book.model.Emotion
import app.book.model.Impression
import app.book.model.ImpressionResource
import com.lanvivan.core.ui.utils.appendView
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.dimensionPixelSize
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.ui.utils.setOnTextChanged
import com.lanvivan.core.ui.utils.setVisibility
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.databinding.ActivityCreateImpressionBinding
import dagger.hilt.android.AndroidEntryPoint
import chatinfo.SpacingItemDecoration
import ui.loading.LoadingDialog
import org.apmem.tools.layouts.FlowLayout
import toast.showError
import toast.showResultMessage

@AndroidEntryPoint
class CreateImpressionActivity : CreateImpressionActivityBase() {

    /**
     * Keys under which IntentBuilder stores each of its fields in the Intent.
     */
    companion object {
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_IMPRESSION = "impression"
        private const val EXTRA_BOOK = "book"
        private const val EXTRA_BOOK_UUID = "book_uuid"
        private const val EXTRA_BOOK_TYPE = "book_type"
        private const val EXTRA_SHOW_BANNER = "show_banner"
        private const val EXTRA_EMOTION = "emotion"
        private const val EXTRA_EXTRA_EMOJI_UNICODE = "extra_emoji_unicode"
        private const val EXTRA_STYLE = "style"
    }

    /**
     * Setters return the builder itself so calls can be chained. createIntent writes every field,
     * including those left null.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var mode: Mode = Mode.CREATE
        private var impression: Impression? = null

        private var bookUuid: String? = null

        /**
         * Stays "book" unless setBookType is called.
         */
        private var bookType: String = "book"
        private var emotion: Emotion? = null
        private var book: ImpressionResource? = null
        private var showBanner: Boolean = false
        private var extraEmojiUnicode: String? = null
        private var style: Int? = null

        override fun createIntent(): Intent {
            return Intent(context, CreateImpressionActivity::class.java)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_IMPRESSION, impression)
                .putExtra(EXTRA_BOOK, book)
                .putExtra(EXTRA_BOOK_UUID, bookUuid)
                .putExtra(EXTRA_BOOK_TYPE, bookType)
                .putExtra(EXTRA_SHOW_BANNER, showBanner)
                .putExtra(EXTRA_EMOTION, emotion)
                .putExtra(EXTRA_EXTRA_EMOJI_UNICODE, extraEmojiUnicode)
                .putExtra(EXTRA_STYLE, style)
        }

        /**
         * In CREATE mode a book object or a non-empty uuid is needed, so a null book with bookUuid
         * "" is invalid. In EDIT mode an impression is required and the banner must be off.
         */
        override fun isValid(): Boolean {
            return when (mode) {
                Mode.CREATE -> (book != null || !bookUuid.isNullOrEmpty())
                Mode.EDIT -> (impression != null && !showBanner)
            }
        }

        fun setBook(book: ImpressionResource?) = apply { this.book = book }

        fun setBookType(bookType: String) = apply { this.bookType = bookType }

        fun setBookUuid(bookUuid: String?) = apply { this.bookUuid = bookUuid }

        fun setExtraEmojiUnicode(extraEmojiUnicode: String?) =
            apply { this.extraEmojiUnicode = extraEmojiUnicode }

        fun setEmotion(emotion: Emotion?) = apply { this.emotion = emotion }

        fun setImpression(impression: Impression?) = apply { this.impression = impression }

        fun setMode(mode: Mode) = apply { this.mode = mode }

        fun setShowBanner(showBanner: Boolean) = apply { this.showBanner = showBanner }

        fun setStyle(style: Int) = apply { this.style = style }
    }

    /**
     * The mode decides the validity rule, the setup in onCreate and which request the confirm
     * button sends.
     */
    enum class Mode {
        CREATE, EDIT
    }

    private val binding by viewBindingDelegate(ActivityCreateImpressionBinding::inflate)
    override val viewModel: ImpressionSecondViewModel by viewModels()

    /**
     * Holds the last value passed to updateBannerVisibility and is read through isShowBanner.
     */
    private var showBanner: Boolean = false

    private lateinit var notSelectedEmotionsAdapter: EmotionAdapter
    private var loadingDialog: LoadingDialog? = null

    fun isShowBanner(): Boolean = showBanner

    override fun renderViewState(viewState: ImpressionSecondViewModel.ViewState) {
        with(binding) {
            toolbar.bindTitles(viewState.title, viewState.authorTitle)

            // Selected emotions are taken out of the available list, so [A, B, C] minus [B] leaves
            // [A, C]. A null available list becomes empty, which hides the section.
            updateNotSelectedEmotions((viewState.availableEmotions ?: emptyList()) - viewState.selectedEmotions)

            updateSelectedEmotions(viewState.selectedEmotions)

            // The dialog already shown is kept across loading renders; it is hidden when loading
            // ends.
            loadingDialog = if (viewState.showLoaderDialog) {
                // A dialog that is already showing is reused rather than stacked.
                loadingDialog ?: LoadingDialog(this@CreateImpressionActivity).apply { show() }
            } else {
                loadingDialog?.hide()
                null
            }
        }

        // A render can change the selected emotions, so the confirm state is rechecked after each
        // one as well as on each text change.
        updateConfirmState()
    }

    /**
     * Confirm is enabled when the text is non-blank or at least one emotion is chosen. Text "  "
     * with no emotions disables it; the same text with one emotion enables it.
     */
    private fun updateConfirmState() {
        val emptyEditor = binding.input.text.toString().isBlank()
        val noSelectedEmotions = viewModel.currentState.selectedEmotions.isEmpty()
        binding.toolbar.canBeConfirmed = (!emptyEditor || !noSelectedEmotions)
    }

    /**
     * All chips are rebuilt on each render. A click on a chip passes its emotion to
     * viewModel.toggleEmotion.
     */
    private fun updateSelectedEmotions(selectedEmotions: List<Emotion>) {
        with(binding) {
            if (selectedEmotions.isEmpty()) {
                selectedEmotionsFlow.gone()
                return
            }
            selectedEmotionsFlow.visible()
            selectedEmotionsFlow.removeAllViews()
            for ((index, emotion) in selectedEmotions.withIndex()) {
                val view = EmotionView(this@CreateImpressionActivity).apply {
                    this.emotion = emotion
                    tag = "AddedEmotion"
                    setOnClickListener {
                        viewModel.toggleEmotion(emotion)
                    }
                }
                selectedEmotionsFlow.appendView(view)
                // The cast requires the chip's layout params to be FlowLayout.LayoutParams once it
                // is appended, or it throws ClassCastException.
                val params = view.layoutParams as FlowLayout.LayoutParams
                val spacing = dimensionPixelSize(R.dimen.margin_xxs)
                // Every chip is spaced from the row above, all but the last one also from the next chip
                if (index != selectedEmotions.lastIndex) {
                    params.marginEnd = spacing
                }
                params.topMargin = spacing
                view.layoutParams = params
            }
        }
    }

    private fun updateNotSelectedEmotions(notSelectedEmotions: List<Emotion>) {
        binding.run {
            if (notSelectedEmotions.isEmpty()) {
                emotionsDelimiter.gone()
                notSelectedEmotionsRecyclerView.gone()
            } else {
                notSelectedEmotionsAdapter.emotions = notSelectedEmotions
                emotionsDelimiter.visible()
                notSelectedEmotionsRecyclerView.visible()
            }
        }
    }

    /**
     * The banner and the editor are shown in turn. "Not now" closes the screen, and the create
     * button calls this method again with false to reveal the editor.
     */
    private fun updateBannerVisibility(showBanner: Boolean): Unit = with(binding) {
        this@CreateImpressionActivity.showBanner = showBanner
        impressionContainer.setVisibility(!showBanner)

        promoView.setVisibility(showBanner)

        if (showBanner) {
            promoView.showNotNowButton()
            promoView.onNotNowClickListener = { finish() }
            promoView.onCreateImpressionClickListener = { updateBannerVisibility(false) }
        } else {
            input.hideKeyboard()
        }
    }

    /**
     * Null when the view model holds no impression.
     */
    fun getImpressionUuid(): String? = viewModel.impression?.uuid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The optional style is applied before binding is first accessed in this method.
        viewModel.style?.let { setTheme(it) }

        with(binding) {
            scroll.viewTreeObserver.addOnScrollChangedListener {
                // The toolbar is raised whenever the content is scrolled away from the top.
                toolbar.isRisen = scroll.scrollY != 0
            }

            input.setOnTextChanged {
                updateConfirmState()
            }

            // List clicks go to the same toggleEmotion call as the chips, so an emotion can be
            // picked from the list or dropped from the chips.
            notSelectedEmotionsAdapter = EmotionAdapter().apply {
                onItemClickListener = viewModel::toggleEmotion
            }
            notSelectedEmotionsRecyclerView.attachRecyclerView()
            notSelectedEmotionsRecyclerView.adapter = notSelectedEmotionsAdapter

            notSelectedEmotionsRecyclerView.addItemDecoration(
                SpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.margin_xxs))
            )

            toolbar.onCancelClickListener = {
                finish()
            }
            // The request is chosen by mode; the result arrives later as a CreateSuccess or
            // UpdateSuccess effect that closes the screen.
            toolbar.onConfirmClickListener = {
                saveImpression()

                when (viewModel.mode) {
                    Mode.EDIT -> viewModel.updateImpression(input.text.toString())
                    Mode.CREATE -> viewModel.createImpression(input.text.toString())
                }
            }

            when (viewModel.mode) {
                Mode.EDIT -> {
                    // EDIT mode expects an impression here; a null one throws.
                    // IntentBuilder.isValid requires one for EDIT.
                    val impression = viewModel.impression!!
                    input.setText(impression.content)
                    input.hideKeyboard()
                }
                // The banner is considered only when creating, matching the builder rule that
                // forbids it in EDIT.
                Mode.CREATE -> { updateBannerVisibility(viewModel.showBanner) }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume and passes null when there is no impression.
        editImpression(viewModel.impression?.uuid)
    }

    override fun handleEvent(event: ImpressionSecondViewModel.Effect) {
        when (event) {
            // Without the book there is nothing to write about, so the screen closes.
            is ImpressionSecondViewModel.Effect.LoadBookError -> {
                // The error is shown before the screen closes.
                showError(event.throwable)
                finish()
            }
            is ImpressionSecondViewModel.Effect.SaveError -> showError(event.throwable)
            is ImpressionSecondViewModel.Effect.EmotionsError -> showError(event.throwable)

            is ImpressionSecondViewModel.Effect.CreateSuccess -> {
                showResultMessage(R.string.impression_creation_toast)
                // RESULT_OK tells the caller the impression was saved; the same is done after an
                // update.
                setResult(RESULT_OK)
                finish()
            }
            is ImpressionSecondViewModel.Effect.UpdateSuccess -> {
                showResultMessage(R.string.impression_updating_toast)
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
