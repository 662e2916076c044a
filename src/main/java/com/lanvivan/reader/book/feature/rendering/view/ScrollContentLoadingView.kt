/*
 * A full-width strip shows either a progress bar or an error with a retry action, at the top or
 * bottom of scrolling content. The position attribute picks which layout is inflated in init, and
 * the lazily found child views are only valid after that inflation. Style colors reach the fade
 * and solid views through the style property. Style bindings live only while the view is attached.
 */
package com.lanvivan.reader.book.feature.rendering.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.res.use
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.view.ToastErrorView
import com.lanvivan.reader.book.R
import com.lanvivan.styler.Text
import kotlin.properties.Delegates
import app.style.ProgressBarStyleApplier
import app.style.RoleBindings
import app.style.Style
import app.style.StyleManager

class ScrollContentLoadingView(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    /**
     * Lookups are deferred until first use, after the layout is inflated in init; NONE skips
     * locking, so these must be read from one thread.
     */
    private val progressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.progress_bar) as ProgressBar }
    private val errorView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.view_error) as ToastErrorView }
    private val fadeView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.fade_view) as View }
    private val solidView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.solid_view) as View }

    private val styleableViews by lazy {
        setOf(
            RoleBindings.toRoleViews(ProgressBarStyleApplier, progressBar),
            RoleBindings.toRoleViews(Text.ELEMENTS, errorView.errorRetryButton)
        )
    }

    var onRetryListener: (() -> Unit)? = null

    /**
     * Recolors only when the style actually changes. The initial default does not fire the
     * observer, so layout colors stay until another style is set.
     */
    var style: Style by Delegates.observable(Style.default) { _, old, new ->
        if (old != new) {
            fadeView.background.setColorFilter(new.readerBackground, PorterDuff.Mode.MULTIPLY)
            solidView.setBackgroundColor(new.readerBackground)
        }
    }

    init {
        val position = context.obtainStyledAttributes(
            attributeSet,
            ReaderUiResources.styleable.ScrollContentLoadingView
        ).use { it.getInt(ReaderUiResources.styleable.ScrollContentLoadingView_position, Position.TOP.index) }

        // Any value other than BOTTOM's index, including the default, selects the top layout.
        val layoutId = if (position == Position.BOTTOM.index) {
            R.layout.view_scroll_content_loading_bottom
        } else {
            R.layout.view_scroll_content_loading_top
        }

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, layoutId, this)

        // This must come after inflation, since errorView is resolved from the inflated children.
        errorView.setOnClickListener {
            onRetryListener?.invoke()
        }

        if (isInEditMode) {
            View.inflate(context, R.layout.view_scroll_content_loading_bottom, this)
        }
    }

    fun hideLoading() {
        ViewUtils.gone(this)
    }

    fun showError(message: String, throwable: Throwable?) {
        ViewUtils.visible(this)
        errorView.showError(message, throwable)
        // Invisible rather than gone, so the progress bar still takes up its space.
        ViewUtils.makeInvisible(progressBar)
    }

    fun showLoading() {
        ViewUtils.visible(this)
        ViewUtils.visible(progressBar)
        errorView.hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    private enum class Position(val index: Int) {
        TOP(0),
        BOTTOM(1)
    }

    companion object
}
