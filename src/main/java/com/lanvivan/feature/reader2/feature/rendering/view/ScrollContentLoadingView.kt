/*
 * Inflates one of two loading layouts, chosen by the position attribute, and forwards taps on its
 * error view to the retry callback. Setting a new style tints the fade and solid backgrounds. Its
 * progress bar and retry button are subscribed to Styler while the view is attached and
 * unsubscribed when it is detached.
 */
package com.lanvivan.feature.reader2.feature.rendering.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.lanvivan.core.ui.view.ToastErrorView
import com.lanvivan.feature.reader2.R
import com.lanvivan.styler.Progress
import app.style.Style
import com.lanvivan.styler.Styler
import com.lanvivan.styler.Text
import com.lanvivan.styler.author
import kotlin.properties.Delegates

class ScrollContentLoadingView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    var onRetryListener: (() -> Unit)? = null

    private val progressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.progress_bar) as ProgressBar }

    private val errorView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.view_error) as ToastErrorView }

    private val fadeView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.fade_view) as View }

    private val solidView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.solid_view) as View }

    /**
     * Fires only when the new style differs from the old one. The fade view's drawable is
     * multiplied by the background color, which keeps its shape and alpha, while the solid view is
     * simply filled with that color.
     */
    var style by Delegates.observable(Style.default()) { _, previous, current ->
        if (previous != current) {
            fadeView.background.setColorFilter(current.backgroundColor(), PorterDuff.Mode.MULTIPLY)
            solidView.setBackgroundColor(current.backgroundColor())
        }
    }

    /**
     * Lazy, so the child lookups run only after the layout has been inflated. The same set
     * instance is passed to both subscribe and unsubscribe, so the set that was added is the one
     * removed.
     */
    private val styleableViews by lazy {
        setOf(
            author(Progress.DEFAULT, progressBar),
            author(Text.ACCENT, errorView.errorRetryButton)
        )
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ScrollContentLoadingView)
        val layoutId = try {
            // Only a value of 1 selects the bottom layout. Any other value, including a missing
            // attribute (which defaults to 0), selects the top layout.
            val index = typedArray.getInt(R.styleable.ScrollContentLoadingView_position, Position.TOP.index)
            if (index == Position.BOTTOM.index) {
                R.layout.view_scroll_content_loading_bottom_reader2
            } else {
                R.layout.view_scroll_content_loading_top_reader2
            }
        } finally {
            // Recycled in finally, so the typed array is released even if reading the attribute
            // throws.
            typedArray.recycle()
        }
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        View.inflate(context, layoutId, this)
        // This is the first access to errorView, which resolves it from the layout inflated just
        // above.
        errorView.setOnClickListener { onRetryListener?.invoke() }

        if (isInEditMode) {
            // Show the bottom layout in the editor preview.
            View.inflate(context, R.layout.view_scroll_content_loading_bottom_reader2, this)
        }
    }

    private enum class Position(val index: Int) {
        TOP(0),
        BOTTOM(1);
    }

    companion object {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Styler.subscribe(styleableViews)
    }

    override fun onDetachedFromWindow() {
        // Unsubscribes before super, while the views are still attached.
        Styler.unsubscribe(styleableViews)
        super.onDetachedFromWindow()
    }
}
