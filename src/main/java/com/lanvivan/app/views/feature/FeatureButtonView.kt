/*
 * Renders a rounded, theme-tinted pill that shows an add or read label for a book and switches to
 * a check icon when hidden. Callers drive it only through setState, passing a ViewState that
 * carries the book. The first setState after construction or reset applies instantly. Later calls
 * install a LayoutTransition so that size changes animate. AddState and ReadState set the label,
 * the accessibility description and the plus icon width. HiddenState only swaps alphas, so it
 * keeps whatever the previous state set.
 */
package com.lanvivan.app.views.feature

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanvivan.R
import com.lanvivan.common.android.colorStateList
import com.lanvivan.common.android.dp
import com.lanvivan.common.android.setPaddings
import com.lanvivan.common.android.themeColor
import com.lanvivan.common.android.viewBinding
import com.lanvivan.core.model.AnalyticsBookModel
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Comicbook
import com.lanvivan.databinding.ViewFeatureButtonBinding
import util.noOp
import viewsetup.setup

class FeatureButtonView
constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding by viewBinding<ViewFeatureButtonBinding>(ViewFeatureButtonBinding::inflate)
    // False until the first setState; reset clears it so the next state again skips animation.
    private var stateInitialized: Boolean = false

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        background = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_white)
        backgroundTintList = context.themeColor(R.attr.actionsPrimaryColor).colorStateList()
        setPaddings(dp(12), dp(8), dp(12), dp(8))

        setup()
    }

    private fun setupLayoutTransition() {
        // Keeps the transition created on the second setState call instead of replacing it on
        // every later call.
        if (layoutTransition != null) return

        layoutTransition =
            LayoutTransition().apply {
                duration = 200L
                // CHANGING animates this layout's own bounds when the label or plus icon width
                // changes between states.
                enableTransitionType(LayoutTransition.CHANGING)
            }
    }

    private fun getAddLabel(book: AnalyticsBookModel): String =
        when (book) {
            is Comicbook -> context.getString(R.string.feature_button_add_comicbook)
            is Audiobook -> context.getString(R.string.feature_button_add_audiobook)
            is Book -> context.getString(R.string.feature_button_add_book)
        }

    private fun getReadLabel(book: AnalyticsBookModel): String =
        when (book) {
            is Comicbook -> context.getString(R.string.feature_button_read_comicbook)
            is Audiobook -> context.getString(R.string.feature_button_listen_audiobook)
            is Book -> context.getString(R.string.feature_button_read_book)
        }

    // Shows the plus icon at its natural width beside the add label, and sets the content
    // description from the label and book title.
    private fun setAddState(book: AnalyticsBookModel) {
        val label = getAddLabel(book)

        contentDescription = context.getString(R.string.accessibility_action_feature_button, label, book.title)
        binding.plusIcon.updateLayoutParams { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        binding.title.text = label
    }

    private fun setReadState(book: AnalyticsBookModel) {
        val label = getReadLabel(book)

        contentDescription = context.getString(R.string.accessibility_action_feature_button, label, book.title)
        // Width 0 here contrasts with WRAP_CONTENT in the add state; under the transition the
        // switch animates.
        binding.plusIcon.updateLayoutParams { width = 0 }
        binding.title.text = label
    }

    // Removing the transition and clearing the flag makes the next setState apply without
    // animation, as on a fresh view.
    fun reset() {
        stateInitialized = false
        layoutTransition = null
    }

    fun setState(state: ViewState) {
        // The first state is applied without animation; later changes are animated.
        if (stateInitialized) {
            setupLayoutTransition()
        } else {
            stateInitialized = true
        }

        // Alpha, not visibility, hides the views, so they keep their space and the button does not
        // resize when hidden.
        binding.plusIcon.alpha = if (state is ViewState.HiddenState) 0f else 1f
        binding.title.alpha = if (state is ViewState.HiddenState) 0f else 1f
        binding.checkIcon.alpha = if (state is ViewState.HiddenState) 1f else 0f

        // HiddenState is handled by the alpha changes alone, and keeps the label, icon width and
        // content description of the previous state.
        when (state) {
            is ViewState.AddState -> setAddState(state.book)

            is ViewState.ReadState -> setReadState(state.book)

            is ViewState.HiddenState -> noOp()
        }
    }

    sealed class ViewState(
        val book: AnalyticsBookModel,
    ) {
        class HiddenState(book: AnalyticsBookModel) : ViewState(book)

        class AddState(book: AnalyticsBookModel) : ViewState(book)

        class ReadState(book: AnalyticsBookModel) : ViewState(book)
    }
}
