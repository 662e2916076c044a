/*
 * Shows a page in a WebView for a screen driven by GoodNewsActivityViewModel. The activity renders
 * each view state by switching between a progress bar and the WebView, and loads HTML whenever the
 * state carries it. An error event shows a toast and closes the screen. The WebView's client is
 * handed this activity, which implements ShareableWebContent, and both of its callbacks here close
 * the screen after starting another one. GoodNewsIntentBuilder puts the GoodNews under the
 * "good_news" extra and counts as valid only once that value is set.
 */
package com.lanvivan.app

import com.lanvivan.architecture.activity.SimpleActivityBase
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import androidx.activity.viewModels
import com.lanvivan.app.viewmodels.common.GoodNewsActivityViewModel
import app.platform.IntentResolver
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.GoodNews
import com.lanvivan.core.ui.toast.Toasts
import com.lanvivan.databinding.ActivityGoodNewsBinding
import com.lanvivan.utils.LanvivanWebViewClient
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoodNewsActivity : SimpleActivityBase<GoodNewsActivityViewModel.GoodNewsViewState, GoodNewsActivityViewModel.GoodNewsEvent,
        GoodNewsActivityViewModel>(), LanvivanWebViewClient.ShareableWebContent {

    private val binding by viewBindingDelegate(ActivityGoodNewsBinding::inflate)
    override val viewModel by viewModels<GoodNewsActivityViewModel>()

    override fun close() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.webView) {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            // The client receives this activity, which implements ShareableWebContent, so
            // openExternalLink and share below are the callbacks it can reach.
            webViewClient = LanvivanWebViewClient(this@GoodNewsActivity)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on the first start, so the value is shown again each
        // time the screen returns to the foreground.
        SpecialValueHelper.show(this, viewModel.getSpecialValue())
    }

    override fun openExternalLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The trailing block only logs, and the activity still finishes afterwards.
        IntentResolver.startActivitySafely(this, intent) {
            Logger.error("GoodNewsActivity", "View action not found for URI: $url")
        }
        finish()
    }

    override fun share(kind: String, value: String) {
        DalleRixActivity.DalleRixActivityBuilder(this)
            .setKind(kind)
            .setValue(value)
            .start()
        // The activity finishes right after starting the next screen, so back navigation skips
        // this page.
        finish()
    }

    override fun renderViewState(viewState: GoodNewsActivityViewModel.GoodNewsViewState) {
        with(binding) {
            // The progress bar and the WebView are never visible together.
            progressBar.setVisible(viewState.isLoading)
            webView.setVisible(!viewState.isLoading)
            // A null html leaves the current page in place. Any non-null html reloads the page,
            // with viewState.url as the base for resolving relative links.
            if (viewState.html != null) {
                webView.loadDataWithBaseURL(
                    viewState.url,
                    viewState.html,
                    "text/html",
                    "UTF-8",
                    ""
                )
            }
        }
    }

    override fun handleEvent(event: GoodNewsActivityViewModel.GoodNewsEvent) {
        when (event) {
            is GoodNewsActivityViewModel.GoodNewsEvent.GoodNewsErrorEvent -> {
                Toasts.show(this, event.throwable)
                finish()
            }
        }
    }

    class GoodNewsIntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var goodNews: GoodNews? = null

        override fun createIntent(): Intent {
            return Intent(context, GoodNewsActivity::class.java)
                .putExtra("good_news", goodNews)
        }

        /**
         * This stays false until withGoodNews receives a non-null value.
         */
        override fun isValid(): Boolean = goodNews != null

        fun withGoodNews(goodNews: GoodNews?): GoodNewsIntentBuilder {
            this.goodNews = goodNews
            return this
        }
    }

    companion object
}
