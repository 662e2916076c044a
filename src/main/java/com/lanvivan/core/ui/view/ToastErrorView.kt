/*
 * Shows an error banner inflated from a layout. showError makes the view visible, sets the message
 * and reports the error to analytics, while hide only makes it gone. Child views are found lazily
 * on first use, after the inflation in init has added them.
 */
package com.lanvivan.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.setTextColorRes
import com.lanvivan.core.ui.utils.visible
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import app.platform.DeviceInfo

class ToastErrorView(
    context: Context,
    attributeSet: AttributeSet,
) : FrameLayout(context, attributeSet) {
    /**
     * NONE does no synchronization, so these lookups must stay on the thread that touches the
     * view.
     */
    private val errorMessageLazy = lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.error_message) as TextView
    }

    private val errorRetryButtonLazy = lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.retry_text_view) as TextView
    }

    private val errorMessageView: TextView by errorMessageLazy
    val errorRetryButton: TextView by errorRetryButtonLazy

    init {
        View.inflate(context, R.layout.view_toast_error, this)

        // This must run after the inflate call, because reading the retry button triggers its
        // lookup.
        if (DeviceInfo.isOnyxDevice()) {
            errorRetryButton.setTextColorRes(R.color.white)
        }
    }

    fun hide() {
        gone()
    }

    fun showError(message: String, throwable: Throwable?) {
        visible()
        errorMessageView.text = message

        // The throwable's message is passed as the detail, or null when no throwable is given.
        AppAnalytics.trackErrorShown(message, throwable?.message, false)
    }
}
