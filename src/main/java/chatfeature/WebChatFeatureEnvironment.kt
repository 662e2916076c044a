package chatfeature

import android.content.Context
import android.net.Uri
import android.view.View
import app.logging.level.DefaultLogger
import app.logging.level.Logger2
import app.match.foldWithDefault
import app.quark.FeatureFactory
import app.quark.FeatureHolder
import com.yandex.quark.utils.AsyncSource
import com.yandex.quark.webchat.ChatViewController
import com.yandex.quark.webchat.WebChatDependencies
import deeplink2.Deeplink2
import deeplink2.toWebChatRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import loadstate.LoadState
import loadstate.ViewFactory
import loadstate.WebContentContainer
import quark.callbacks.OnDataCallback
import telemetry2.NoopEventListener
import uri.UriHandler
import webview3.WebViewHost

/**
 * The web chat feature's environment (written from its caller, WebChatFeature.createFeature): it hands
 * WebChatFeatureImpl the chat's holder. The holder takes the SDK's logger when the feature registry
 * registers it, and each createView makes a chat view: the host's web view (or one made from the view
 * flags) in a content container, loading the chat page (the params' default URL, else the fixed base
 * address the chat's delegate names) and reporting its page events as load states.
 */
class WebChatFeatureEnvironment(
    private val context: Context,
    coroutineScope: CoroutineScope,
    dispatchers: AsyncSource,
    private val uriHandler: UriHandler,
    private val dependencies: WebChatDependencies,
) : FeatureFactory {

    private val holder = Holder()

    override fun getQuarkBridge(): FeatureHolder = holder

    private inner class Holder : FeatureHolder, OnDataCallback {
        private val logger = DefaultLogger()
        private val controllers = mutableListOf<ChatViewController>()

        override fun onData(data: Logger2) {
            logger.setLogger(data)
        }

        override fun connect() = Unit

        /** Releases every chat view this holder made. */
        override fun disconnect() {
            controllers.toList().forEach { it.dispose() }
            controllers.clear()
        }

        override fun createView(viewContext: Context): ChatViewController {
            val viewFactory = dependencies.webViewProvider.foldWithDefault { flags ->
                ViewFactory.create(logger, uriHandler, NoopEventListener(), flags.topInset || flags.bottomInset)
            }
            return Controller(viewContext, viewFactory.createView(viewContext)).also { controllers += it }
        }
    }

    private inner class Controller(viewContext: Context, private val host: WebViewHost) :
        ChatViewController, WebViewHost.WebViewListener {
        private val container = WebContentContainer(viewContext, host, false)
        private val states = MutableStateFlow<LoadState>(LoadState.InitialState.INSTANCE)
        private val pageUri: Uri = chatUri()
        private var disposed = false

        init {
            host.setLifecycleListener(this)
            load(pageUri)
        }

        override fun getView(): View = container

        /** The deep link is applied to the chat page and the page loads again. */
        override fun bind(deeplink: Deeplink2) {
            toWebChatRequest(pageUri, deeplink).uri?.let { load(it) }
        }

        override fun getStateFlow(): StateFlow<LoadState> = states

        /** The web view is destroyed once, whether the view model or the feature's unregistering comes first. */
        override fun dispose() {
            if (disposed) return
            disposed = true
            host.destroy()
            states.value = LoadState.InitialState.INSTANCE
        }

        override fun onPageStarted(host: WebViewHost, url: String?) {
            states.value = LoadState.LoadingState.INSTANCE
        }

        override fun onPageCommitted(host: WebViewHost, url: String?) = Unit

        override fun onPageFinished(host: WebViewHost, url: String?) = Unit

        override fun onPageLoaded(host: WebViewHost, url: String) {
            states.value = LoadState.LoadedState.INSTANCE
        }

        override fun onError(errorCode: Int, description: String?, failingUrl: String?) {
            states.value = LoadState.ErrorState(true, errorCode, 0)
        }

        private fun load(uri: Uri) {
            states.value = LoadState.LoadingState.INSTANCE
            host.loadUrl(uri.toString(), emptyMap())
        }
    }

    /** The chat page with the params' switches the host set (input field, embedded mode) as "1". */
    private fun chatUri(): Uri {
        val params = dependencies.params
        return Uri.parse(params.defaultUrl ?: BASE_URL).buildUpon().apply {
            if (params.show_input) appendQueryParameter("show_input", "1")
            if (params.is_embedded) appendQueryParameter("is_embedded", "1")
        }.build()
    }

    private companion object {
        const val BASE_URL = "https://assistant.example"
    }
}
