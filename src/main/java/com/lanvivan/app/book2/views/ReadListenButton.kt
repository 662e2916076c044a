/*
 * Renders a horizontal read/listen control whose buttons, texts, divider, icon, loader and click
 * handlers all follow a single ReadListenButtonState. setState stores the state and, when it
 * differs from the previous one, re-derives each view's text, listener and visibility through a
 * fixed series of helper calls. Listeners look up the public callbacks property when clicked, so
 * handlers can be swapped without re-applying the state. Until a host assigns callbacks, clicks go
 * to a shared no-op instance. The nested Callbacks interface and its companion factories define
 * what the host receives for each click.
 */
package com.lanvivan.app.book2.views

import accessibility.setButtonRole
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.app.book2.ReadListenButtonState
import com.lanvivan.core.ui.utils.applyBackground
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.makeGone
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewReadListenButtonBinding
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import app.platform.DeviceInfo

class ReadListenButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding comes from viewBinding with ReadListenButtonInflater, which inflates the layout
     * into this view.
     */
    private val binding: ViewReadListenButtonBinding by viewBinding(ReadListenButtonInflater)
    /**
     * Last applied state. It is null until the first setState, and that call always applies
     * because its argument is non-null.
     */
    private var state: ReadListenButtonState? = null

    /**
     * Each listener reads this property when clicked, so assigning a new value also changes what
     * the listeners already set will call.
     */
    var callbacks: Callbacks = Callbacks.getNoOpCallbacks()

    init {
        orientation = HORIZONTAL
        // Gives the three main buttons the button accessibility role once; setState never changes
        // these roles.
        setUpTouchFeedback()

        // The icon's listener is set once here, unlike the state-dependent listeners set in
        // setUpClicks.
        binding.brisaRenIcon.setOnClickListener { callbacks.onAudioTextIconClick() }
        // When DeviceInfo.isOnyxDevice is true, the icon starts hidden, is tinted white, and both
        // spacers get a white background. setUpDivider sets the icon's visibility again for every
        // applied state, so this hiding holds only until the first setState.
        if (DeviceInfo.isOnyxDevice) {
            binding.brisaRenIcon.makeGone()
            binding.brisaRenIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.topSpacer.setBackgroundColor(Color.WHITE)
            binding.bottomSpacer.setBackgroundColor(Color.WHITE)
        }
    }

    fun setState(state: ReadListenButtonState) {
        // Skips all work when the new state equals the stored one, according to the state type's
        // equals. Repeated identical updates therefore don't rebind listeners or change
        // visibility.
        if (this.state == state) return

        this.state = state

        // Each helper below reads only the given state. Together they cover text, listeners,
        // divider and icon, and the visibility of the read, synthesis, listen and loader views.
        applyContainerBackground()
        setButtonText(state = state)
        setUpClicks(state = state)
        setUpDivider(state = state)
        setUpReadButtonVisibility(state = state)
        setUpSynthesisButtonVisibility(state = state)
        setUpListenButtonVisibility(state = state)
        setUpLoaderVisibility(state = state)
    }

    private fun applyContainerBackground() {
        // Reapplied for every new state, using the theme's backgroundWhite attribute resolved
        // against the current context.
        binding.readListenContainer.applyBackground(getThemeAttrData(context, R.attr.backgroundWhite))
    }

    private fun setDefaultTexts() {
        // Used for every state except FlagPairState. The listen text is set only here, so it
        // returns to the default whenever a state other than FlagPairState arrives.
        binding.readButton.text = context.getString(R.string.lanvivan2_book_text_read)
        binding.listenButton.text = context.getString(R.string.lanvivan2_basic_listen)
    }

    private fun setAudiobookButtonText(isAudiobook: Boolean, openFirstEpisode: Boolean) {
        // Picks one of four texts from the two flags. For example, isAudiobook false with
        // openFirstEpisode true gives reading_synthesis_listen_and_reload.
        val text = when {
            isAudiobook && openFirstEpisode -> context.getString(R.string.reading_synthesis_read_and_reload)
            isAudiobook && !openFirstEpisode -> context.getString(R.string.reading_synthesis_read)
            !isAudiobook && openFirstEpisode -> context.getString(R.string.reading_synthesis_listen_and_reload)
            !isAudiobook && !openFirstEpisode -> context.getString(R.string.reading_synthesis_listen)
            else -> ""
        }
        // Only the read button's text changes here; for FlagPairState the listen button is hidden
        // anyway.
        binding.readButton.text = text
    }

    private fun setUpTouchFeedback() {
        binding.readButton.setButtonRole()
        binding.buttonStartSynthesis.setButtonRole()
        binding.listenButton.setButtonRole()
    }

    private fun setButtonText(state: ReadListenButtonState) {
        // FlagPairState maps first to openFirstEpisode and second to isAudiobook.
        when (state) {
            is ReadListenButtonState.FlagPairState -> setAudiobookButtonText(
                isAudiobook = state.second,
                openFirstEpisode = state.first
            )

            else -> setDefaultTexts()
        }
    }

    /**
     * Each lambda captures the state's book or audiobook when it is bound. A button that the
     * current state does not rebind keeps its earlier listener, and the visibility helpers hide
     * that button for the state.
     */
    private fun setUpClicks(state: ReadListenButtonState) {
        when (state) {
            is ReadListenButtonState.BookState -> {
                binding.readButton.setOnClickListener { callbacks.onReadClick(book = state.book) }
            }

            is ReadListenButtonState.BookFlagState -> {
                binding.readButton.setOnClickListener { callbacks.onReadClick(book = state.book) }
                // Both the listen button and the separate synthesis button start synthesis. Which
                // one shows depends on flag; see setUpListenButtonVisibility and
                // setUpSynthesisButtonVisibility.
                binding.listenButton.setOnClickListener { callbacks.onStartSynthesisClick(book = state.book) }
                binding.buttonStartSynthesis.setOnClickListener { callbacks.onStartSynthesisClick(book = state.book) }
            }

            is ReadListenButtonState.AudiobookState -> {
                binding.listenButton.setOnClickListener { callbacks.onListenClick(audiobook = state.audiobook) }
            }

            is ReadListenButtonState.ReadAndListen -> {
                // While a loader state is present, both listeners are cleared, so taps during
                // loading do nothing. The same condition hides both buttons and shows the loader.
                if (state.loaderState != null) {
                    binding.readButton.setOnClickListener(null)
                    binding.listenButton.setOnClickListener(null)
                } else {
                    binding.readButton.setOnClickListener { callbacks.onReadClick(book = state.book) }
                    binding.listenButton.setOnClickListener { callbacks.onListenClick(audiobook = state.audiobook) }
                }
            }

            is ReadListenButtonState.ComicbookState -> {
                binding.readButton.setOnClickListener { callbacks.onReadComicsClick(comicbook = state.book) }
            }

            is ReadListenButtonState.FlagPairState -> {
                // FlagPairState opens the series instead of a book, so no model is passed.
                binding.readButton.setOnClickListener { callbacks.onOpenSeriesClick() }
            }
        }
    }

    /**
     * The divider shows for ReadAndListen without a loader and for BookFlagState with flag false.
     * Every other state hides it.
     */
    private fun setUpDivider(state: ReadListenButtonState) {
        binding.brisaRenDivider.setVisible(
            when (state) {
                is ReadListenButtonState.ReadAndListen -> state.loaderState == null
                is ReadListenButtonState.BookFlagState -> !state.flag
                else -> false
            }
        )

        // The icon needs all three conditions. For example, ReadAndListen with isBookAvailable
        // false keeps the icon hidden even though the divider shows.
        val showAudiotextSynthesisIcon = state is ReadListenButtonState.ReadAndListen
                && state.isBookAvailable
                && state.loaderState == null

        binding.brisaRenIcon.setVisible(showAudiotextSynthesisIcon)
    }

    private fun setUpListenButtonVisibility(state: ReadListenButtonState) {
        // Listen stays visible only for AudiobookState, for ReadAndListen without a loader and for
        // BookFlagState with flag false. With flag true, the synthesis button takes its place.
        val hideListenText = when(state) {
            is ReadListenButtonState.ReadAndListen -> state.loaderState != null
            is ReadListenButtonState.BookFlagState -> state.flag
            else -> state !is ReadListenButtonState.AudiobookState
        }

        // GONE rather than INVISIBLE, so a hidden listen button takes no space in the row.
        binding.listenButton.visibility = if (hideListenText) View.GONE else View.VISIBLE
    }

    private fun setUpLoaderVisibility(state: ReadListenButtonState) {
        // Shown in exactly the case where setUpClicks clears the listeners and the read and listen
        // buttons are hidden.
        val showLoader = state is ReadListenButtonState.ReadAndListen && state.loaderState != null
        binding.loader.setVisible(showLoader)
    }

    private fun setUpReadButtonVisibility(state: ReadListenButtonState) {
        // Read shows for BookState, BookFlagState, ComicbookState and FlagPairState, and for
        // ReadAndListen only while no loader is set. AudiobookState hides it.
        val hideReadButton = when (state) {
            is ReadListenButtonState.ReadAndListen -> state.loaderState != null
            else -> state !is ReadListenButtonState.BookState
                    && state !is ReadListenButtonState.BookFlagState
                    && state !is ReadListenButtonState.ComicbookState
                    && state !is ReadListenButtonState.FlagPairState
        }

        binding.readButton.visibility = if (hideReadButton) View.GONE else View.VISIBLE
    }

    private fun setUpSynthesisButtonVisibility(state: ReadListenButtonState) {
        // Shown only for BookFlagState with flag true, which is the case where the listen button
        // is gone.
        val showSynthesisButton = state is ReadListenButtonState.BookFlagState && state.flag
        binding.buttonStartSynthesis.setVisible(showSynthesisButton)
    }

    /**
     * Host-facing click events. Each method matches one button or the icon, and receives the
     * clicked model where the state carries one.
     */
    interface Callbacks {
        fun onAudioTextIconClick()
        fun onStartSynthesisClick(book: Book2)
        fun onReadClick(book: Book2)
        fun onReadComicsClick(comicbook: Comicbook)
        fun onOpenSeriesClick()
        fun onListenClick(audiobook: Audiobook)

        companion object {
            // Shared instance used as the default for callbacks, so clicks that happen before a
            // host assigns callbacks are dropped.
            private val NoOpCallbacks = object : Callbacks {
                override fun onAudioTextIconClick() = Unit
                override fun onStartSynthesisClick(book: Book2) = Unit
                override fun onReadClick(book: Book2) = Unit
                override fun onReadComicsClick(comicbook: Comicbook) = Unit
                override fun onOpenSeriesClick() = Unit
                override fun onListenClick(audiobook: Audiobook) = Unit
            }

            fun getNoOpCallbacks(): Callbacks {
                return NoOpCallbacks
            }

            // Lets a caller pass only the handlers it needs; omitted ones default to the private
            // ignore functions below, which do nothing. Each call returns a new CallbacksImpl.
            fun createCallbacks(
                onReadClick: (book: Book2) -> Unit = ::ignoreBookClick,
                onStartSynthesisClick: (book: Book2) -> Unit = ::ignoreBookRead,
                onReadComicsClick: (book: Comicbook) -> Unit = ::ignoreComicClick,
                onOpenSeriesClick: () -> Unit = ::ignoreOpenSeries,
                onListenClick: (book: Audiobook) -> Unit = ::ignoreAudiobookClick,
                onAudioTextIconClick: () -> Unit = ::ignoreAudioTextIconClick,
            ): Callbacks = CallbacksImpl(
                onReadClick = onReadClick,
                onStartSynthesisClick = onStartSynthesisClick,
                onReadComicsClick = onReadComicsClick,
                onOpenSeriesClick = onOpenSeriesClick,
                onListenClick = onListenClick,
                onAudioTextIconClick = onAudioTextIconClick
            )

            private fun ignoreBookClick(book: Book2) = Unit
            private fun ignoreBookRead(book: Book2) = Unit
            private fun ignoreComicClick(comicbook: Comicbook) = Unit
            private fun ignoreOpenSeries() = Unit
            private fun ignoreAudiobookClick(audiobook: Audiobook) = Unit
            private fun ignoreAudioTextIconClick() = Unit
        }
    }
}
