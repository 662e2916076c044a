/*
 * Hosts a raffle web page in a WebView whose visibility and content are driven by two flows from
 * Raffle2024ViewModel. The state flow moves the screen between loading, error and content, and an
 * Authorized state loads its URL with the default headers. Pages from the raffle URL's origin post
 * messages through an injected "onMarathonEvent" object, which are forwarded to the view model;
 * the resulting events flow finishes the screen. Back first walks the WebView history, and retry
 * asks the view model to authorize again. Open, retry, error and close actions are reported to
 * analytics with the raffle URL.
 */
package com.lanvivan.raffle2024

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewCompat.WebMessageListener
import androidx.webkit.WebViewFeature
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.ExhaustiveTypeHandler
import com.lanvivan.common.android.FeatureToggles
import com.lanvivan.common.android.WebUtils
import com.lanvivan.common.android.applyAppTheme
import com.lanvivan.common.android.attachToolbar
import com.lanvivan.common.android.colorStateListFromAttr
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.common.android.refreshTint
import com.lanvivan.core.ui.utils.show
import com.lanvivan.common.android.showAnimated
import com.lanvivan.raffle2024.Raffle2024ViewModel.ViewState
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import yf.Raffle2024LayoutBinding

@AndroidEntryPoint
class Raffle2024Activity : MiniPanelActivity() {

    private val bindingDelegate = viewBinding(Raffle2024LayoutBinding::inflate)
    private val viewModelDelegate = viewModels<Raffle2024ViewModel>()
    /**
     * Lazy, so the toolbar view is looked up on first use, after the binding has inflated the
     * layout.
     */
    private val toolbarDelegate = lazy { binding.toolbarLayout.toolbar }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, Raffle2024Activity::class.java)
        }
    }

    private val binding: Raffle2024LayoutBinding by bindingDelegate
    private val viewModel: Raffle2024ViewModel by viewModelDelegate
    private val toolbar: MaterialToolbar by toolbarDelegate

    override fun isMiniPanelEnabled(): Boolean = false

    /**
     * Only the winners PDF link is intercepted; every other navigation goes through the default
     * WebViewClient behaviour and stays inside the WebView.
     */
    private inner class RaffleWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The winners list is a PDF, so it is opened outside of the WebView
            return if (request?.url == Uri.parse("https://books.yandex.ru/s3-assets/frontend_next/marathon/winners.pdf")) {
                WebUtils.openUrl(
                    this@Raffle2024Activity,
                    "https://books.yandex.ru/s3-assets/frontend_next/marathon/winners.pdf",
                )
                // Returning true cancels the load in the WebView after the link has been handed to
                // WebUtils.openUrl.
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupWebView()
        setupWebMessageListener()
        setupRetryButton()
        applyTints()
        logOpen()
        // The callback takes over system back for the whole lifetime of the activity, so finishing
        // must be done explicitly in handleBack.
        onBackPressedDispatcher.addCallback {
            handleBack()
        }
        // The two flows are collected in separate coroutines because collect suspends for as long
        // as the flow runs, so a second collect in the same block would never start. Collection
        // stops below STARTED and restarts when the activity becomes visible again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUrlEvents()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectCloseEvents()
            }
        }
    }

    private fun handleBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            logClose(closeType = EvgenAnalytics.closeType.SystemBack)
            finish()
        }
    }

    @SuppressLint("RequiresFeature")
    private fun setupWebMessageListener() {
        // Only the message payload is used; the source origin, frame flag and reply proxy are
        // ignored.
        val listener = WebMessageListener { _, message, _, _, _ ->
            onMarathonMessage(message)
        }
        // Without this feature no listener is registered, so page messages never reach the view
        // model. The check is what justifies suppressing the RequiresFeature lint warning.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.addWebMessageListener(
                binding.webView,
                "onMarathonEvent",
                setOf(raffleOriginRule()),
                listener,
            )
        }
    }

    /**
     * Builds the single allowed origin from the raffle URL, so only pages served from that origin
     * see the injected object.
     */
    private fun raffleOriginRule(): String {
        val uri = Uri.parse(viewModel.raffleUrl)
        val port = if (uri.port != -1) ":${uri.port}" else ""
        return "${uri.scheme}://${uri.host}$port"
    }

    private fun onMarathonMessage(message: WebMessageCompat) {
        viewModel.handleWebEvent(message.data)
    }

    private fun setupRetryButton() = with(binding) {
        retryButton.setOnClickListener {
            logRetry()
            // Stops any page that is still loading before a fresh authorization, which may lead to
            // a new Authorized state and a new load.
            webView.stopLoading()
            viewModel.requestAuthorization()
        }
    }

    private fun setupToolbar() = with(toolbar) {
        title = getString(R.string.ruffle_toolbar_title)
        attachToolbar(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() = with(binding) {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = RaffleWebViewClient()
    }

    private fun showLoading() = with(binding) {
        webView.hide()
        progressBar.show()
        retryButton.hide()
    }

    private fun showError() = with(binding) {
        webView.hide()
        progressBar.hide()
        retryButton.show()
    }

    private fun showContent() = with(binding) {
        // The WebView fades in over 150 ms, while the progress bar and retry button are hidden at
        // once.
        webView.showAnimated(true, 150L)
        progressBar.hide()
        retryButton.hide()
    }

    private fun logError(errorMessage: String?) {
        viewModel.analytics.reportRaffleError(
            viewModel.raffleUrl,
            "",
            errorMessage.orEmpty(),
        )
    }

    private fun logRetry() {
        viewModel.analytics.reportRaffleRetry(viewModel.raffleUrl)
    }

    private fun logClose(closeType: EvgenAnalytics.closeType) {
        viewModel.analytics.reportRaffleClose(
            viewModel.raffleUrl,
            closeType,
        )
    }

    private fun logOpen() {
        viewModel.analytics.reportRaffleOpen(viewModel.raffleUrl)
    }

    private fun applyTints() {
        // Tints are only overridden when the custom theme toggle is on; otherwise the layout's own
        // colours stay.
        if (!FeatureToggles.isCustomThemeEnabled()) return
        binding.apply {
            retryButton.imageTintList = colorStateListFromAttr(R.attr.actionsPrimaryColor)
            // Each tint is followed by refreshTint so the new tint list is applied to the already
            // drawn view.
            retryButton.refreshTint()
            progressBar.indeterminateTintList = colorStateListFromAttr(R.attr.actionsPrimaryColor)
            progressBar.refreshTint()
            webView.applyAppTheme()
        }
    }

    private suspend fun collectUrlEvents() {
        // Every state also sets which of the WebView, progress bar and retry button is shown,
        // except Authorized, which only starts the page load.
        viewModel.state.collect { state ->
            when (state) {
                is ViewState.Authorized -> binding.webView.loadUrl(
                    state.url,
                    WebUtils.defaultHeaders().toMap(),
                )
                is ViewState.Error -> {
                    logError(state.error.message)
                    showError()
                }
                ViewState.Loading -> showLoading()
                ViewState.Ready -> showContent()
            }
        }
    }

    private suspend fun collectCloseEvents() {
        viewModel.events.collect { event ->
            when (event) {
                // Accepting the marathon on the page closes the screen and is reported as a Cross
                // close, unlike the SystemBack close in handleBack.
                Raffle2024ViewModel.WebEvent.MarathonAccepted -> {
                    logClose(closeType = EvgenAnalytics.closeType.Cross)
                    finish()
                }
                else -> ExhaustiveTypeHandler.handleUnexpected()
            }
        }
    }
}
