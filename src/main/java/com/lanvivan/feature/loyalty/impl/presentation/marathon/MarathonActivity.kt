/*
 * Shows a web page in a WebView and switches between loading, error and content views as the view
 * model's UI state flow changes. onCreate sets up the toolbar, the WebView, an optional web
 * message listener, the retry button and back handling, then collects UI state and exit events
 * while the activity is started. The page URL comes from the Authorized state, while the
 * listener's allowed origin is taken from the intent's url extra. Messages from the page go to the
 * view model, and its Accepted event closes the activity.
 */
package com.lanvivan.feature.loyalty.impl.presentation.marathon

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
import app.browser.BrowserOpener
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.configureWebView
import com.lanvivan.core.ui.utils.getThemeColorStateList
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.core.ui.utils.setVisibilityAnimated
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.feature.loyalty.impl.databinding.MarathonLayoutBinding
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import app.platform.DeviceInfo
import kotlinx.coroutines.launch
import util.consume
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

@AndroidEntryPoint
internal class MarathonActivity : MarathonBaseActivity() {

    override fun isMiniPanelEnabled(): Boolean = false

    private val binding by viewBindingDelegate(MarathonLayoutBinding::inflate)
    private val viewModel: MarathonViewModel by viewModels()

    private val toolbar: MaterialToolbar by lazy { binding.appBar.toolbar }
    /**
     * Holds the Authorized object whose URL was last loaded. collectUiState compares by reference,
     * so the same object delivered again, for example after collection restarts, does not reload
     * the page, but a new object with an equal URL does.
     */
    private var loadedAuthorizedState: MarathonViewModel.UiState.Authorized? = null
    /**
     * Checked once, lazily. It decides both whether the listener is registered and whether
     * onPageFinished reveals the content.
     */
    private val webMessageListenerEnabled: Boolean by lazy {
        WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)
    }

    private fun setupToolbar() {
        toolbar.let {
            it.title = getString(StringResources.string.ruffle_toolbar_title)
            it.setBackgroundColor(getColor(UiResources.color.white))
            it.setNavigationIconTint(getColor(UiResources.color.dark))
            it.setTitleTextColor(getColor(UiResources.color.dark))

            window.setLightSystemBars(true)
            setupToolbar(it)
        }
    }

    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = MarathonWebViewClient()
    }

    /**
     * Loading and error states only hide the WebView and do not stop a load already in progress.
     */
    private fun showLoading() = with(binding) {
        ViewUtils.makeInvisible(binding.webView)
        ViewUtils.show(progressBar)
        ViewUtils.hide(retryButton)
    }

    private fun showError() = with(binding) {
        ViewUtils.makeInvisible(binding.webView)
        ViewUtils.hide(progressBar)
        ViewUtils.show(retryButton)
    }

    private fun showContent() = with(binding) {
        webView.setVisibilityAnimated(true, 150L)
        ViewUtils.hide(progressBar)
        ViewUtils.hide(retryButton)
    }

    /**
     * Runs only on Onyx devices. It re-tints the retry button and progress bar from the
     * actionsPrimaryColor theme attribute, invalidates each so it redraws, then applies
     * configureWebView.
     */
    private fun applyOnyxTints() {
        if (!DeviceInfo.isOnyxDevice) return

        with(binding) {
            val actionsPrimaryColor = UiResources.attr.actionsPrimaryColor
            retryButton.imageTintList = getThemeColorStateList(actionsPrimaryColor)
            ViewUtils.invalidateView(retryButton)

            progressBar.indeterminateTintList = getThemeColorStateList(actionsPrimaryColor)
            ViewUtils.invalidateView(progressBar)

            webView.configureWebView()
        }
    }

    /**
     * Only Accepted finishes the activity. Every other event is ignored.
     */
    private suspend fun collectExitEvents() {
        viewModel.eventsFlow.collect { webEvent ->
            when (webEvent) {
                MarathonViewModel.WebEvent.Accepted -> finish()

                else -> consume()
            }
        }
    }

    private suspend fun collectUiState() {
        viewModel.uiStateFlow.collect { event ->
            when (event) {
                is MarathonViewModel.UiState.Authorized -> {
                    if (event !== loadedAuthorizedState) {
                        loadedAuthorizedState = event
                        with(binding) {
                            // Extra headers from BrowserOpener are sent with the request as a map.
                            webView.loadUrl(event.url, BrowserOpener.getExtraHeaders().toMap())
                        }
                    }
                }

                MarathonViewModel.UiState.Loading -> showLoading()

                is MarathonViewModel.UiState.Error -> {
                    // An error records a page view before the retry button is shown.
                    with(viewModel) { trackPageView() }
                    showError()
                }

                MarathonViewModel.UiState.Ready -> showContent()
            }
        }
    }

    /**
     * Back first walks the WebView's history. Only when there is none does it track the exit and
     * close.
     */
    private fun handleBack() {
        with(binding) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                viewModel.trackPageExit()
                finish()
            }
        }
    }

    private inner class MarathonWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Without the web message listener the page is shown as soon as it has loaded
            if (!webMessageListenerEnabled) {
                showContent()
            }
            super.onPageFinished(view, url)
        }

        /**
         * The view model gets the first say. If it returns true, the WebView does not load the
         * URL. Otherwise the default handling applies.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            viewModel.shouldOverrideUrlLoading(this@MarathonActivity, request)
                || super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Registers the onMarathonEvent object, but only for the origin of the intent URL. It returns
     * without registering if the feature is unsupported or the origin cannot be built.
     */
    private fun setupWebMessageListener() {
        if (!webMessageListenerEnabled) return
        val origin = pageOrigin() ?: return

        WebViewCompat.addWebMessageListener(
            binding.webView,
            "onMarathonEvent",
            setOf(origin)
        ) { _, message, _, _, _ ->
            viewModel.onWebMessage(message.data.orEmpty())
        }
    }

    private fun pageOrigin(): String? {
        val uri = intent.getStringExtra("url")?.let { Uri.parse(it) } ?: return null
        val scheme = uri.scheme ?: return null
        val host = uri.host ?: return null
        return if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
    }

    private fun setupRetryButton() {
        // Retry tracks the refresh, stops the current load and asks the view model for the URL
        // again. The page reloads when a new Authorized object arrives.
        binding.retryButton.setOnClickListener {
            with(binding) {
                viewModel.trackRefresh()
                webView.stopLoading()
                viewModel.loadAuthorizedUrl()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        setupWebView()
        // Registered before any page is loaded, because loading only starts from collected state.
        setupWebMessageListener()

        setupRetryButton()

        applyOnyxTints()

        onBackPressedDispatcher.addCallback { handleBack() }

        // Each collect suspends indefinitely, so the two flows need separate coroutines.
        // repeatOnLifecycle cancels them below STARTED and starts them again on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectUiState() }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectExitEvents() }
        }
    }

    companion object {

        /**
         * Stores the url extra that pageOrigin later reads.
         */
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, MarathonActivity::class.java).putExtra("url", url)
    }
}
