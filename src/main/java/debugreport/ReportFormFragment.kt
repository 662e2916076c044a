/*
 * Shows a report form as a web page inside a WebView, driven by a screen state from a view model
 * whose factory comes from dependencies found on ancestor holders. onViewCreated builds the
 * WebView controller around a separate form view model passed in the contract set, wires file
 * picking and loading-state handling, then collects the screen state. A Loading state shows the
 * progress view and hides the WebView. A Loaded state hands the form data to the form view model
 * and loads the page URL if it changed. The controller is resumed and paused along with the
 * fragment.
 */
package debugreport

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics8.WebViewErrorHandler
import app.coroutines.ReportFormInfo
import app.support.asLifecycleOwner
import app.support.launchCollectWithReceiver
import app.support.setThrottledClickListener
import support.viewLifecycle
import app.webview.WebViewBuilder
import app.webview.WebViewEventListener
import com.yandex.plus.di.InstanceIdHelper
import com.yandex.plus.pay.ui.common.api.ui.view.ProgressView
import com.yandex.plus.pay.ui.core.debug.R
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewCore
import filepicker.FilePicker
import kotlinx.coroutines.launch
import logging4.NoOpLogger
import plus.core.ContractSet
import reportform.ReportFormViewModelImpl

public class ReportFormFragment : Fragment(R.layout.pay_sdk_fragment_debug_report) {

    /**
     * Resolved on first use, not at construction; the lookup throws if no ancestor holder provides
     * ReportDependencies.
     */
    private val dependencies by lazy { findDependencies<ReportDependencies>() }
    private val viewModel: ReportFormViewModel by viewModels { getViewModelFactory() }

    private val backButton by viewLifecycle<ImageButton>(R.id.report_back_button)
    private val progressView by viewLifecycle<ProgressView>(R.id.report_progress_view)
    private val webViewContainer by viewLifecycle<WebViewContainer>(R.id.report_webview)

    /**
     * Created once per fragment instance, so every controller built on view recreation gets the
     * same form view model, which still holds the last form data.
     */
    private val formViewModel by lazy { createFormViewModel() }
    private var lastFormUrl: String? = null
    private var webViewController: WebViewCore? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backButton.setThrottledClickListener { viewModel.close() }
        lastFormUrl = null
        webViewController = WebViewBuilder(
            webViewContainer = webViewContainer,
            contractSet = ContractSet.of(listOf(formViewModel)),
            reporter = dependencies.reporter.scope("ReportForm"),
            enableJs = true,
            dispatcher = dependencies.dispatcher,
            logger = NoOpLogger,
        )
            .setContentCallback { callback ->
                lifecycleScope.launch {
                    // Runs in the fragment's lifecycleScope, so if that scope is cancelled while
                    // picking, the callback line is not reached.
                    val files = FilePicker.get().pickFiles()
                    callback.onReceiveValue(files.toTypedArray())
                }
            }
            .disableSandbox()
            .setReadyStrategy(WebViewEventListener.Ready)
            .setLoadingStateListener(
                WebViewErrorHandler(
                    progressView = progressView,
                    webViewContainer = webViewContainer,
                )
            )
            .build()
        // Applied after build(), so this value stands over any DOM storage setting made while
        // building.
        webViewContainer.webView.settings.domStorageEnabled = false
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED; as
        // screenState is a StateFlow, the current state is delivered again on every restart, which
        // renderFormInfo absorbs through its URL check.
        viewModel.screenState.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchCollectWithReceiver(
            asLifecycleOwner(),
        ) { state ->
            renderState(state)
        }
    }

    override fun onResume() {
        super.onResume()
        webViewController?.onResume()
    }

    override fun onPause() {
        webViewController?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Released only when the fragment itself is destroyed; each new view gets its own
        // controller from onViewCreated.
        webViewController = null
        super.onDestroy()
    }

    private fun renderState(state: ReportScreenState) {
        when (state) {
            is ReportScreenState.Loading -> showLoading()

            is ReportScreenState.Loaded -> renderFormInfo(state.formInfo)
        }
    }

    private fun getViewModelFactory() = dependencies.viewModelFactory

    private fun createFormViewModel() = ReportFormViewModelImpl()

    /**
     * renderFormInfo never changes these visibilities, so leaving the loading look is left to
     * other code, such as the loading state listener given these same views.
     */
    private fun showLoading() {
        progressView.isVisible = true
        webViewContainer.isVisible = false
    }

    private fun renderFormInfo(formInfo: ReportFormInfo) {
        // Form data is set before any loadUrl, so the form view model already holds it when a
        // newly loaded page starts.
        formViewModel.setFormInfo(formInfo.form)
        // Reloads only when the URL changes, so re-emitting the same state updates the form data
        // without reloading the page; a recreated view starts with no URL and loads it.
        if (lastFormUrl != formInfo.url) {
            webViewController?.loadUrl(formInfo.url)
            lastFormUrl = formInfo.url
        }
    }

    private companion object {
        // Returns the dependencies of type T from the first ancestor holder that provides them.
        inline fun <reified T : Any> Fragment.findDependencies(): T {
            // T is reified, so the as? cast checks the real type at runtime; holders whose
            // dependencies are another type are skipped, and the error message lists every holder
            // searched.
            val dependenciesList = InstanceIdHelper.findAncestors(this)
            return dependenciesList.firstNotNullOfOrNull { it.dependencies as? T }
                ?: throw NoSuchElementException("Dependencies ${T::class.java} do not exist in $dependenciesList!")
        }
    }
}
