package com.lanvivan.reader.book.feature.rendering.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import colors.toColorStateList
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.goneOnHide
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.core.ui.view.ToastErrorView
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.ui.touch.TouchGestureListener
import com.lanvivan.styler.Text
import app.platform.DeviceInfo
import app.reader.di.AppEntryPoint
import reader.touch.ReaderGestureDetector
import motion.toPoint
import app.reader.input.TouchNavigationController
import app.style.ProgressBarStyleApplier
import app.style.StyleManager
import style.toRoleViews

internal class WebViewContentPlaceholderView internal constructor(
    context: Context, attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {
    /**
     * These lookups only work after the inflate in init has run, and NONE means they use no
     * synchronization.
     */
    private val progressBar by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.progress_bar) as ProgressBar
    }
    private val errorView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.view_error) as ToastErrorView
    }

    private val errorMessageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(com.lanvivan.translator.R.id.error_message) as TextView
    }

    var onRetryListener: (() -> Unit)? = null
    /**
     * bindNavigationManager must be called before any tap or fling reaches the view; otherwise
     * reading this throws UninitializedPropertyAccessException.
     */
    private lateinit var navigationManager: TouchNavigationController
    /**
     * Built lazily, so the set is created on the first attach and the same instances are later
     * unregistered.
     */
    private val styleableViews by lazy { createStyleableViews() }
    private val replayerEnabled: Boolean

    init {
        inflate(context, R.layout.view_reading_helper, this)
        progressBar.gone()
        progressBar.goneOnHide()
        errorView.hide()
        errorView.setOnClickListener { onErrorRetryClick(it) }

        // The flag is read once at construction, so a later change to it has no effect on this
        // view.
        replayerEnabled =
            AppEntryPoint.from(context)
                .flagsManager
                .isEnabled(FlagsManager.Flag.REPLAYDER)
    }

    private val gestureHelper = ReaderGestureDetector(context, object : TouchGestureListener {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            // The returned subscription is not kept, and returning false reports the tap as not
            // handled by this listener.
            navigationManager.onTapConsumed(event.toPoint()).subscribe()
            return false
        }

        override fun onFling(
            e1: MotionEvent?, end: MotionEvent, velocityX: Float, velocityY: Float,
        ): Boolean {
            // A fling whose start event is null is ignored and returns false.
            e1?.toPoint()?.let { e1Point ->
                return navigationManager.onFling(e1Point, end.toPoint(), velocityX, velocityY)
            }
            return false
        }
    })

    private fun createStyleableViews(): Set<StyleManager.RoleViews> = setOf(
        ProgressBarStyleApplier.toRoleViews(progressBar),
        Text.ELEMENTS.toRoleViews(errorView.errorRetryButton),
    )

    private fun onErrorRetryClick(v: View) {
        onRetryListener?.invoke()
    }

    fun hide() {
        visibility = View.GONE
    }

    fun bindNavigationManager(navigationManager: TouchNavigationController) {
        this.navigationManager = navigationManager
    }

    fun showError(messageRes: Int, throwable: Throwable?) {
        visible()
        progressBar.gone()
        errorView.visible()
        val message = context.getString(messageRes)
        errorMessageView.text = message
        val descriptionMessage = throwable?.message
        // Reported with isBookContentRelated set to false; descriptionMessage is null when there
        // is no throwable or it has no message.
        AppAnalytics.trackErrorShown(
            message = message,
            descriptionMessage = descriptionMessage,
            isBookContentRelated = false
        )
    }

    fun showProgress() {
        visible()
        progressBar.visible()
        // The accent tint is applied only when the flag is on and the device is not Onyx;
        // otherwise the spinner keeps its existing tint.
        if (replayerEnabled && !DeviceInfo.isOnyxDevice) {
            progressBar.indeterminateTintList =
                StyleManager.currentStyle(context).accentColor.toColorStateList()
        }
        errorView.hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        // Unregisters before super runs, the reverse of the order in onAttachedToWindow.
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureHelper.handleTouch(event)
        return true
    }
}
