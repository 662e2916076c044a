/*
 * Connects the quark.js script to a web view's lifecycle. On construction it registers the two JS
 * handlers as observers, waits on a coroutine for the script's load result, and passes itself to
 * the webViewEvents listener. WebViewState events then attach the JS interfaces, inject the
 * script, evaluate, reset or tear down. Connection progress is published through the
 * ObserverRegistry as NOT_CONNECTED, CONNECTING, CONNECTED and finally DESTROYED. One coroutine
 * scope is shared by the bridge, both handlers and AuthState, so cancelling it on destroy stops
 * all their pending work.
 */
package webchat.quarkjs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import metrics.MetricEvent
import android.os.SystemClock
import app.auth.state.AuthState
import app.auth.state.AuthState.LoadState.Holding
import app.auth.state.AuthStateCookies
import app.auth.state.LoaderConfig
import app.auth.state.ObserverRegistry
import app.logging.level.Logger2
import app.providers.Command
import app.providers.ProviderFactory
import app.reporting.ItemEventListener
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.event.EventNotifier
import com.yandex.quark.js.event.EventSubscriber
import com.yandex.quark.js.event.SuspendEventHandler
import com.yandex.quark.js.serializer.JsDataSerializationStrategy
import com.yandex.quark.utils.AsyncSource
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import prefs.PreferenceWriter
import assets.AssetReader
import ui.callbacks.ResultListener
import debug.Assertions
import web.state.EventObserver
import web.state.PageLoadGate
import web.state.WebViewState
import webview3.WebViewHost
import jsbridge.Capability
import jsbridge.JsEventObserver
import java.util.concurrent.TimeUnit

/**
 * The primary constructor takes collaborators that are already built, so the secondary
 * constructors only decide how to create them.
 */
class QuarkJsBridge private constructor(
    override val scope: CoroutineScope,
    private val observers: ObserverRegistry,
    private val quarkEventHandler: AgeRestrictionFragment,
    private val authEventHandler: AdminsSearchManager?,
    private val jsEventHandler: AudioBookDataAdapter,
    private val authState: AuthState,
    private val webViewEvents: ResultListener,
    private val pageLoadGate: PageLoadGate,
    private val metrica: ItemEventListener,
    private val histogramRecorder: PreferenceWriter
) : EventSubscriber, EventObserver, Capability, ResultListener, ProviderFactory {

    // region Instantiation

    @Suppress("LongParameterList")
    constructor(
        logger: Logger2,
        assetReader: AssetReader,
        dispatchers: AsyncSource,
        webViewEventsObservable: ResultListener,
        pageLoadGate: PageLoadGate,
        metrica: ItemEventListener,
        eventNotifier: EventNotifier?,
        histogramRecorder: PreferenceWriter,
        jsDataSerializationStrategy: JsDataSerializationStrategy,
        enabled: Boolean
    ) : this(
        logger = logger,
        scope = CoroutineScope(SupervisorJob() + dispatchers.loadFallback()),
        assetReader = assetReader,
        dispatchers = dispatchers,
        webViewEvents = webViewEventsObservable,
        eventNotifier = eventNotifier,
        pageLoadGate = pageLoadGate,
        metrica = metrica,
        loaderConfig = LoaderConfig(),
        histogramRecorder = histogramRecorder,
        strategy = jsDataSerializationStrategy,
        enabled = enabled
    )

    /**
     * Builds one LoaderConfig and passes it to both handlers. The same scope goes to the handlers
     * and to AuthState. authEventHandler stays null when no EventNotifier is given.
     */
    @Suppress("LongParameterList")
    private constructor(
        logger: Logger2,
        scope: CoroutineScope,
        assetReader: AssetReader,
        dispatchers: AsyncSource,
        webViewEvents: ResultListener,
        eventNotifier: EventNotifier?,
        pageLoadGate: PageLoadGate,
        metrica: ItemEventListener,
        loaderConfig: LoaderConfig,
        histogramRecorder: PreferenceWriter,
        strategy: JsDataSerializationStrategy,
        enabled: Boolean
    ) : this(
        quarkEventHandler = AgeRestrictionFragment(
            logger = logger,
            scope = scope,
            loaderConfig = loaderConfig
        ),
        jsEventHandler = AudioBookDataAdapter(
            logger = logger,
            scope = scope,
            dispatchers = dispatchers,
            metrica = metrica,
            loaderConfig = loaderConfig,
            serializationStrategy = strategy
        ),
        authEventHandler = eventNotifier?.let { AdminsSearchManager(logger, it) },
        scope = scope,
        observers = ObserverRegistry(),
        authState = AuthState(
            scope = scope,
            assetReader = assetReader,
            enabled = enabled
        ),
        webViewEvents = webViewEvents,
        pageLoadGate = pageLoadGate,
        metrica = metrica,
        histogramRecorder = histogramRecorder
    )

    // endregion

    init {
        // Registering the handlers as observers lets them receive every state that loadScript and
        // destroy publish.
        observers.add(quarkEventHandler)
        observers.add(jsEventHandler)

        // Loading starts at construction, before any web view event arrives, so the script may be
        // ready by the time Loading is handled.
        loadQuarkJs()
        webViewEvents.onLoaded(this)
    }

    /**
     * Subscriptions go only to the quark event handler, not to the JS event handler.
     */
    override fun subscribe(eventHandler: SuspendEventHandler) = quarkEventHandler.subscribe(eventHandler)

    override fun handleEvent(event: WebViewState) {
        when (event) {
            is WebViewState.Attached -> registerHandlers(event.webView)
            is WebViewState.Loading -> loadScript(event.webView)
            is WebViewState.Running -> evaluate(event.webView)
            // Paused resets only the JS handler. The published connection state is left as it was.
            WebViewState.Paused -> reset()
            WebViewState.Destroyed -> destroy()
        }
    }

    /**
     * Commands are served by the JS event handler.
     */
    override fun provide(command: Command) = jsEventHandler.provide(command)

    private fun loadQuarkJs() {
        metrica record MetricEvent.MetricEventType.LOAD_STARTED

        // uptimeMillis is monotonic, so a change to the wall clock cannot distort the measured
        // load time.
        val startTime = SystemClock.uptimeMillis()

        // If destroy cancels the scope before a Holding state appears, the gate is never opened
        // and nothing is recorded.
        scope.launch {
            // Waits for the first settled load result of the script
            val value = authState.loadState
                .filterIsInstance<Holding>()
                .first()

            // On failure the gate stays closed and no timing is recorded. The report is made only
            // when assertions are enabled. Every other Holding value counts as success.
            if (value is Holding.ScriptLoadFailure) {
                if (!Assertions.isDisabled()) {
                    Assertions.report("Failed to load quark.js: ${value.reason}")
                }
            } else {
                pageLoadGate.open()

                // For example, a start at 1000 ms and a result at 1250 ms give 250 ms. That value
                // goes to both the metric and the histogram.
                val elapsed = SystemClock.uptimeMillis() - startTime
                metrica record MetricEvent.ScriptLoadedEvent(elapsed)
                histogramRecorder.setDuration("WebChat.QuarkJs.Loaded", elapsed, TimeUnit.MILLISECONDS)
            }
        }
    }

    private fun registerHandlers(webViewHost: WebViewHost) {
        // These names are the global objects that page JavaScript calls into.
        webViewHost.addJavascriptInterface(quarkEventHandler, "__quarkEventHandler")
        // The auth interface is added only when an EventNotifier was supplied at construction.
        authEventHandler?.let {
            webViewHost.addJavascriptInterface(it, "__authEventHandler")
        }
    }

    private fun loadScript(webViewHost: WebViewHost) {
        // Every load first drops the state back to NOT_CONNECTED, even after an earlier successful
        // connection.
        observers.setState(QuarkJsState.NOT_CONNECTED)

        // The script text is read through AuthStateCookies from the AuthState built in the
        // constructor.
        val script = AuthStateCookies.getCookieValue(authState)

        // With no script the state stays NOT_CONNECTED and nothing is evaluated.
        if (script == null) {
            if (!Assertions.isDisabled()) {
                Assertions.report("quark.js script is null")
            }
        } else {
            observers.setState(QuarkJsState.CONNECTING)
            // CONNECTED is set only in the evaluation callback, after the web view has run the
            // script.
            webViewHost.evaluateJavascript(script) {
                observers.setState(QuarkJsState.CONNECTED)
            }
        }
    }

    private fun evaluate(webViewHost: WebViewHost) {
        jsEventHandler.evaluate(webViewHost)
    }

    private fun reset() {
        jsEventHandler.reset()
    }

    /**
     * The scope is cancelled first so the pending load coroutine cannot open the gate after
     * teardown. DESTROYED is published last, after the handler is destroyed and the bridge is
     * passed to onFailed.
     */
    private fun destroy() {
        scope.cancel()
        jsEventHandler.destroy()
        webViewEvents.onFailed(this)
        observers.setState(QuarkJsState.DESTROYED)
    }

    // region ResultListener implementation

    override fun onLoaded(subject: Any) {
        // The cast throws ClassCastException for any subject that is not a JsEventObserver.
        addObserver(subject as JsEventObserver)
    }

    /**
     * This undoes onLoaded by removing the same observer from the registry.
     */
    override fun onFailed(subject: Any) {
        removeObserver(subject as JsEventObserver)
    }

    // endregion

    fun addObserver(observer: JsEventObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: JsEventObserver) {
        observers.remove(observer)
    }
}
