/*
 * Adapts container lifecycle and web view callbacks to a ReadinessController. URL-started,
 * URL-finished and error callbacks are forwarded to a lazily created loader. The loader's state
 * listener reports loading, errors and success to the optional errorReporter, together with the
 * main controller and the web view. Its ready listener fans out to every added ReadinessListener.
 * Controllers are stored per container type in a registry, bind passes the contracts to the
 * loader, and lifecycle callbacks cancel the coroutine scope before stopping or resetting the
 * loader.
 */
package readiness

import com.yandex.plus.webview.api.container.WebViewContainerType
import com.yandex.plus.webview.core.WebViewCore
import com.yandex.plus.webview.core.WebViewErrorDelegate
import com.yandex.plus.webview.core.WebViewLoadException
import plus.core.BaseContract
import plus.core.ItemListProvider
import plus.core.ReadinessListener
import controllers.AdminsSearchManager
import controllers.BindingModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import registry.ContainerRegistry
import app.support.cancelScope
import app.webview.UrlListener
import app.webview.WebViewEventListener

@Suppress("TooManyFunctions")
class WebViewContainer2(

    private val timeoutMillis: Long,

    private val errorReporter: ErrorReporter?,

    readyStrategy: WebViewEventListener,

    mainDispatcher: CoroutineDispatcher
) : BaseContract(), ReadinessContract, UrlListener, WebViewErrorDelegate, BindingModel {

    private val containers = ContainerRegistry()

    override val containerTypes =
        setOf(WebViewContainerType.MAIN)

    private val readyListeners = mutableListOf<ReadinessListener>()
    /**
     * The loader launches its readiness waits in this scope, on mainDispatcher.
     */
    private val scope = CoroutineScope(mainDispatcher + Job())

    /**
     * Created on first access, by the first callback that touches the loader, not at construction.
     */
    private val loader: ReadinessController by lazy {
        ReadinessController
            .Factory
            .create(
                timeoutMillis = timeoutMillis,
                stateListener = object : LoaderStateListener {
                    override fun onLoading(url: String?) {
                        errorReporter?.reportLoading(url, mainController, webViewController)
                    }

                    override fun onError(url: String?, error: Throwable) {
                        // A reload action is built only when a web view is bound; otherwise
                        // errorReporter receives null for it.
                        val reload = webViewController?.let { loaded -> { loaded.reload() } }
                        errorReporter?.reportError(url, mainController, webViewController, error, reload)
                    }

                    override fun onSuccess(url: String?) {
                        errorReporter?.reportSuccess(url, mainController, webViewController)
                    }
                },
                readyListener = object : LoaderReadyListener {
                    override fun onReady() {
                        // Listeners are called in the order they were added, and nothing here ever
                        // removes them.
                        readyListeners.forEach { listener -> listener.onReady() }
                    }

                    override fun onFailure() {
                        readyListeners.forEach { listener -> listener.onFailure() }
                    }
                },
                readyStrategy = readyStrategy,
                mainScope = scope,
            )
    }

    private val mainController
        get() = getController(WebViewContainerType.MAIN)

    fun getController(containerType: WebViewContainerType): AdminsSearchManager {
        return containers.controllerFor(containerType)
    }

    override fun onCreate() {
        super.onCreate()
        scope.cancelScope()
        // Stop rather than reset: for a contracts-aware loader, this leaves the readiness flow
        // always false and keeps the load state as it was.
        loader.stop()
    }

    override fun onStop() {
        super.onStop()
        scope.cancelScope()
        // For a contracts-aware loader, reset returns the state to None and rebuilds the readiness
        // flow from the last attached contracts.
        loader.reset()
    }

    override fun onDestroy() {
        scope.cancelScope()
        super.onDestroy()
    }

    override fun onUrlStarted(url: String) {
        loader.onUrlStarted(url)
    }

    override fun onUrlFinished(url: String) {
        // A finished URL is forwarded as onNavigate, not as onPageFinished.
        loader.onNavigate(url)
    }

    override fun onWebViewEvent(error: WebViewLoadException) {
        loader.onWebViewEvent(error)
    }

    override fun bind(webViewController: WebViewCore, contractsProvider: ItemListProvider) {
        super.bind(webViewController, contractsProvider)
        // For a contracts-aware loader, this only stores the contracts; they take effect at the
        // next reset.
        loader.attachContracts(contractsProvider)
    }

    override fun registerController(
        containerType: WebViewContainerType,
        controller: AdminsSearchManager,
    ) {
        containers.register(containerType, controller)
    }

    override fun addListener(listener: ReadinessListener) {
        readyListeners.add(listener)
    }
}
