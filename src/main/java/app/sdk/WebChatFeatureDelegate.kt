/*
 * Builds the web chat feature for a host screen: it prepares cookies and login, the chat session
 * with its URL flow, the capability bridges and the factory that later makes the chat view.
 * Properties and init blocks run top to bottom, so each value is ready before the next one reads
 * it, and the bridges are registered only after the map that holds them exists. The URL flow
 * combines query params, host config and theme into a chat URL and syncs cookies each time that
 * URL changes. The view built by createWebView gets destroyFeature as its teardown hook, which
 * releases this delegate and then tells the destroy listener.
 */
package app.sdk

import executor.ActionExecutor
import android.content.Context
import android.net.Uri
import androidx.appcompat.app.v
import auth.AuthorizationCookieManager
import app.auth.LoginClient
import authinvalid.AuthInvalidBridge
import bridges.CapabilityFilter
import bridges.EventHandler
import com.yandex.quark.js.event.EventNotifier
import webchat.lifecycle.WebChatCapabilityFactory
import app.directive.Action2
import app.directive.Capability
import app.directive.CapabilityId
import chatsettings.ChatSettingsCapabilityHandler
import chatsettings.EmptyChatView
import alice.chat.settings.ChatView
import com.yandex.quark.js.event.AuthInvalidListener
import com.yandex.quark.utils.AsyncSource
import com.yandex.quark.utils.CompositeDisposable2
import com.yandex.quark.utils.add
import com.yandex.quark.utils.extension.plusContext
import com.yandex.quark.webchat.ActionError
import com.yandex.quark.webchat.ChatCapabilities
import com.yandex.quark.webchat.ChatParamsSource
import com.yandex.quark.webchat.ChatViewController
import com.yandex.quark.webchat.UrlResolverFactory
import com.yandex.quark.webchat.WebChatDependencies
import com.yandex.quark.webchat.WebChatUrlBuilder
import com.yandex.quark.webchat.WebChatUrlResolver
import com.yandex.quark.webchat.WebChatViewFactory
import com.yandex.quark.webchat.auth.internal.synchronizer.SmartCookieRefreshImpl
import com.yandex.quark.webchat.js.WebDataFormat
import com.yandex.quark.webchat.params.WebChatParams
import com.yandex.quark.webchat.params.WebChatParams.DialogSessionMode
import cookies.ChatSessionManager
import cookies.SmartCookieRefresh
import cookies.WebViewCookieManager
import cookies.WebViewCookieManagerImpl
import cookie.CookieStore
import environment.WebChatEnvironment
import app.launcher.Fetcher
import app.alice.files.AliceChatFilesCapability
import app.alice.files.SelectedFileHolder
import haptic.AliceChatHapticSettings
import haptics.HapticPreferenceSource
import loadstate.HostHeaders
import prefs.PreferenceWriter
import hostconfig.rewriteHost
import location.LocationObservable
import app.logging.level.Logger2
import app.reporting.ItemEventListener
import navigation.UriHandler
import optional.getOrElse
import optional.getOrNull
import profile.Profile
import app.quark.alice.CapabilityRegistry
import resources.WebChatResourceProvider
import profile2.ProfileCapabilityRegistry
import profile2.SignalSource
import app.state.BundleStateHolder
import system.SystemCapability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import okhttp3.OkHttpClient

/**
 * Wires the WebChat capabilities and bridges.
 *
 * The WebView is NOT created here; call [createWebView] when a Context is available.
 */
class WebChatFeatureDelegate(
    context: Context,
    coroutineScope: CoroutineScope,
    private val dispatchers: AsyncSource,
    private val webChatEnvironment: WebChatEnvironment,
    private val metrica: ItemEventListener,
    private val logger: Logger2,
    private val histogramRecorder: PreferenceWriter,
    locationObservable: LocationObservable,
    okHttpClientBuilder: OkHttpClient.Builder,
    private val urlOpener: UriHandler,
    private val webChatDependencies: WebChatDependencies,
    private val delegateDependencies: OutMessageCompanion,
    private val authorizationCookieManager: AuthorizationCookieManager,
) {
    /**
     * Every coroutine started here, including the shared events flow and the delayed bridge
     * announcement, runs in this scope, and release cancels it.
     */
    private val scope: CoroutineScope = coroutineScope.plusContext()
    private val disposables = CompositeDisposable2()
    private val webChatParams: WebChatParams = webChatDependencies.params
    private val chatParamsSource: ChatParamsSource = webChatDependencies.webChatDynamicQueryParams
    private val fileChooserLauncher: Fetcher = webChatDependencies.fileChooserLauncher

    private val eventsChannel = MutableSharedFlow<Unit>()
    /**
     * The notifier gets the coroutine scope only when screenshot detection is on; otherwise it is
     * built from the logger alone.
     */
    private val eventNotifier: EventNotifier =
        if (webChatParams.isScreenshotDetectionEnabled) EventNotifier.create(scope, logger) else EventNotifier.create(logger)
    /**
     * Replay is 0, so a collector that subscribes late does not get events sent before it
     * subscribed.
     */
    private val events: Flow<Unit> = eventsChannel.shareIn(scope, kotlinx.coroutines.flow.M_2.a.d(), 0)

    /**
     * Used when the params give no default URL; the host of whichever URL is chosen is rewritten
     * later from the host config.
     */
    private val baseUrl: String = webChatParams.getDefaultUrl() ?: "https://assistant.example"
    private val bundleStateHolder = BundleStateHolder()
    private val hostHeaders = HostHeaders(delegateDependencies.hostConfig, logger)

    /**
     * Declared before loginClient, which reads it; a fresh store is made only when the dependency
     * holds none.
     */
    private val cookieStore: CookieStore = webChatDependencies.cookieStore.getOrElse { createEmptyState() }
    private val chatView: ChatView? = webChatDependencies.aliceChatSettingsDelegate.getOrNull()

    init {
        // Optional dependencies are resolved eagerly.
        v.a(webChatDependencies.optionalBridge.getOrNull())
        v.a(webChatDependencies.optionalPlugin.getOrNull())
        v.a(webChatDependencies.optionalExtension.getOrNull())
    }

    /**
     * Shares cookieStore and the OkHttp builder, so login requests and chat cookies use the same
     * store.
     */
    private val loginClient = LoginClient(authorizationCookieManager, cookieStore, dispatchers, okHttpClientBuilder)
    private val webViewCookieManager: WebViewCookieManager = WebViewCookieManagerImpl(context)
    private val smartCookieRefresh: SmartCookieRefresh = SmartCookieRefreshImpl(
        webChatParams.useComposeCompatWebView(),
        webViewCookieManager, loginClient, logger, metrica
    )
    private val chatSessionManager = ChatSessionManager(
        delegateDependencies.flowProvider, loginClient, webChatDependencies.authorizationUrlFactory,
        scope, logger, metrica,
        combine(
            chatParamsSource.getParams(),
            delegateDependencies.hostConfig.map { it.web },
            webChatDependencies.themeProvider.themeMode
        ) { params, hostConfig, themeMode ->
            val uri = rewriteHost(hostConfig, Uri.parse(baseUrl))
            // Mode decides the advertised names: NATIVE adds AliceCapability and
            // AliceProCapability, SPLIT adds only AliceCapability, WEB adds neither; server
            // permissions and the extra capabilities are added in any mode.
            val capabilities = buildSet {
                if (isAliceAllowed(webChatParams.sessionMode())) add("AliceCapability")
                if (webChatParams.serverPermissions.isEnabled) add("ServerPermissionsCapability")
                if (isAliceProAllowed(webChatParams.sessionMode())) add("AliceProCapability")
                addAll(webChatParams.extraCapabilities)
            }
            WebChatUrlBuilder.build(
                uri,
                webChatDependencies.clientInfo,
                webChatEnvironment,
                webChatEnvironment.environmentId,
                themeMode,
                params,
                webChatParams.entryPoint,
                webChatParams.sessionMode(),
                capabilities,
                if (webChatParams.isProtoDataPreferred) WebDataFormat.PROTO_PREFERRED else WebDataFormat.JSON
            )
        }
            .onStart { delegateDependencies.signalSource.awaitStart() }
            .distinctUntilChanged()
            .onEach { webChatUrl ->
                val uri = webChatUrl.uri
                // A true result flushes the store so the synced cookie is saved; on false the URL
                // still goes on to the session manager and only an error is logged.
                if (webChatDependencies.iCookieSynchronizer.sync()) {
                    cookieStore.flush()
                } else {
                    logger.e("WebChatFeatureDelegate", "Failed to set iCookie for $uri")
                }
            },
        bundleStateHolder, histogramRecorder, smartCookieRefresh
    )
    /**
     * This is the reverse of the URL choice above: in WEB mode both Alice names are added, in
     * SPLIT only AliceProCapability, in NATIVE neither, on top of the shared base list.
     */
    private val webChatCapabilities: Set<String> = buildSet {
        addAll(ChatCapabilities.getCapabilities())
        if (!isAliceAllowed(webChatParams.sessionMode())) add("AliceCapability")
        if (!isAliceProAllowed(webChatParams.sessionMode())) add("AliceProCapability")
    }
    private val capabilityFactory = WebChatCapabilityFactory(
        delegateDependencies.profileCapabilityRegistry, logger, CapabilityFilter(webChatCapabilities)
    )
    private val resourceProvider = WebChatResourceProvider(webChatEnvironment)
    /**
     * Exists only when files are attached by capability; the files bridge below is added only when
     * this is not null.
     */
    private val selectedFileHolder: SelectedFileHolder? =
        if (webChatParams.isFileAttachByCapability) SelectedFileHolder() else null
    private val actionError = ActionError(delegateDependencies.hostComponent, delegateDependencies.hostComponent, logger)
    /**
     * The URL resolver is made lazily through the lambda, so chatSessionManager is already built
     * when the view factory asks for one.
     */
    private val webChatViewFactory = WebChatViewFactory(
        events, dispatchers, logger, metrica, actionError, fileChooserLauncher, resourceProvider,
        bundleStateHolder, delegateDependencies.capabilityRegistry,
        UrlResolverFactory { canLoadPage -> createCanLoadPageContext(canLoadPage) },
        histogramRecorder, smartCookieRefresh::onCookieUsed, hostHeaders, locationObservable,
        selectedFileHolder, eventNotifier, capabilityFactory, urlOpener,
        object : AuthInvalidListener {
            override fun onAuthInvalid() {
                authInvalidBridge
            }
        }
    )
    private val systemCapability = SystemCapability.create(
        logger, delegateDependencies.hostComponent, delegateDependencies.hostComponent, context, scope, dispatchers
    )
    /**
     * When there is no chat view, an EmptyChatView backs the haptic preference, so haptic settings
     * are always present.
     */
    private val hapticSettings =
        AliceChatHapticSettings(logger, context, HapticPreferenceSource(chatView ?: EmptyChatView()))
    /**
     * Order is chat settings (if a view exists), system, haptics, then files; associateBy keeps
     * the last bridge for a repeated id.
     */
    private val bridgesByName: Map<CapabilityId, Capability> = buildList<Capability> {
        if (chatView != null) add(createOptionalFeature(chatView))
        add(systemCapability)
        add(hapticSettings)
        // All three checks must pass, e.g. the capability flag on but fileAttachConfig disabled
        // leaves the files bridge out.
        if (webChatParams.isFileAttachByCapability && webChatParams.fileAttachConfig.isEnabled && selectedFileHolder != null) {
            add(AliceChatFilesCapability(logger, fileChooserLauncher, selectedFileHolder, scope, dispatchers))
        }
    }.associateBy { it.id }

    /**
     * Must stay below bridgesByName and the other properties: initialize reads them, and placed
     * earlier it would find them not yet set.
     */
    init {
        warnIfBridgeDisabled()
        initialize(delegateDependencies)
    }

    /**
     * Creates the WebView body using the provided Context.
     */
    fun createWebView(context: Context): ChatViewController {
        // Each call builds a new view; passing destroyFeature lets the view trigger release and
        // the destroy listener.
        return webChatViewFactory.create(context, webChatDependencies, ::destroyFeature)
    }

    // The bridge is never created, so auth-invalid events have no receiver.
    private val authInvalidBridge: AuthInvalidBridge?
        get() = null

    /**
     * Only logs at debug level when the config is disabled; nothing else depends on this check.
     */
    private fun warnIfBridgeDisabled() {
        if (!webChatParams.authInvalidBridgeConfig.isEnabled) {
            logger.d("WebChatFeatureDelegate", "AuthInvalidBridge is disabled, skipping initialization")
        }
    }

    /**
     * Bridges are started before the profile is bound.
     */
    private fun initialize(delegate: OutMessageCompanion) {
        startBridges(
            delegate.profileCapabilityRegistry,
            delegate.signalSource,
            delegate.capabilityRegistry
        )
        bindProfile(delegate.getProfile(), delegate.actionExecutor)
    }

    private fun bindProfile(
        profile: Profile,
        executor: ActionExecutor
    ) {
        // Only NATIVE subscribes the profile to an EventHandler; the subscription is kept in
        // disposables so release ends it.
        when (webChatParams.sessionMode()) {
            DialogSessionMode.NATIVE -> disposables.add(profile.subscribe(EventHandler(logger, executor)))
            DialogSessionMode.WEB, DialogSessionMode.SPLIT -> Unit
        }
    }

    private fun startBridges(
        registry: ProfileCapabilityRegistry,
        signal: SignalSource,
        capabilityRegistry: CapabilityRegistry
    ) {
        // Each bridge is registered with the registry right away, but its ActionAdded event waits
        // until the signal completes.
        bridgesByName.values.forEach { registry.register(eventNotifier, it) }
        disposables.add(capabilityRegistry.attach(eventNotifier))
        // If release cancels the scope before the signal completes, the ActionAdded events are
        // never sent.
        scope.launch(dispatchers.loadDefault()) {
            signal.await()
            bridgesByName.values.forEach {
                delegateDependencies.profileCapabilityRegistry.onEvent(Action2.ActionAdded(it))
            }
        }
    }

    /**
     * Every resolver shares the session state and this delegate's scope; only canLoadPage differs
     * per call.
     */
    private fun createCanLoadPageContext(
        canLoadPage: Flow<Boolean>
    ) = WebChatUrlResolver(
        chatSessionManager.sessionState,
        scope,
        webChatParams.isPreloadEnabled,
        webChatParams.isReloadEnabled,
        canLoadPage
    )

    /**
     * Subscriptions are disposed first, then the scope is cancelled, which also stops the URL and
     * event flows running in it.
     */
    fun release() {
        disposables.dispose()
        scope.cancel()
    }

    /** Releases the delegate and notifies the destroy listener. */
    private fun destroyFeature() {
        // Releases first, so the destroy listener runs only after subscriptions and coroutines
        // have been stopped.
        release()
        webChatDependencies.destroyListener.onDestroy()
    }

    /**
     * Alice is off only in WEB mode.
     */
    private fun isAliceAllowed(mode: DialogSessionMode): Boolean = when (mode) {
        DialogSessionMode.NATIVE, DialogSessionMode.SPLIT -> true
        DialogSessionMode.WEB -> false
    }

    /**
     * Alice Pro is on only in NATIVE mode.
     */
    private fun isAliceProAllowed(mode: DialogSessionMode): Boolean = when (mode) {
        DialogSessionMode.NATIVE -> true
        DialogSessionMode.WEB, DialogSessionMode.SPLIT -> false
    }

    private fun createOptionalFeature(chatView: ChatView): ChatSettingsCapabilityHandler {
        return ChatSettingsCapabilityHandler(chatView, logger)
    }

    private fun createEmptyState(): CookieStore {
        return CookieStore.create()
    }

    private companion object
}
