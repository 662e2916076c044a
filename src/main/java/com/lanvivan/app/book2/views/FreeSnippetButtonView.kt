/*
 * Shows a read or listen button for a book and sends its taps to callbacks chosen by a
 * ReadListenButtonState. A caller sets the callback properties and then passes states to setState.
 * setState stores the state and rebuilds click handlers, text, icon, content description and
 * visibility in one pass. Only ReadAndListen shows the second, small button, and its loaderState
 * can put a loader on either button while both buttons' clicks are detached. The big button stays
 * hidden from construction until the first setState.
 */
package com.lanvivan.app.book2.views

import accessibility.setButtonRole
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import com.lanvivan.R
import com.lanvivan.app.book2.ReadListenButtonState
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.themeAttrData
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewFreeSnippetButtonBinding
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import utils.unreachable

class FreeSnippetButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewFreeSnippetButtonBinding::inflate)

    /**
     * The callbacks are invoked with ?., so a null callback makes that tap do nothing; a callback
     * assigned after setState is still used, because each listener reads the property at tap time.
     */
    var onReadClick: ((Book2) -> Unit)? = null
    var onListenClick: ((Audiobook) -> Unit)? = null
    var onReadComicsClick: ((Comicbook) -> Unit)? = null

    /**
     * Last applied state; it is null until the first setState, so the first call always goes
     * through.
     */
    private var state: ReadListenButtonState? = null

    init {
        setBackgroundColor(context.themeAttrData(R.attr.colorSurface))
        // Kept hidden until setState has given the big button its text and listener; showBigButton
        // reveals it.
        binding.bigButton.hide()
        binding.bigButton.setButtonRole()
        binding.smallButton.setButtonRole()
    }

    fun setState(state: ReadListenButtonState) {
        // An equal state skips the whole rebuild, so repeated identical states cause no view
        // churn.
        if (this.state == state) {
            return
        }
        this.state = state
        setUpClicks(state)
        setUpBigButtonText(state)
        setUpSmallButtonIcon(state)
        setUpSmallButtonContentDescription(state)
        showBigButton()
        setUpSmallButtonVisibility(state)
        setUpLoaderVisibility(state)
        setUpBigButtonTextVisibility(state)
        setUpSmallButtonIconVisibility(state)
    }

    private fun showBigButton() = with(binding) {
        bigButton.show()
    }

    private fun setUpBigButtonText(state: ReadListenButtonState) = with(binding) {
        bigButtonText.text = when (state) {
            is ReadListenButtonState.ComicbookState,
            is ReadListenButtonState.BookState,
            is ReadListenButtonState.FlagPairState,
            is ReadListenButtonState.BookFlagState -> context.getString(R.string.read_book)
            is ReadListenButtonState.AudiobookState -> context.getString(R.string.listen)
            is ReadListenButtonState.ReadAndListen -> if (state.isAudiobookAvailable) {
                context.getString(R.string.read_book)
            } else {
                context.getString(R.string.listen)
            }
        }
    }

    private fun setUpBigButtonTextVisibility(state: ReadListenButtonState) {
        if (state !is ReadListenButtonState.ReadAndListen) return
        // With the loader on the big button, the text is made invisible rather than gone, so the
        // button keeps its size while the loader sits in its place.
        binding.bigButtonText.isInvisible = state.loaderState == ReadListenButtonState.ReadAndListen.LoaderState.BIG_BUTTON
    }

    private fun setUpClicks(state: ReadListenButtonState) {
        when (state) {
            is ReadListenButtonState.BookFlagState -> binding.bigButton.setOnClickListener { onReadClick?.invoke(state.book) }
            is ReadListenButtonState.FlagPairState -> unreachable()
            is ReadListenButtonState.BookState -> binding.bigButton.setOnClickListener { onReadClick?.invoke(state.book) }
            is ReadListenButtonState.ComicbookState -> binding.bigButton.setOnClickListener {
                onReadComicsClick?.invoke(
                    state.book
                )
            }
            is ReadListenButtonState.AudiobookState -> binding.bigButton.setOnClickListener { onListenClick?.invoke(state.audiobook) }
            is ReadListenButtonState.ReadAndListen -> {
                // Any non-null loaderState removes both listeners, so taps during loading start
                // nothing.
                if (state.loaderState != null) {
                    binding.bigButton.setOnClickListener(null)
                    binding.smallButton.setOnClickListener(null)
                } else {
                    // The two buttons swap roles: with isAudiobookAvailable true, the big button
                    // reads and the small one listens; with it false, the big button listens and
                    // the small one reads. The text, icon and content description set below follow
                    // the same split.
                    if (state.isAudiobookAvailable) {
                        binding.bigButton.setOnClickListener { onReadClick?.invoke(state.book) }
                        binding.smallButton.setOnClickListener { onListenClick?.invoke(state.audiobook) }
                    } else {
                        binding.bigButton.setOnClickListener { onListenClick?.invoke(state.audiobook) }
                        binding.smallButton.setOnClickListener { onReadClick?.invoke(state.book) }
                    }
                }
            }
        }
    }

    /**
     * Shows at most one loader: BIG_BUTTON shows the big one, SMALL_BUTTON the small one, and null
     * hides both.
     */
    private fun setUpLoaderVisibility(state: ReadListenButtonState) {
        if (state !is ReadListenButtonState.ReadAndListen) return
        binding.bigButtonLoader.setVisible(state.loaderState == ReadListenButtonState.ReadAndListen.LoaderState.BIG_BUTTON)
        binding.smallButtonLoader.setVisible(state.loaderState == ReadListenButtonState.ReadAndListen.LoaderState.SMALL_BUTTON)
    }

    private fun setUpSmallButtonContentDescription(state: ReadListenButtonState) {
        // The early return leaves these views untouched for other states; the small button itself
        // is hidden for them by setUpSmallButtonVisibility.
        if (state !is ReadListenButtonState.ReadAndListen) return
        binding.smallButton.contentDescription = if (state.isAudiobookAvailable) {
            context.getString(R.string.listen)
        } else {
            context.getString(R.string.read_book)
        }
    }

    private fun setUpSmallButtonIcon(state: ReadListenButtonState) {
        if (state !is ReadListenButtonState.ReadAndListen) return
        binding.smallButtonIcon.setImageResource(
            if (state.isAudiobookAvailable) R.drawable.ic_free_snippet_button_listen_48
            else R.drawable.ic_free_snippet_button_read_92
        )
    }

    private fun setUpSmallButtonIconVisibility(state: ReadListenButtonState) {
        if (state !is ReadListenButtonState.ReadAndListen) return
        // The icon hides only while the small button's loader shows, so the loader replaces it.
        binding.smallButtonIcon.setVisible(state.loaderState != ReadListenButtonState.ReadAndListen.LoaderState.SMALL_BUTTON)
    }

    private fun setUpSmallButtonVisibility(state: ReadListenButtonState) {
        // Runs for every state, so switching away from ReadAndListen hides a small button shown
        // earlier.
        binding.smallButton.setVisible(state is ReadListenButtonState.ReadAndListen)
    }

}
