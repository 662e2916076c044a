/*
 * Hosts the screen for editing a quote's comment and color, and returns the edited marker to the
 * caller. Builder packs the marker, book and optional serial into the launch intent. onCreate
 * applies the reader theme before super.onCreate, registers style listeners that onDestroy
 * removes, and wires the scroll, color and toolbar callbacks. renderViewState pushes the view
 * model's quote into the views. Color picks update the view model, and confirm and cancel both end
 * in finishWithMarker, which reports the result and finishes.
 */
package com.lanvivan.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import app.quote.QuoteEditViewModel
import app.reader.progress.ActivityBrightnessListener
import app.reader.theme.ReaderStyles
import app.reader.progress.StyleApplier
import app.reader.progress.applyReaderBackground
import app.reader.progress.applyReaderWindowTheme
import app.style.Style
import app.style.RoleBindings
import app.style.StyleManager
import app.book.model.Book2
import app.marker3.Marker
import databinding.ActivityEditNoteBinding
import com.lanvivan.R
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.model.reader.marker.toMarker
import com.lanvivan.styler.Background
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditNoteActivity : EditNoteActivityBase() {

    private val binding by viewBindingDelegate(ActivityEditNoteBinding::inflate)

    /**
     * Binds the reader fill role to the content and toolbar views. It is lazy so that binding is
     * only reached when onCreate registers it, and onDestroy unregisters this same set.
     */
    private val backgroundColors by lazy {
        setOf(
            RoleBindings
                .withViews(
                    Background.READER_FILL,
                    setOf<ViewGroup>(binding.content, binding.toolbar)
                )
        )
    }

    override val viewModel: QuoteEditViewModel by viewModels()

    private var elevated = false
    private var canNavigateBack = false
    private var isTransient = false

    private val riseDistance by lazy { readRiseDistance() }
    private val themeListener = ActivityBrightnessListener(this)
    /**
     * Kept in a field so that the exact lambda added in onCreate can be passed to
     * removeStyleListener in onDestroy.
     */
    private val settingsListener: (Style) -> Unit = StyleApplier(this).let { applier -> { style -> applier(style) } }


    override fun handleEvent(event: QuoteEditViewModel.EmptyEvent) {

    }

    fun isTransientScreen(): Boolean = isTransient

    fun isBackNavigationEnabled(): Boolean = canNavigateBack

    companion object;

    public class Builder(context: Context) :
        ActivityIntentBuilder(context) {

        private var book: Book2? = null
        private var marker: Marker? = null
        private var serial: Book2? = null


        override fun createIntent(): Intent {
            return Intent(context, EditNoteActivity::class.java).apply {
                putExtra("extra_marker", marker)
                putExtra("extra_book", book)
                putExtra("extra_serial", serial)
            }
        }

        /**
         * Only the marker and the book are required; serial may stay null.
         */
        override fun isValid(): Boolean {
            return marker != null && book != null
        }

        fun setBook(book: Book2): Builder {
            this.book = book
            return this
        }

        fun setMarker(marker: Marker): Builder {
            this.marker = marker
            return this
        }

        fun setSerial(serial: Book2?): Builder {
            this.serial = serial
            return this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and window background are set before super.onCreate, so they are in place when the
        // activity's views are created.
        setTheme(ReaderStyles.readerStyle(ReaderPreferences))
        applyReaderWindowTheme()
        window.applyReaderBackground()
        super.onCreate(savedInstanceState)

        StyleManager.addSizeListener(themeListener)
        StyleManager.addStyleListener(settingsListener)
        StyleManager.register(backgroundColors)

        binding.scroll.viewTreeObserver.addOnScrollChangedListener {
            onScrollChanged()
        }

        binding.colorPicker
            .onColorPicked = {
                onColorPicked(it)
            }

        with(binding.toolbar) {
            canBeConfirmed = true

            onCancelClickListener = {
                onCancelClicked()
            }

            onConfirmClickListener = {
                onConfirmClicked()
            }
        }
    }

    override fun onDestroy() {
        StyleManager.unregister(backgroundColors)
        StyleManager.removeSizeListener(themeListener)
        StyleManager.removeStyleListener(settingsListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Sends the edit event with the current quote's uuid on every resume, not just the first
        // one.
        sendEditQuoteEvent(viewModel.viewState.quote.uuid)
    }


    private fun onColorPicked(color: Color) {
        sendQuoteColorEvent("quote", viewModel.viewState.quote.uuid)
        // Passes the comment currently typed along with the new color, so the view model keeps
        // both together.
        viewModel.updateCommentAndColor(binding.quoteView.commentInputText, color)
    }

    private fun onCancelClicked() {
        sendCloseEvent("quote", viewModel.viewState.quote.uuid)
        // Cancel finishes with no marker, so the router receives Unit.
        finishWithMarker(Activity.RESULT_CANCELED)
    }

    private fun onConfirmClicked() {
        sendSaveEvent("quote", viewModel.viewState.quote.uuid)
        finishWithMarker(
            Activity.RESULT_OK,
            viewModel.buildQuoteWithComment(binding.quoteView.commentInputText).toMarker()
        )
    }

    private fun finishWithMarker(resultCode: Int, marker: Marker? = null) {
        // The result goes out twice under the same key: as an Activity result intent and through
        // the router.
        val intent = Intent().putExtra("result_marker", marker)
        setResult(resultCode, intent)
        // Unit stands for a result without a marker
        router.sendResult("result_marker", marker ?: Unit)
        finish()
    }

    private fun readRiseDistance() = resources.getDimension(R.dimen.rise_distance)

    private fun setElevated(value: Boolean) {
        // Skips unchanged values so that repeated scroll ticks don't restart the animation. For
        // example, scrollY going 0, 12, 40 animates once at 12, and animates again only when it
        // returns to 0.
        if (value == elevated) return
        elevated = value
        applyElevation(value)
    }

    private fun applyElevation(rise: Boolean) {
        // Raises the toolbar by the rise_distance dimension, which is read on first use, or drops
        // it back to zero over 150 ms.
        val elevation = if (rise) riseDistance else 0f
        binding.toolbar
            .animate()
            .translationZ(elevation)
            .setDuration(150)
            .start()

    }


    private fun onScrollChanged() {
        setElevated(binding.scroll.scrollY != 0)
    }


    override fun renderViewState(viewState: QuoteEditViewModel.ViewState) {
        val quote = viewState.quote

        binding.toolbar.bindTitles(quote.book.title, quote.book.authors.firstOrNull()?.name)

        // Reassigns only when the quote differs, so re-rendering the same state leaves the view
        // untouched.
        if (binding.quoteView.quote != quote) {
            binding.quoteView.quote = quote
        }

        with(binding.colorPicker) {
            // The first render initializes the picker with the quote's color; later renders only
            // move the selection.
            if (currentColors == null) {
                initColors(quote.color)
            } else {
                setCurrentColor(quote.color)
            }
        }
    }


}
