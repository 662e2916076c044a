/*
 * Shows a remote web page in a WebView, driven by the state from TopupViewModel. onViewCreated
 * sets the insets, the background and the back handler, then collects state. Loading shows the
 * progress view. Content builds a WebViewCore presenter and loads the URL. The presenter's
 * WebPageCallback forwards page events to the view model, which decides when to leave the screen.
 * webPresenter and currentUrl tie the presenter to the current view and are reset in
 * onDestroyView, so a recreated view gets a fresh presenter.
 */
package selrelia.topup

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.analytics8.WebViewErrorHandler
import app.support.launchCollectWithReceiver
import app.support.resolveColorAttribute
import app.support.viewLifecycleLazy
import app.support.viewLifecycleScope
import app.webview.WebPageCallback
import app.webview.WebViewBuilder
import com.yandex.plus.di.dependency
import com.yandex.plus.pay.ui.common.api.ui.view.ProgressView
import com.yandex.plus.pay.ui.design.api.R as DesignR
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.R
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewCore
import plus.core.ContractSet
import ui.insets.InsetsApplyStrategy
import ui.insets.InsetsBuilder

internal class TopupFragment : Fragment(R.layout.pay_sdk_fragment_selrelia_topup) {

    /**
     * Resolved on first access; both the view model factory below and the presenter builders
     * trigger it.
     */
    private val dependencies: TopupDependencies by lazy { dependency<TopupDependencies>() }

    private val viewModel by viewModels<TopupViewModel> { dependencies.viewModelFactory }

    /**
     * Bound to the view lifecycle, so these are usable only between onViewCreated and
     * onDestroyView.
     */
    private val progressView: ProgressView by viewLifecycleLazy(R.id.topup_progress_view)
    private val webViewContainer: WebViewContainer by viewLifecycleLazy(R.id.topup_web_view_container)

    private var webPresenter: WebViewCore? = null
    private var currentUrl: String? = null

    /**
     * Builds the page contract named "topup" and forwards each WebPageCallback event to the view
     * model. Page errors and load failures both go to onLoadFailed, and URL changes are ignored.
     */
    private fun createTopupWebViewContract(
        timeoutStartBeforeFirstRenderMillis: Long,
        timeoutInMillis: Long
    ) = dependencies.webViewContracts.create(
        "topup",
        timeoutStartBeforeFirstRenderMillis,
        timeoutInMillis,
        object : WebPageCallback {

            override fun onPageStarted() {
                viewModel.onPageStarted()
            }

            override fun onPageError() {
                viewModel.onLoadFailed()
            }

            override fun onPageLoaded() {
                viewModel.onPageLoaded()
            }

            override fun onUrlLoadFailed(message: String) {
                viewModel.onUrlLoadFailed(message)
            }

            override fun onUrlChanged(uri: String, isMainFrame: Boolean) = Unit

            override fun onWebViewError(message: String) {
                viewModel.onWebViewError(message)
            }

            override fun onLoadFailed() {
                viewModel.onLoadFailed()
            }
        }
    )

    private fun createWebViewPresenter(
        timeoutStartBeforeFirstRenderMillis: Long,
        timeoutInMillis: Long
    ): WebViewCore {
        val webViewContractPublic = createTopupWebViewContract(
            timeoutStartBeforeFirstRenderMillis,
            timeoutInMillis
        )
        // The overall timeout is the sum of the two phases, e.g. 10000 + 10000 = 20000 ms with the
        // view model defaults.
        return WebViewBuilder(
            webViewContainer,
            ContractSet.contracts(listOf(webViewContractPublic)),
            dependencies.sslErrorResolvers.create(source = "SelreliaTopup"),
            false,
            dependencies.dispatchers.main,
            dependencies.logger
        )
            .setUrlCreator(dependencies.urlCreator)
            .setTimeoutMillis(timeoutStartBeforeFirstRenderMillis + timeoutInMillis)
            .setLoadingStateListener(WebViewErrorHandler(progressView, webViewContainer))
            .disableSandbox()
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the left and right insets are applied, as padding on the root view.
        InsetsBuilder().apply {
            withStrategy(InsetsApplyStrategy.Padding) {
                left()
                right()
            }
            applyTo(view)
        }

        webViewContainer
            .webView
            .setBackgroundColor(view.context.resolveColorAttribute(DesignR.attr.pay_sdk_primaryBlockColor))

        // Tied to viewLifecycleOwner, so the callback is removed along with the view. Back presses
        // go to the view model instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }

        // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and restarts
        // afterwards. The StateFlow then replays its current value, so the same Content can arrive
        // more than once.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchCollectWithReceiver(viewLifecycleScope) { state ->
                when (state) {
                    is TopupState.Loading -> {
                        progressView.isVisible = true
                        webViewContainer.isVisible = false
                    }
                    is TopupState.Content -> {
                        val newUrl = state.webPageUrl
                        // Skipping an unchanged URL keeps a replayed Content from building a
                        // second presenter and reloading the page.
                        if (newUrl != currentUrl) {

                            currentUrl = newUrl

                            val presenter = createWebViewPresenter(
                                timeoutStartBeforeFirstRenderMillis = state.startedTimeoutMillis,
                                timeoutInMillis = state.loadedTimeoutMillis
                            )
                            webPresenter = presenter

                            presenter.loadUrl(url = newUrl)
                        }
                    }
                }
            }
    }

    /**
     * The presenter is paused before the fragment's own pause and resumed after the fragment's own
     * resume.
     */
    override fun onPause() {
        webPresenter?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webPresenter?.onResume()
    }

    override fun onDestroyView() {
        // Clearing currentUrl lets the replayed Content build a presenter for the new
        // WebViewContainer when the view is recreated.
        webPresenter = null
        currentUrl = null
        super.onDestroyView()
    }
}
