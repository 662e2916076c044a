/*
 * Layers a centred spinner and a centred error block (a message above a retry button) in one frame
 * and switches which of them is visible. Each of show, showError and hide sets the view's own
 * visibility, so callers move between loading, failure and hidden through these three calls alone.
 * The retry listener is read only when the button is clicked, so it can be set or replaced at any
 * time after the view is built.
 */
package com.lanvivan.reader.comics.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanvivan.R

/**
 * Covers the comic's pages while they load (a spinner) or when loading failed (a message and a
 * retry button).
 */
class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Only one kind of error exists; the when in showError has no else branch, so a new subclass
     * makes that when fail to compile until it is handled there.
     */
    sealed class ErrorState {
        class ThrowableError(val error: Throwable?) : ErrorState()
    }

    private val progressBar = ProgressBar(context)
    private val errorContainer = LinearLayout(context)
    private val errorText = TextView(context)
    private val retryButton = Button(context)

    /**
     * Null until setOnRetryAction is called; a click before then does nothing.
     */
    private var onRetryAction: (() -> Unit)? = null

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        errorContainer.orientation = LinearLayout.VERTICAL
        errorContainer.gravity = Gravity.CENTER_HORIZONTAL
        errorText.gravity = Gravity.CENTER
        errorContainer.addView(errorText)
        retryButton.setText(R.string.button_retry)
        retryButton.setOnClickListener { onRetryAction?.invoke() }
        errorContainer.addView(retryButton)
        addView(errorContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Hidden at first, so a new view shows only the spinner.
        errorContainer.visibility = GONE
    }

    /** Shows the loading state. */
    fun show() {
        visibility = VISIBLE
        progressBar.visibility = VISIBLE
        errorContainer.visibility = GONE
    }

    /**
     * Hides the whole view but leaves the children as they were; the next show or showError sets
     * them again.
     */
    fun hide() {
        visibility = GONE
    }

    fun showError(state: ErrorState) {
        visibility = VISIBLE
        progressBar.visibility = GONE
        // The throwable itself is never shown: every error, even a null one, gets the same generic
        // message.
        errorText.setText(
            when (state) {
                is ErrorState.ThrowableError -> R.string.error_something_went_wrong
            }
        )
        errorContainer.visibility = VISIBLE
    }

    fun setOnRetryAction(action: () -> Unit) {
        onRetryAction = action
    }
}
