/*
 * Placeholder over web content that shows either a progress bar or an error message with retry.
 * The error text is picked from the failure type and reported to analytics. It consumes every
 * touch and feeds it to a gesture detector, whose single taps and flings go to the
 * NavigationManager. setNavigationManager must be called before any touch arrives. Styleable
 * children are registered with StyleManager only while the view is attached.
 */
package com.lanvivan.feature.reader2.feature.rendering.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setupProgressBar
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.view.ToastErrorView
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.feature.navigation.NavigationManager
import com.lanvivan.reader.book.ui.touch.TouchGestureListener
import reader.touch.ReaderGestureDetector
import com.lanvivan.common.android.isNetworkError
import com.lanvivan.feature.reader2.utils.toPoint
import app.style.ProgressBarStyleApplier
import app.style.StyleManager
import app.style.toRoleViews
import com.lanvivan.styler.Text

class WebViewContentPlaceholderView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Any tap or fling before setNavigationManager has been called throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationManager: NavigationManager

    var onRetryListener: (() -> Unit)? = null

    private val progressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.progress_bar) as ProgressBar }

    private val errorView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.view_error) as ToastErrorView }

    private val errorMessageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.error_message) as TextView }

    /**
     * Built once, on first attach, so register and unregister receive the same set instance.
     */
    private val styleableViews by lazy {
        setOf(
            ProgressBarStyleApplier.toRoleViews(progressBar),
            Text.PRIMARY_ACCENT_SELECTOR.toRoleViews(errorView.errorRetryButton)
        )
    }

    private val gestureDetector: ReaderGestureDetector

    init {
        // Must run before the lazy lookups below, which search the inflated children.
        View.inflate(context, R.layout.view_reading_helper_reader2, this)
        // Starts with both the progress bar and the error view hidden, but the container itself
        // stays visible.
        progressBar.hide()
        progressBar.setupProgressBar()
        errorView.hide()
        errorView.setOnClickListener { onRetryListener?.invoke() }
        gestureDetector = ReaderGestureDetector(
            context,
            object : TouchGestureListener {
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    // The tap result is subscribed with no handlers, so it runs fire-and-forget
                    // and any outcome is ignored.
                    navigationManager.handleTap(event.toPoint()).subscribe()
                    return false
                }

                override fun onFling(
                    downEvent: MotionEvent?,
                    end: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // A fling needs a start point; with no down event it is reported as not
                    // handled.
                    if (downEvent != null) {
                        return navigationManager.handleFling(
                            downEvent.toPoint(), end.toPoint(),
                            velocityX, velocityY
                        )
                    }
                    return false
                }
            }
        )
    }

    fun setNavigationManager(navigationManager: NavigationManager) {
        this.navigationManager = navigationManager
    }

    fun showLoading() {
        show()
        progressBar.show()
        errorView.hide()
    }

    fun showThrowableError(throwable: Throwable) {
        showError(
            messageRes = if (isNetworkError(throwable)) {
                R.string.error_no_network_connection
            } else {
                R.string.error_undefined_loading_error
            },
            throwable = throwable
        )
    }

    fun showError(messageRes: Int, throwable: Throwable?) {
        show()
        progressBar.hide()
        errorView.show()
        val message = context.getString(messageRes)
        errorMessageView.text = message
        // Sends the shown message and the throwable's message (null when there is none) to
        // analytics.
        AppAnalytics.trackErrorShown(message, throwable?.message, false)
    }

    /**
     * GONE removes the view from layout entirely. showLoading and showError call show() to bring
     * it back.
     */
    fun hide() {
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    /**
     * Returning true for every event, including DOWN, makes this view receive the rest of the
     * gesture. That lets the detector see complete taps and flings, and it stops touches from
     * reaching views underneath.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.handleTouch(event)
        return true
    }
}
