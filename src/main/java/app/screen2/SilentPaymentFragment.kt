/*
 * Shows a payment screen that switches between a loader and a 3DS confirmation web view, driven by
 * the view model's state stream. When the view is created, it routes back presses to the view
 * model and builds one web view controller. That controller's payment feature callbacks report
 * failure or confirmation back to the view model. It then applies system insets and collects
 * states for the view's lifecycle. Render remembers the last loaded URL so that repeated states
 * with the same URL don't reload the page, and the controller receives resume and pause events
 * until the view is destroyed.
 */
package app.screen2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import com.yandex.plus.di.findDependencyProviders
import com.yandex.plus.pay.ui.core.internal.tarifficator.ui.loading.PlusPayPaymentLoadingView
import com.yandex.plus.pay.ui.feature.selrelia.mobile.R
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewCore
import plus.core.ContractSet
import plus.core.PlusFeatures
import features.PlusFeaturesCallback
import ui.insets.DebugStrategyBuilder
import ui.insets.InsetsApplyStrategy
import loading.LoadingViewController
import support.asLifecycleOwner
import support.launchCollectWithReceiver
import support.setMargins
import support.viewBinding
import app.webview.WebViewBuilder

/**
 * Silent payment screen.
 * Renders the payment loader and the 3DS web view.
 */
class SilentPaymentFragment : Fragment(R.layout.pay_sdk_fragment_selrelia_silent) {

    /**
     * Resolved lazily on first use: walks the providers in order, takes the first one whose
     * dependencies is a ScreenComponent, and throws if none matches.
     */
    private val dependencies: ScreenComponent by lazy {
        val providers = findDependencyProviders(this@SilentPaymentFragment)
        for (provider in providers) {
            val candidate = provider.dependencies
            if (candidate is ScreenComponent) {
                return@lazy candidate
            }
        }
        throw NoSuchElementException("Dependencies ${ScreenComponent::class.java} do not exist in $providers!")
    }

    /**
     * The factory comes from dependencies, so the first access to viewModel also triggers the
     * provider lookup above.
     */
    private val viewModel: SilentPaymentViewModel by viewModels { dependencies.viewModelFactory() }

    private val webViewContainer by viewBinding<WebViewContainer>(R.id.silent_payment_webview_container)
    private val loadingView by viewBinding<PlusPayPaymentLoadingView>(R.id.silent_payment_loading_view)

    /**
     * Kept so onResume and onPause can reach the controller; it is null before the view exists and
     * after onDestroyView.
     */
    private var webViewController: WebViewCore? = null
    /**
     * Last URL passed to load; it is cleared in onDestroyView so a recreated view loads the page
     * again.
     */
    private var currentUrl: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the callback is removed with the view instead of piling
        // up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }

        // Built before state collection starts, because render needs the controller.
        val controller = createWebViewController().also { webViewController = it }
        val loadingViewController = LoadingViewController(loadingView)

        applyInsetsPadding(view, loadingViewController)

        // With flowWithLifecycle's default, collection stops when the view drops below STARTED and
        // restarts when it returns.
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchCollectWithReceiver(asLifecycleOwner()) { state ->
            render(state, loadingViewController, controller)
        }
    }

    private fun render(
        state: PaymentState,
        loadingViewController: LoadingViewController,
        webViewController: WebViewCore,
    ) {
        // Each branch sets both the container visibility and the loader, so the outcome depends
        // only on the current state.
        when (state) {
            is PaymentState.LoadingState -> {
                webViewContainer.isVisible = false
                loadingViewController.showLoading()
            }

            is PaymentState.PaymentLoadingState -> {
                webViewContainer.isVisible = false
                loadingViewController.showContent(state.loadingContent)
            }

            is PaymentState.Confirmation3dsState -> {
                // Example: two Confirmation3dsState emissions with the same url, the first with
                // isReady false and the second true, load the page once and only flip visibility.
                if (currentUrl != state.url) {
                    currentUrl = state.url
                    webViewController.load(state.url)
                }
                if (state.isReady) {
                    webViewContainer.isVisible = true
                    loadingViewController.hideLoading()
                } else {
                    webViewContainer.isVisible = false
                    loadingViewController.showContent(state.loadingContent)
                }
            }
        }
    }

    /**
     * The web view gets a single contract, the payment features, takes its callback dispatcher
     * from the network dependency, and runs with debug off.
     */
    private fun createWebViewController(): WebViewCore {
        return WebViewBuilder(
            webViewContainer = webViewContainer,
            contracts = ContractSet.of(listOf(createPaymentController())),
            sslErrorResolver = dependencies.repository.sslErrorResolver(SSL_WEB_VIEW_CLIENT_NAME),
            isDebug = false,
            callbackDispatcher = dependencies.network.mainDispatcher(),
            webViewAnalytics = dependencies.analytics,
        ).build()
    }

    /**
     * Feature outcomes are forwarded to the view model: failure goes to onPaymentError and
     * confirmation to onConfirmationReady.
     */
    private fun createPaymentController(): PlusFeatures {
        return dependencies.resourceProvider.createFeatures(
            requireActivity(),
            object : PlusFeaturesCallback {
                override fun onFailed() {
                    viewModel.onPaymentError()
                }

                override fun onConfirmed() {
                    viewModel.onConfirmationReady()
                }
            }
        )
    }

    private fun applyInsetsPadding(
        view: View,
        loadingViewController: LoadingViewController,
    ) {
        // The web view keeps its own margins and gets the system insets added on top.
        val initialMarginLeft = (webViewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val initialMarginTop = (webViewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val initialMarginRight = (webViewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        val initialMarginBottom = (webViewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        val strategyBuilder = DebugStrategyBuilder()
        strategyBuilder.withStrategy(
            object : InsetsApplyStrategy.InsetsConsumer {
                override fun consume(insets: Insets) {
                    // Adds insets to the margins captured before any callback, so each dispatch
                    // replaces the previous result instead of stacking; e.g. an original top of 16
                    // with a top inset of 24 gives 40 every time.
                    webViewContainer.setMargins(
                        left = initialMarginLeft + insets.left,
                        top = initialMarginTop + insets.top,
                        right = initialMarginRight + insets.right,
                        bottom = initialMarginBottom + insets.bottom,
                    )
                    // The loader receives the same insets and applies them itself.
                    loadingViewController.applyInsets(insets)
                }
            }
        ) {
            setup()
            dump()
        }
        strategyBuilder.attachTo(view)
    }

    override fun onResume() {
        super.onResume()
        // Skipped when no controller exists, i.e. before the view is created or after
        // onDestroyView.
        webViewController?.onResume()
    }

    override fun onPause() {
        // Paused before super.onPause, mirroring onResume, which resumes after super.
        webViewController?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops the controller built around this view's container so it isn't held past the view.
        webViewController = null
        currentUrl = null
        super.onDestroyView()
    }

    private companion object {

        /**
         * Name passed to sslErrorResolver when building the web view.
         */
        private const val SSL_WEB_VIEW_CLIENT_NAME = "TarifficatorSilentPayment3DSWebView"

    }

}
