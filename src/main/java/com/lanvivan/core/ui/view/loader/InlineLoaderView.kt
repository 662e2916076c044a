/*
 * A small inline loader that switches between a progress bar and an error state made of an image
 * and a title. resetState shows only the progress bar and runs from init. showError hides the bar,
 * shows the error views, picks the title by whether NetworkErrorChecker treats the throwable as a
 * network error, and reports the shown text to analytics. setRetryAction makes a tap on the error
 * image run the given action, and it returns the view so calls can be chained.
 */
package com.lanvivan.core.ui.view.loader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.inflate
import com.lanvivan.core.ui.utils.setupProgressBar
import com.lanvivan.core.ui.utils.visible
import databinding.ViewInlineLoaderBinding
import errors.NetworkErrorChecker

class InlineLoaderView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding: ViewInlineLoaderBinding by inflate(ViewInlineLoaderBinding::inflate)

    init {
        resetState()
        binding.inlineProgressBar.setupProgressBar()
    }

    fun setRetryAction(action: () -> Unit): InlineLoaderView {
        binding.inlineErrorImage.setOnClickListener { action() }
        return this
    }

    fun showError(throwable: Throwable) {
        binding.inlineProgressBar.gone()
        binding.inlineErrorImage.visible()
        binding.inlineErrorTitle.apply {
            visible()
            if (NetworkErrorChecker.invoke(throwable)) {
                setText(R.string.error_screen_no_network_title)
            } else {
                setText(R.string.something_went_wrong)
            }
        }
        // The title is read back after setText, so the event carries exactly the text the user
        // sees.
        AppAnalytics.instance.trackErrorShown(
            clientMessage = binding.inlineErrorTitle.text.toString(),
            internalMessage = throwable.message,
            isToast = false,
        )
    }

    fun resetState() {
        binding.inlineProgressBar.visible()
        binding.inlineErrorImage.gone()
        binding.inlineErrorTitle.gone()
    }
}
