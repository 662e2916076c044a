/*
 * Runs a web view screen opened from a smart deeplink and carries messages both ways between the
 * page and the app. attachView binds the view, starts the loading benchmark and subscribes to
 * screen messages. Raw JSON from the page arrives through onMessage at a lazily created
 * MessageHandler, whose handle* overrides drive the view, the router and the diagnostics. Outgoing
 * InMessages go straight to the view when isDirectMessaging is set; otherwise they go through that
 * handler. The only mutable state shared between the presenter and the nested classes is
 * webViewJob, the loading-timeout coroutine: onPageStarted starts it outside direct messaging, and
 * readiness, load errors and onDestroy cancel it.
 */
package com.yandex.plus.home.feature.webviews.internal.smart

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.analytics4.AnalyticsReporter
import app.analytics4.WebViewCallbacks
import auth.AuthorizationInteractor
import benchmark.Task
import connectivity.OfflineModeProvider
import diagnostics.AuthDiagnostic
import flow.launchCollectWithReceiver
import host.settings.HostSettingsUpdater
import plus.webview.bridge.BaseMessageHandler
import jsbridge.MessageDispatcher.MessageListener
import plus.webview.bridge.MessageFilter
import logging.Logger
import app.webview.bridge.BridgeMessageHandler
import mvp.BasePresenter
import offline.createOfflineResponse
import plusstate.PlusStateInteractor
import request.BridgeRequest
import resources.ResourcesProvider
import settings.LocalSettingCallback
import ssl.SslErrorResolver
import treasury.TreasuryMessagesBridge
import treasury.TreasuryMessagesBridgeFactory
import update.TimeoutWaiter
import update.UpdateTargetController
import vibration.VibrationMapper
import app.webview.bridge2.BaseDeeplinkHandler
import app.webview.bridge2.LifecycleCallbacks
import app.webview.bridge2.MessageReceiver
import app.webview.bridge2.ScreenMessageBridge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.stories.list.StoriesListItem
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internal.webview.OutMessageMapper
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto
import com.yandex.plus.webview.core.WebViewCore
import com.yandex.plus.webview.core.WebViewErrorListener

/**
 * The superclass receives mainDispatcher and an object implementing JalvaToView that overrides
 * nothing. MessageListener supplies onMessage, and WebViewErrorListener supplies the three
 * loading-error callbacks below.
 */
internal class JalvaToPresenter(
    treasuryMessagesBridgeFactory: TreasuryMessagesBridgeFactory,
    private val deeplink: Deeplink.SmartDeeplink,
    private val authorizationInteractor: AuthorizationInteractor,
    private val viewLoadingBenchmark: Task,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val messagesAdapter: BridgeMessageHandler,
    private val localSettingCallback: LocalSettingCallback,
    private val changeSettingsInteractor: HostSettingsUpdater,
    private val smartEventListener: JalvaToContract,
    private val plusStateInteractor: PlusStateInteractor,
    private val deeplinkParser: DeeplinkParser,
    private val webViewsRouter: WebViewRouter,
    private val updateTargetController: UpdateTargetController,
    private val webViewMessageReceiver: MessageReceiver,
    private val authDiagnostic: AuthDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val webEventSender: AnalyticsReporter,
    private val subscribeOnWebViewMessageUseCase: ScreenMessageBridge,
    private val resourcesProvider: ResourcesProvider,
    private val webViewStat: WebViewCallbacks,
    private val from: String,
    private val isDirectMessaging: Boolean,
    private val isPreloadEnabled: Boolean,
    private val inMessageLogFilter: MessageFilter,
    private val offlineModeProvider: OfflineModeProvider,
    private val timeoutWaiter: TimeoutWaiter,
    private val sslErrorResolver: SslErrorResolver,
) : BasePresenter<JalvaToView>(object : JalvaToView {}, mainDispatcher), MessageListener, WebViewErrorListener {

    // Holds the pending loading-timeout coroutine, or null when none is running; only
    // onPageStarted assigns it.
    private var webViewJob: Job? = null

    // Receives attach, pause, resume and destroy from the presenter's lifecycle, plus ready and
    // readyForMessaging from MessageHandler.
    private val lifecycleCallbacks: LifecycleCallbacks = LifecycleCallbacks()

    // Clearing the reference after cancelling makes repeated calls harmless, because the safe call
    // does nothing on null.
    private fun cancelWebViewJob() {
        webViewJob?.cancel()
        webViewJob = null
    }

    // Nothing creates the handler until first use, through onMessage or a non-direct
    // sendInMessage, so its base class is not built for screens that never use it.
    private val messageHandlerLazy: Lazy<MessageHandler> = lazy { MessageHandler() }
    private val messageHandler: MessageHandler
        get() = messageHandlerLazy.value

    // The factory may return null; handleTreasuryStateRequest then answers with an error response
    // instead of touching the bridge.
    private val treasuryBridgeLazy: Lazy<TreasuryMessagesBridge?> = lazy { treasuryMessagesBridgeFactory.create() }
    private val treasuryBridge: TreasuryMessagesBridge? by treasuryBridgeLazy

    // This inner handler is built during construction from the deeplink URL string, and it can
    // reach view, mainScope and webViewJob.
    private val deeplinkHandler = SmartDeeplinkHandler(
        url = deeplink.url.toString(),
        authorizationInteractor = authorizationInteractor,
        authDiagnostic = authDiagnostic,
        webViewsRouter = webViewsRouter,
        deeplinkParser = deeplinkParser,
        isPreloadEnabled = isPreloadEnabled,
        isDirectMessaging = isDirectMessaging,
        dispatcher = mainDispatcher,
    )

    // The view is bound first because subscribeToMessages starts collectors that post into view,
    // and the deeplink handler may call view.loadUrl.
    override fun attachView(mvpView: JalvaToView) {
        super.bindView(mvpView)
        viewLoadingBenchmark.start()
        lifecycleCallbacks.onAttach()
        deeplinkHandler.onAttach()
        subscribeToMessages()
        webViewStat.onAttached(from)
    }

    // Cancelling the timeout before super.onDestroy stops a pending wait from calling
    // onLoadingTimeout on a screen that is being torn down.
    override fun onDestroy() {
        cancelWebViewJob()
        super.onDestroy()
        deeplinkHandler.onDestroy()
        lifecycleCallbacks.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        deeplinkHandler.onPause()
        lifecycleCallbacks.onPause()
    }

    override fun onResume() {
        super.onResume()
        deeplinkHandler.onResume()
        lifecycleCallbacks.onResume()
    }

    fun getSslErrorResolver(): SslErrorResolver {
        return sslErrorResolver
    }

    // webViewController is not used; the deeplink handler alone decides whether the request is
    // intercepted.
    fun shouldOverrideRequest(webViewController: WebViewCore, request: BridgeRequest): Boolean {
        return deeplinkHandler.handleRequest(request)
    }

    // The offline check runs for each request, so a request made while offline gets
    // createOfflineResponse and never reaches resourcesProvider.
    suspend fun handleWebResourceRequest(request: WebResourceRequest): WebResourceResponse? {
        return if (offlineModeProvider.isOffline()) {
            createOfflineResponse()
        } else {
            resourcesProvider.loadResource(request.url.toString())
        }
    }

    fun dispatchSmartEvent(payload: String) {
        smartEventListener.onEvent(payload)
    }

    // Goes through sendInMessage, so it reaches the page directly or over the JS bridge depending
    // on isDirectMessaging.
    fun onOverlapStarted() {
        Logger.info(PlusLogTag.UI, "onHasStartedBeingOverlapped()")
        sendInMessage(InMessage.WebViewHasStartedBeingOverlapped(null))
    }

    fun onOverlapStopped() {
        Logger.info(PlusLogTag.UI, "onHasStoppedBeingOverlapped()")
        sendInMessage(InMessage.WebViewHasStoppedBeingOverlapped(null))
    }

    fun handleNeedAuthorization(message: OutMessage.NeedAuthorization) {
        deeplinkHandler.requestAuthorization(message)
    }

    fun handleNeedLogout(message: OutMessage.LogoutRequest, onLogout: (InMessage) -> Unit) {
        deeplinkHandler.requestLogout(message, onLogout)
    }

    fun onRetryClick() {
        Logger.info(PlusLogTag.UI, "onRetryClick()")
        deeplinkHandler.retry()
    }

    // Sends AppHasBeenForegrounded with a null payload through the same routing as the other
    // InMessages.
    fun sendLoadedInMessage() {
        sendInMessage(InMessage.AppHasBeenForegrounded(null))
    }

    // Sends AppHasBeenBackgrounded with a null payload.
    fun sendErrorInMessage() {
        sendInMessage(InMessage.AppHasBeenBackgrounded(null))
    }

    // The error screen is shown only when isError is true, but diagnostics are reported in every
    // case. For example, errorCode -2 produces "connection error, error code = -2".
    override fun onLoadingHttpError(
        isError: Boolean,
        url: String?,
        failingUrl: String?,
        errorCode: Int,
        description: String
    ) {
        if (isError) {
            val errorMessageText = String.format("connection error, error code = %d", errorCode)
            showLoadingError(errorMessageText)
        }
        webViewDiagnostic.reportLoadError(isError, url, failingUrl, errorCode, description)
    }

    // Same as the method above, but with the other wording; errorCode 404 produces "http error,
    // status code = 404".
    override fun onLoadingOtherError(
        isError: Boolean,
        url: String?,
        failingUrl: String?,
        errorCode: Int,
        description: String
    ) {
        if (isError) {
            val errorMessageText = String.format("http error, status code = %d", errorCode)
            showLoadingError(errorMessageText)
        }
        webViewDiagnostic.reportLoadError(isError, url, failingUrl, errorCode, description)
    }

    // The shown text is fixed and includes no code, and the report goes to reportNavigationError
    // instead of reportLoadError.
    override fun onSslError(
        isError: Boolean,
        url: String?,
        failingUrl: String?,
        errorCode: Int,
        description: String
    ) {
        if (isError) {
            showLoadingError("ssl error")
        }
        webViewDiagnostic.reportNavigationError(isError, url, failingUrl, errorCode, description)
    }

    fun trackOfferShown(offerType: OfferTypeDto?) {
        webViewStat.onOfferDetails(from, offerType)
    }

    fun trackOfferClicked(offerType: OfferTypeDto?) {
        webViewStat.onOfferSelected(from, offerType)
    }

    // Outside direct messaging, the timeout is cancelled so that onLoadingTimeout cannot later
    // replace this error with "loading timeout". The benchmark is marked failed, and the screen
    // still counts as opened for statistics.
    private fun showLoadingError(errorMessage: String) {
        if (!isDirectMessaging) {
            cancelWebViewJob()
        }
        viewLoadingBenchmark.fail()
        Logger.warn(PlusLogTag.UI, errorMessage)
        view.showError(errorMessage)
        webViewStat.onScreenOpened(from)
    }

    // Direct messaging hands messages to the view; otherwise they go through the JS bridge
    private fun sendInMessage(message: InMessage) {
        // isDirectMessaging is fixed at construction, so every InMessage from this presenter takes
        // the same route.
        if (isDirectMessaging) {
            view.postInMessage(message)
        } else {
            messageHandler.sendMessage(message)
        }
    }

    // When the deeplink has no screenId, the key falls back to "smart". Direct mode collects typed
    // InMessages; otherwise it collects JSON strings. Both collectors run in mainScope.
    private fun subscribeToMessages() {
        val screenId = deeplink.screenId ?: "smart"
        if (isDirectMessaging) {
            subscribeOnWebViewMessageUseCase.inMessages(screenId).launchCollectWithReceiver(mainScope) { message ->
                view.postInMessage(message)
            }
        } else {
            subscribeOnWebViewMessageUseCase.jsonMessages(screenId).launchCollectWithReceiver(mainScope) { message ->
                view.postJsonMessage(message)
            }
        }
    }

    // isError is ignored, so this call always shows the error screen.
    fun showError(isError: Boolean, errorMessage: String) {
        showLoadingError(errorMessage)
    }

    // Called from handleReady: the benchmark finishes, the content is shown and the screen is
    // counted as opened.
    fun onLoadingFinished() {
        viewLoadingBenchmark.finish()
        view.showContent()

        webViewStat.onScreenOpened(from)
    }

    // Runs only when timeoutWaiter.await() completes without being cancelled. The reported load
    // time is timeoutMs itself, because the page never reported Ready.
    fun onLoadingTimeout() {
        viewLoadingBenchmark.fail()
        Logger.warn(PlusLogTag.UI, "web view timeout")
        view.showError("loading timeout")
        webViewDiagnostic.reportLoadTime(deeplink.url.toString(), timeoutWaiter.timeoutMs)

        webViewStat.onScreenOpened(from)
    }

    // Creates the MessageHandler on the first message.
    override fun onMessage(jsonMessage: String) {
        messageHandler.onMessage(jsonMessage)
    }

    // Inner class, so the close and page-start hooks can use the presenter's view, mainScope and
    // timeout job.
    inner class SmartDeeplinkHandler(
        url: String,
        authorizationInteractor: AuthorizationInteractor,
        authDiagnostic: AuthDiagnostic,
        webViewsRouter: WebViewRouter,
        deeplinkParser: DeeplinkParser,
        isPreloadEnabled: Boolean,
        isDirectMessaging: Boolean,
        dispatcher: CoroutineDispatcher
    ) : BaseDeeplinkHandler(
        url = url,
        authorizationInteractor = authorizationInteractor,
        authDiagnostic = authDiagnostic,
        webViewsRouter = webViewsRouter,
        deeplinkParser = deeplinkParser,
        isPreloadEnabled = isPreloadEnabled,
        isDirectMessaging = isDirectMessaging,
        dispatcher = dispatcher
    ) {

        private val webViewType = WebViewType.SMART

        override var url: String? = null
        override var title: String? = deeplink.url.toString()

        override fun handleClose() {
            view.dismiss()
        }

        /**
         * The view loads the URL on every call. Outside direct messaging, any earlier timeout is
         * cancelled before a new one is launched, so only the latest page load can time out.
         * handleReady, showLoadingError, handleLoadFailed and onDestroy cancel it.
         */
        override fun onPageStarted(url: String, headers: List<Pair<String, String>>) {
            view.loadUrl(url, headers)
            if (!this@JalvaToPresenter.isDirectMessaging) {
                webViewJob?.cancel()
                // Reports a timeout if the page does not become ready in time
                webViewJob = mainScope.launch {
                    timeoutWaiter.await()
                    onLoadingTimeout()
                }
            }
        }
    }

    // Dispatches parsed page messages to the overrides below. messagesScope is passed as a
    // function reference, so mainScope is read each time a launch happens rather than captured
    // once.
    private inner class MessageHandler : BaseMessageHandler(
        mainDispatcher = mainDispatcher,
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        messagesAdapter = messagesAdapter,
        localSettingCallback = localSettingCallback,
        changeSettingsInteractor = changeSettingsInteractor,
        plusStateInteractor = plusStateInteractor,
        webViewDiagnostic = webViewDiagnostic,
        webMessagesDiagnostic = webMessagesDiagnostic,
        webEventSender = webEventSender,
        feature = null,
        webViewStat = webViewStat,
        from = from,
        forceOutsideScopeWebView = null,
        webViewsRouter = webViewsRouter,
        updateTargetController = updateTargetController,
        inMessageLogFilter = inMessageLogFilter,
        outMessageMapper = OutMessageMapper(deeplinkParser),
        messagesScope = ::mainScope,
    ) {

        /**
         * The content is shown and the timeout cancelled before lifecycle listeners hear onReady,
         * so they see a loaded screen.
         */
        override fun handleReady(outMessage: OutMessage.Ready) {
            onLoadingFinished()
            cancelWebViewJob()
            Logger.debug(PlusLogTag.JS, "handleReadyMessage() outMessage=$outMessage")
            lifecycleCallbacks.onReady()
        }

        /**
         * Only logs and notifies the lifecycle listeners; the loading state is not changed here.
         */
        override fun handleReadyForMessaging(outMessage: OutMessage.ReadyForMessaging) {
            Logger.debug(PlusLogTag.JS, "handleReadyForMessagingMessage() outMessage=$outMessage")
            lifecycleCallbacks.onReadyForMessaging()
        }

        /**
         * Handled the same way as the presenter's public handleNeedAuthorization.
         */
        override fun handleNeedAuthorizationMessage(outMessage: OutMessage.NeedAuthorization) {
            Logger.debug(PlusLogTag.JS, "handleNeedAuthorizationMessage() outMessage=$outMessage")
            deeplinkHandler.requestAuthorization(outMessage)
        }

        /**
         * VibrationMapper turns the requested vibration type into the value that view.vibrate
         * takes.
         */
        override fun handleNativeVibrate(outMessage: OutMessage.NativeVibrateRequest) {
            view.vibrate(VibrationMapper.map(outMessage.vibrationType))
        }

        /**
         * Replies produced by the logout flow go back to the page through this handler's
         * sendMessage.
         */
        override fun handleNeedLogoutMessage(outMessage: OutMessage.LogoutRequest) {
            Logger.debug(PlusLogTag.JS, "handleNeedLogoutMessage() outMessage=$outMessage")
            deeplinkHandler.requestLogout(outMessage, ::sendMessage)
        }

        /**
         * The base handling runs first; then the timeout is cancelled so it cannot overwrite the
         * message from the CriticalError shown here.
         */
        override fun handleLoadFailed(outMessage: OutMessage.CriticalError) {
            super.handleLoadFailed(outMessage)
            cancelWebViewJob()
            view.showError(outMessage.message)
        }

        /**
         * Forwards the same way dispatchSmartEvent does: the raw payload goes to the smart event
         * listener.
         */
        override fun handleCallbackEvent(outMessage: OutMessage.CallbackEvent) {
            Logger.debug(PlusLogTag.JS, "handleCallbackEvent() outMessage=$outMessage")
            smartEventListener.onEvent(outMessage.payload)
        }

        override fun handleShowServiceInfo(outMessage: OutMessage.ShowServiceInfo) {
            Logger.debug(PlusLogTag.JS, "handleShowServiceInfo() outMessage=$outMessage")
            view.showServiceInfo(outMessage.message)
        }

        override fun handleCloseCurrentWebView(outMessage: OutMessage.CloseCurrentWebView) {
            Logger.debug(PlusLogTag.JS, "handleCloseCurrentWebViewMessage() outMessage=$outMessage")
            view.dismiss()
        }

        /**
         * Each story URL is mapped on its own. Failures are logged, reported and dropped by
         * mapNotNull, so three URLs with one bad mapping route two items. Each item keeps its
         * active flag and data.
         */
        override fun handleOpenStoriesList(outMessage: OutMessage.OpenStoriesList) {
            Logger.debug(PlusLogTag.JS, "handleOpenStoriesListMessage() outMessage=$outMessage")
            webViewsRouter.routeToStoriesList(outMessage.urls.mapNotNull { item ->
                outMessageMapper.mapStoryItem(item).getOrElse {
                    Logger.error(PlusLogTag.JS, "handleOpenStoriesListMessage() outMessage=$outMessage", it)
                    webMessagesDiagnostic.reportDeeplinkError(item.url)
                    null
                }?.let { StoriesListItem(it, item.active, item.data) }
            }, true)
        }

        /**
         * mapOpenStories returns a Result: success routes the deeplink with the message data, and
         * failure is logged and reported with the message URL.
         */
        override fun handleOpenStories(outMessage: OutMessage.OpenStories) {
            Logger.debug(PlusLogTag.JS, "handleOpenStoriesMessage() outMessage=$outMessage")
            outMessageMapper.mapOpenStories(outMessage).onSuccess { webViewsRouter.routeToDeeplink(it, true, outMessage.data) }
                .onFailure {
                    Logger.error(PlusLogTag.JS, "handleOpenStoriesMessage() outMessage=$outMessage", it)
                    webMessagesDiagnostic.reportDeeplinkError(outMessage.url)
                }
        }

        /**
         * Title, text and MIME type go unchanged to the router's openWebView.
         */
        override fun handleOpenNativeSharing(outMessage: OutMessage.OpenNativeSharing) {
            Logger.debug(PlusLogTag.JS, "handleOpenNativeSharingMessage() outMessage=$outMessage")
            webViewsRouter.openWebView(outMessage.title, outMessage.text, outMessage.mimeType)
        }

        /**
         * The post runs inside a coroutine launched in messagesScope, so this handler returns
         * without waiting for it.
         */
        override fun handleSendBroadcastEvent(outMessage: OutMessage.SendBroadcastEvent) {
            Logger.debug(PlusLogTag.JS, "handleSendBroadcastEvent() outMessage=$outMessage")

            messagesScope().launch {
                webViewMessageReceiver.postMessage(outMessage)
            }
        }

        /**
         * Raw JSON goes straight to the view, whatever isDirectMessaging says.
         */
        override fun handleJsonMessage(jsonMessage: String) {
            view.postJsonMessage(jsonMessage)
        }

        /**
         * With no bridge, the page gets a "TREASURY_ABSENT" error. Otherwise, one coroutine sends
         * the current state response first and then observes state with that coroutine's scope,
         * pushing each update through sendMessage until the scope ends.
         */
        override fun handleTreasuryStateRequest(outMessage: OutMessage.TreasuryStateRequest) {
            Logger.debug(PlusLogTag.JS, "handleTreasuryStateRequest() outMessage=$outMessage")
            treasuryBridge?.let { bridge ->
                messagesScope().launch {
                    val response = bridge.handleStateRequest(outMessage)
                    sendMessage(response)
                    bridge.observeState(this, ::sendMessage)
                }
            } ?: run {
                sendErrorResponse(outMessage, "TREASURY_ABSENT")
            }
        }
    }

    private companion object
}
