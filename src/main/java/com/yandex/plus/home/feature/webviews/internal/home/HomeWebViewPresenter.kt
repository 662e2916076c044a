/*
 * Drives the home web view screen: it starts page loads, runs a loading timeout, turns load
 * failures into an error screen with diagnostics, and passes messages between the page and native
 * code. Loading, navigation and authorization go through an anonymous WebViewPresenterDelegate.
 * The purchase button and native pay button are handled by lazily created delegates that share
 * mainScope, the bundle and the view callbacks. Page messages arrive in onMessage and are
 * dispatched by the inner BridgeMessageHandler back into presenter methods, while native-to-page
 * messages leave through sendContractsMessage, which uses the view or the bridge depending on
 * isNative. attachView starts subscriptions, authorization observation, treasury preparation and
 * offer tracking, and detachView releases them and cancels the timeout job.
 */
package com.yandex.plus.home.feature.webviews.internal.home

import android.view.View
import android.webkit.WebResourceRequest
import authdiagnostic.AuthDiagnostic
import authorization.AuthorizationInteractor
import benchmark.ViewLoadingBenchmark
import bridge.InMessageLogFilter
import bridge.JsBridge
import bridge.UpdateTargetObserver
import bridge.WebMessagesHandler
import buttonsection.PurchaseButtonSectionDelegate
import buttonsection.PurchaseButtonSectionDelegateFactory
import changesettings.ChangeSettingsInteractor
import changesettings.ChangeSettingsInteractor.ChangeSettingException
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.config.Environment
import com.yandex.plus.home.feature.webviews.internal.container.WebViewsRouter
import com.yandex.plus.home.feature.webviews.internal.settings.model.BooleanSettingData
import com.yandex.plus.home.feature.webviews.internal.stories.list.StoryListItem
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internal.webview.StoriesDeeplinkResolver
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.BelveRenButtonDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto
import com.yandex.plus.webview.core.WebViewController
import com.yandex.plus.webview.core.WebViewErrorListener
import flowutils.collectIn
import homebundle.PlusHomeBundle
import homeconfig.HomeConfigurationInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.G
import kotlinx.coroutines.launch
import loading.TimeoutWaiter
import loading.UpdateTargetController
import localsettings.LocalSettingCallback
import logging.PlusSdkLogger
import messages.MessagesAdapter
import mvp.BasePresenter
import nativepay.NativePayButtonController
import nativepay.NativePayButtonListener
import navigation.NavigationRequest
import offline.OfflineModeProvider
import offlineresources.OfflineResourceResponse
import paymentstat.PaymentFlowStat
import plussdk.PlusSdkEvents
import plusstate.PlusStateInteractor
import app.result.PurchaseResultEmitter
import ssl.SslErrorResolver
import treasury.TreasuryMessagesBridgeFactory
import vibration.VibrationMapper
import webresources.WebResourcesProvider
import webstat.WebEventSender
import webstat.WebViewStat
import webviewcommon.LifecycleTracker
import webviewcommon.SubscribeOnWebViewMessageUseCase
import webviewcommon.WebViewMessageReceiver
import webviewcommon.WebViewPresenterDelegate
import webviewevents.PlusWebViewEventNotifier

/**
 * Implements JsBridge.Listener for raw page messages, WebViewErrorListener for connection, HTTP
 * and SSL failures, and NativePayButtonListener for the pay button. BasePresenter receives an
 * empty HomeView object as its initial view, so HomeView must supply defaults for every member.
 */
internal class HomeWebViewPresenter(
    private val deeplink: Deeplink.HomeDeeplink,
    private val bundle: PlusHomeBundle,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val messagesAdapter: MessagesAdapter,
    private val localSettingCallback: LocalSettingCallback,
    private val changeSettingsInteractor: ChangeSettingsInteractor,
    private val homeEventListener: HomeActions,
    private val plusStateInteractor: PlusStateInteractor,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    private val authDiagnostic: AuthDiagnostic,
    private val webEventSender: WebEventSender,
    private val getSelectedCardId: () -> String?,
    private val authorizationInteractor: AuthorizationInteractor,
    private val viewLoadingBenchmark: ViewLoadingBenchmark,
    private val webViewMessageReceiver: WebViewMessageReceiver,
    private val subscribeOnWebViewMessageUseCase: SubscribeOnWebViewMessageUseCase,
    plusSdkListener: PlusSdkEvents.Listener?,
    private val environment: Environment,
    private val webViewStat: WebViewStat,
    private val paymentFlowStat: PaymentFlowStat,
    private val payButtonDiagnostic: BelveRenButtonDiagnostic,
    private val from: String,
    private val extras: Map<String, String?>?,
    private val purchaseResultEmitter: PurchaseResultEmitter,
    private val treasuryMessagesBridgeFactory: TreasuryMessagesBridgeFactory,
    private val deeplinkParser: DeeplinkParser,
    private val webViewsRouter: WebViewsRouter,
    private val isNative: Boolean,
    private val isForceBuyPlus: Boolean,
    private val contextTag: String?,
    private val updateTargetController: UpdateTargetController,
    private val resourcesProvider: WebResourcesProvider,
    private val buttonSectionDelegateFactory: PurchaseButtonSectionDelegateFactory,
    private val homeConfigurationInteractor: HomeConfigurationInteractor,
    private val inMessageLogFilter: InMessageLogFilter,
    private val plusWebViewEventNotifier: PlusWebViewEventNotifier,
    private val offlineModeProvider: OfflineModeProvider,
    private val timeoutWaiter: TimeoutWaiter,
    val sslErrorResolver: SslErrorResolver,
) : BasePresenter<HomeView>(object : HomeView {}, mainDispatcher),
    JsBridge.Listener,
    WebViewErrorListener,
    NativePayButtonListener {

    // Guards homeEventListener.onContentShown so it fires only on the first onContentShowed call;
    // later calls still finish the benchmark, retry the setting trigger and report the stat.
    private var contentShown: Boolean = false
    // Timer coroutine that reports a loading timeout; only set when not native. It is replaced on
    // each loadUrl and cancelled by cancelTimeout when the Ready message arrives, on a load error
    // or on detach.
    private var reloadJob: Job? = null

    // Set only by onLoadStarted: false after loadUrl, true after onWebViewReady. While true,
    // handleLoadError skips the benchmark failure, the error screen and the load error stat, so
    // errors after the page reported ready are only logged.
    private var isOverlapped: Boolean = false

    // Receives attach, detach, pause, resume, ready and ready-for-messaging events in the order
    // the presenter sees them.
    private val lifecycleTracker = LifecycleTracker()

    // Created on the first onMessage, or the first contract message in non-native mode, so native
    // hosts never build it through those paths.
    private val messageHandler by lazy {
        BridgeMessageHandler()
    }

    // When the update target controller signals a change, the purchase section is cleared, the
    // native pay button hidden and offers requested again for the same deeplink target and context
    // tag. Started in attachView.
    private val stateCollector by lazy {
        UpdateTargetObserver(updateTargetController) {
            purchasePresenter.clear()
            view.hideNativePayButton()
            purchasePresenter.requestOffers(deeplink.target, contextTag)
        }
    }

    // Built eagerly during construction, after the fields above are initialized; the lazy
    // controllers below take method references to it.
    private val webViewPresenter: WebViewPresenterDelegate = createWebViewPresenter()

    // The factory result may be null; handleTreasuryStateRequest then answers with an error and
    // prepareTreasuryIfEnabled does nothing.
    private val treasuryMessages by lazy {
        treasuryMessagesBridgeFactory.create()
    }

    // Its creation binds view method references, so they point at the view current at first
    // access; nativePayController creation also forces this one.
    private val purchasePresenter by lazy { createPurchasePresenter() }
    // First touched by onLoadStarted, from loadUrl or onWebViewReady, or by getPayButtonView.
    private val nativePayController by lazy { createNativePayController() }

    init {
        PlusSdkLogger.debug(PlusLogTag.UI, "init() bundle=$bundle")
    }

    // The delegate starts from the deeplink URI as a string; the overrides route closing and
    // loading into this presenter and keep account and offer ids in the shared bundle.
    private fun createWebViewPresenter(): WebViewPresenterDelegate {
        return object : WebViewPresenterDelegate(
            deeplink.uri.toString(),
            authorizationInteractor,
            authDiagnostic,
            webViewsRouter,
            deeplinkParser,
            isForceBuyPlus,
            isNative,
            mainDispatcher,
        ) {
            private val webViewType: WebViewType = WebViewType.HOME

            override fun closeView() {
                view.dismiss()
            }

            /**
             * Order: mark the web view not ready and clear isOverlapped, notify listeners, start
             * the load, then for non-native hosts restart the timeout.
             */
            override fun loadUrl(url: String, headers: List<Pair<String, String>>) {
                onLoadStarted(
                    needToCheckAccountFeatureStatusUpdate = false
                )
                plusWebViewEventNotifier
                    .onPageLoadStarted()

                view
                    .loadUrl(
                        url,
                        headers,
                    )
                if (!isNative) {

                    // Cancelling the previous timer first keeps an earlier load's timer from
                    // reporting a timeout against this load.
                    reloadJob?.cancel()

                    // Reports a loading timeout unless the page becomes ready first
                    reloadJob = mainScope
                        .launch {
                            // If the Ready message arrives first, handleReadyMessage cancels this
                            // job while it waits here, so onLoadingTimeout never runs.
                            timeoutWaiter.await()
                            onLoadingTimeout()
                        }
                }
            }

            /**
             * Reads and writes go to the bundle, so values saved here are what getAccountId and
             * getOfferId return.
             */
            override fun saveAccountId(accountId: String?) {
                bundle.setAccountId(accountId)
            }

            override fun saveOfferId(offerId: String?) {
                bundle.setOfferId(offerId)
            }

            override fun getAccountId(): String? {
                return bundle.getAccountId()
            }

            override fun getOfferId(): String? {
                return bundle.getOfferId()
            }
        }
    }

    // Home purchase section: payment source HOME, contract messages sent through
    // sendContractsMessage, coroutines in mainScope, fixed button and screen labels, extras with
    // null replaced by an empty map, and the view's pay button and host buy view callbacks.
    private fun createPurchasePresenter(): PurchaseButtonSectionDelegate {
        return buttonSectionDelegateFactory.create(
            PlusPaymentStat.Source.HOME,
            ::sendContractsMessage,
            mainScope,
            from,
            "purchase_button",
            "plus_home",
            extras ?: emptyMap(),
            view::hideNativePayButton,
            view::showNativePayError,
            view::showNativePayButton,
            view::showHostBuyView,
            view::cancelPayButtonLoading,
        )
    }

    // The pay button controller reloads the page through the web view delegate and forwards clicks
    // to purchasePresenter.onPayButtonClicked, so a click on either button goes through the same
    // purchase path.
    private fun createNativePayController(): NativePayButtonController {
        val native = NativePayButtonController(
            bundle,
            null,
            ::sendContractsMessage,
            webViewPresenter::reload,
            view::hideHostBuyView,
            from,
            purchasePresenter::onPayButtonClicked,
            paymentFlowStat,
            PlusPaymentStat.Source.HOME,
            payButtonDiagnostic,
            deeplink.service,
        )

        return native
    }

    // Runs in mainScope after attach; the bridge is prepared only when a configuration exists,
    // treasuryEnabled is true and the factory returned a bridge.
    private fun prepareTreasuryIfEnabled() {
        mainScope.launch {
            val configuration = homeConfigurationInteractor.getConfiguration().G()
            if (configuration != null && configuration.treasuryEnabled) {
                treasuryMessages?.prepare()
            }
        }
    }

    // Example: after loadUrl, a main-frame HTTP 500 fails the benchmark, logs, cancels the timer
    // and shows "http error, status code = 500" with a load error stat. After onWebViewReady the
    // same error is only logged and the timer cancelled.
    private fun handleLoadError(message: String) {
        if (!isOverlapped) {
            viewLoadingBenchmark.fail()
        }
        PlusSdkLogger.error(PlusLogTag.UI, message)
        if (!isNative) {
            cancelTimeout()
        }
        if (!isOverlapped) {
            view.showError(message)
            webViewStat.reportLoadError(from)
        }
    }

    private fun sendContractsMessage(message: InMessage) {
        // Native hosts receive contract messages through the view instead of the web bridge
        if (isNative) {
            view.sendInMessage(message)
            return
        }
        // Non-native pages receive it through the lazily created bridge handler.
        messageHandler.sendMessage(message)
    }

    // One flag feeds both the pay controller's readiness and isOverlapped: loadUrl passes false,
    // onWebViewReady passes true.
    private fun onLoadStarted(needToCheckAccountFeatureStatusUpdate: Boolean) {
        nativePayController.setWebViewReady(needToCheckAccountFeatureStatusUpdate)
        isOverlapped = needToCheckAccountFeatureStatusUpdate
    }

    // Each authorization emission requests offers again for the deeplink target and context tag;
    // collection lives in mainScope.
    private fun observeAuthorization() {
        authorizationInteractor.observeAuthorization().collectIn(mainScope) {
            purchasePresenter.requestOffers(deeplink.target, contextTag)
        }
    }

    // Native hosts receive typed InMessage objects for the "home" key, web pages receive JSON
    // strings; runs on every attachView.
    private fun subscribeOnWebViewMessages() {
        if (isNative) {
            subscribeOnWebViewMessageUseCase.subscribeOnInMessages("home").collectIn(mainScope) { message ->
                view.sendInMessage(message)
            }
            return
        }
        subscribeOnWebViewMessageUseCase.subscribeOnJsonMessages("home").collectIn(mainScope) { jsonMessage ->
            view.sendJsonMessage(jsonMessage)
        }
    }

    // Cases: id and true value differing from the local value, change it; equal value, skip with a
    // warning; false value, report an unsupported transition to diagnostics; id or value missing,
    // only warn.
    private fun autoTriggerSettingIfPresent() {
        val tag = PlusLogTag.UI
        PlusSdkLogger.debug(tag, "autoTriggerSettingIfPresent()")
        val settingId = bundle.getSettingId()
        val newValue = bundle.getSettingValue()
        if (settingId != null && newValue != null) {
            // A false value is reported to diagnostics as an unsupported transition and is not
            // applied.
            if (newValue == false) {
                PlusSdkLogger.warn(tag, "autoTriggerSettingIfPresent() this transition is not supported yet")
                webViewDiagnostic.onSettingChangeError(
                    settingId,
                    true,
                    "only false -> true transition of setting.value is allowed yet",
                )
                return
            }
            // newValue is true here, so a change is made only when the locally stored value is not
            // already true; the data is built with the local description and true as its fourth
            // argument.
            if (newValue != localSettingCallback.getValue(settingId)) {
                changeSetting(
                    BooleanSettingData(settingId, null, localSettingCallback.getDescription(settingId), true, newValue)
                )
                return
            }
            PlusSdkLogger.warn(tag, "autoTriggerSettingIfPresent() skip change setting for the same value")
            return
        }
        PlusSdkLogger.warn(tag, "autoTriggerSettingIfPresent() settingId is null and newValue is null")
    }

    // Nulling the job makes later calls no-ops until loadUrl starts a new timer.
    private fun cancelTimeout() {
        reloadJob?.cancel()
        reloadJob = null
    }

    // Runs in mainScope on mainDispatcher. Success tells the page with SettingsChanged; failures
    // are logged, and only the three ChangeSettingException cases listed below reach diagnostics,
    // with an empty id when the setting has none.
    private fun changeSetting(setting: BooleanSettingData) {
        PlusSdkLogger.debug(PlusLogTag.UI, "changeSetting() setting=$setting")
        mainScope.launch(mainDispatcher) {
            // Timeouts are reported as failures, any other cancellation is propagated
            val result = try {
                val changedSetting: BooleanSettingData = changeSettingsInteractor.changeSetting(setting)
                PlusSdkLogger.debug(PlusLogTag.UI, "changeSetting() success changedSetting=$changedSetting")
                sendContractsMessage(InMessage.SettingsChanged(null))
                Result.success(Unit)
            } catch (e: TimeoutCancellationException) {
                Result.failure(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onFailure { error ->
                PlusSdkLogger.warn(PlusLogTag.UI, "changeSetting() failure $error")
                if (error is ChangeSettingException.SettingNotFound ||
                    error is ChangeSettingException.UnsupportedSetting ||
                    error is ChangeSettingException.SettingNotChanged
                ) {
                    webViewDiagnostic.onSettingChangeError(
                        setting.settingId ?: "",
                        true,
                        "${error.message}, setting=$setting",
                    )
                }
            }
        }
    }

    // Logout is handled by the web view delegate; onLogout receives the resulting messages for the
    // page.
    fun onNeedLogout(message: OutMessage.NeedLogout, onLogout: (InMessage) -> Unit) {
        webViewPresenter.handleNeedLogout(message, onLogout)
    }

    fun onPurchaseButtonShown(outMessage: OutMessage.PurchaseButtonShown) {
        purchasePresenter.onPurchaseButtonShown(outMessage)
    }

    fun onPurchaseProductRequest() {
        purchasePresenter.onPurchaseProductRequest()
    }

    fun onRetryClick() {
        PlusSdkLogger.debug(PlusLogTag.UI, "onRetryClick()")
        webViewPresenter.reload()
    }

    // Stores the target in the bundle before asking the purchase section to show its button.
    fun onShowPurchaseButton(target: String?) {
        bundle.setPurchaseTarget(target)
        purchasePresenter.showPurchaseButton()
    }

    // View visibility changes reach the page as contract messages, through the view or the bridge.
    fun notifyViewShown() {
        sendContractsMessage(InMessage.ViewShown(null))
    }

    fun notifyViewHidden() {
        sendContractsMessage(InMessage.ViewHidden(null))
    }

    fun reportOfferClick(dto: OfferTypeDto?) {
        webViewStat.reportOfferClick(from, dto)
    }

    fun reportOfferShown(dto: OfferTypeDto?) {
        webViewStat.reportOfferShown(from, dto)
    }

    // A subscription tap from the page counts as a pay button click, then the host listener is
    // notified.
    fun onUserTappedSubscription() {
        purchasePresenter.onPayButtonClicked()
        homeEventListener.onSubscriptionTapped()
    }

    // The debug warning appears only in the TESTING environment when showDebugInfo is set; the
    // error itself always goes through handleLoadError.
    fun onLoadError(showDebugInfo: Boolean, errorMessage: String) {
        if (environment == Environment.TESTING && showDebugInfo) {
            view.showDebugWarning()
        }
        handleLoadError(errorMessage)
    }

    // onLoadStarted(true) sets isOverlapped, so later main-frame errors no longer replace the
    // shown content with the error screen.
    fun onWebViewReady() {
        view.showContent()
        onLoadStarted(true)
        lifecycleTracker.onReady()
        purchasePresenter.onWebViewReady()
    }

    fun onReadyForMessaging() {
        lifecycleTracker.onReadyForMessaging()
    }

    // Called by the timer job; unlike handleLoadError it ignores isOverlapped and always shows the
    // error, reporting the current URL and the configured timeout.
    fun onLoadingTimeout() {
        viewLoadingBenchmark.fail()
        PlusSdkLogger.error(PlusLogTag.UI, "web view timeout")
        view.showError("loading timeout")
        webViewStat.reportLoadError(from)
        webViewDiagnostic.onLoadingTimeout(webViewPresenter.getCurrentUrl(), timeoutWaiter.getTimeout())
    }

    // Forces creation of the pay controller and, with it, the purchase section.
    fun getPayButtonView(): View {
        return nativePayController.getView()
    }

    override fun onPayButtonShown() {
        purchasePresenter.onNativePayButtonShown()
    }

    // Cancelling the timer here keeps a pending timeout from reporting an error after the view is
    // gone.
    override fun detachView() {
        super.detachView()
        purchasePresenter.release()
        lifecycleTracker.onDetach()
        cancelTimeout()
        PlusSdkLogger.debug(PlusLogTag.UI, "detachView()")
        webViewPresenter.onDetach()
    }

    // The benchmark starts before anything else, and all later steps run after super.attachView,
    // so delegates first created here bind to the attached view.
    override fun attachView(mvpView: HomeView) {
        super.attachView(mvpView)
        viewLoadingBenchmark.start()
        PlusSdkLogger.debug(PlusLogTag.UI, "attachView()")
        lifecycleTracker.onAttach()
        webViewPresenter.onAttach()
        subscribeOnWebViewMessages()
        observeAuthorization()
        prepareTreasuryIfEnabled()
        stateCollector.start(mainScope)
        purchasePresenter.start()
        webViewStat.reportOpened(from)
    }

    // Pause and resume are forwarded to the web view delegate and the lifecycle tracker after the
    // base class.
    override fun onPause() {
        super.onPause()
        PlusSdkLogger.debug(PlusLogTag.UI, "onPause()")
        webViewPresenter.onPause()
        lifecycleTracker.onPause()
    }

    override fun onResume() {
        super.onResume()
        PlusSdkLogger.debug(PlusLogTag.UI, "onResume()")
        webViewPresenter.onResume()
        lifecycleTracker.onResume()
    }

    // Every connection error goes to diagnostics; only main-frame ones fail the load, e.g. code 7
    // gives "connection error, error code = 7".
    override fun onConnectionError(
        isMainFrame: Boolean,
        requestUrl: String?,
        requestMethod: String?,
        code: Int,
        description: String,
    ) {
        webViewDiagnostic.onConnectionError(isMainFrame, requestUrl, requestMethod, code, description)
        if (isMainFrame) {
            val message = String.format("connection error, error code = %d", code)
            handleLoadError(message)
        }
    }

    // The controller argument is not used; the delegate decides from the request alone.
    fun shouldOverrideUrlLoading(webViewController: WebViewController, request: NavigationRequest): Boolean {
        return webViewPresenter.shouldOverrideUrlLoading(request)
    }

    // Closing clears the purchase section's state.
    override fun onClose() {
        purchasePresenter.clear()
    }

    // Raw page JSON goes to the bridge handler, whose WebMessagesHandler base calls the handle*
    // overrides below.
    override fun onMessage(jsonMessage: String) {
        PlusSdkLogger.verbose(PlusLogTag.UI, "onMessage() jsonMessage=$jsonMessage")
        messageHandler.onMessage(jsonMessage)
    }

    // Sub-resource HTTP errors are only reported to diagnostics; a main-frame one fails the load
    // with its status code in the message.
    override fun onHttpError(
        isMainFrame: Boolean,
        requestUrl: String?,
        requestMethod: String?,
        code: Int,
        description: String,
    ) {
        webViewDiagnostic.onHttpError(isMainFrame, requestUrl, requestMethod, code, description)
        if (isMainFrame) {
            val message = String.format("http error, status code = %d", code)
            handleLoadError(message)
        }
    }

    // In offline mode a response is built without a network request; otherwise the provider loads
    // by the request URL as a string.
    suspend fun loadResource(request: WebResourceRequest) =
        if (offlineModeProvider.isOffline()) {
            OfflineResourceResponse.create()
        } else {
            resourcesProvider.loadResource(request.url.toString())
        }

    fun onBackPressed() {
        PlusSdkLogger.debug(PlusLogTag.UI, "onBackPressed()")
        webViewPresenter.onBackPressed()
    }

    // Finishes the benchmark on every call, then retries the setting trigger from the bundle.
    fun onContentShowed() {
        viewLoadingBenchmark.finish()
        PlusSdkLogger.debug(PlusLogTag.UI, "onContentShowed()")
        if (!contentShown) {
            contentShown = true
            homeEventListener.onContentShown()
        }
        autoTriggerSettingIfPresent()
        webViewStat.reportContentShown(from)
    }

    fun onCallbackEvent(payload: String) {
        homeEventListener.onCallbackEvent(payload)
    }

    fun onGetProductsRequest() {
        purchasePresenter.onGetProductsRequest()
    }

    // These only notify the page; isOverlapped is set by onLoadStarted alone.
    fun onHasStartedBeingOverlapped() {
        PlusSdkLogger.debug(PlusLogTag.UI, "onHasStartedBeingOverlapped()")
        sendContractsMessage(InMessage.StartedBeingOverlapped(null))
    }

    fun onHasStoppedBeingOverlapped() {
        PlusSdkLogger.debug(PlusLogTag.UI, "onHasStoppedBeingOverlapped()")
        sendContractsMessage(InMessage.StoppedBeingOverlapped(null))
    }

    // Unlike onLoadError, the TESTING debug warning is shown without a showDebugInfo check; the
    // main-frame message is always "ssl error".
    override fun onSslError(
        isMainFrame: Boolean,
        requestUrl: String?,
        requestMethod: String?,
        code: Int,
        description: String,
    ) {
        webViewDiagnostic.onSslError(isMainFrame, requestUrl, requestMethod, code, description)
        if (isMainFrame) {
            if (environment == Environment.TESTING) {
                view.showDebugWarning()
            }
            handleLoadError("ssl error")
        }
    }

    // The purchase section is told when web authorization opens and receives its result.
    fun onNeedAuthorization(message: OutMessage.NeedAuthorization) {
        webViewPresenter.handleNeedAuthorization(
            message,
            purchasePresenter::onWebAuthorizationShow,
            purchasePresenter::onAuthorizationResult,
        )
    }

    // Inner class so handlers can call presenter methods and the view; the bound mainScope
    // reference is passed as the scope provider for the handler's coroutines.
    private inner class BridgeMessageHandler : WebMessagesHandler(
        mainDispatcher,
        defaultDispatcher,
        ioDispatcher,
        messagesAdapter,
        localSettingCallback,
        changeSettingsInteractor,
        plusStateInteractor,
        webViewDiagnostic,
        webMessagesDiagnostic,
        webEventSender,
        getSelectedCardId,
        webViewStat,
        from,
        purchaseResultEmitter,
        webViewsRouter,
        updateTargetController,
        inMessageLogFilter,
        StoriesDeeplinkResolver(deeplinkParser),
        this@HomeWebViewPresenter::mainScope,
    ) {

        override fun handlePurchaseButtonShown(outMessage: OutMessage.PurchaseButtonShown) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handlePurchaseButtonShown() outMessage=$outMessage")
            onPurchaseButtonShown(outMessage)
        }

        override fun handlePurchaseProductRequest(outMessage: OutMessage.PurchaseProductRequest) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handlePurchaseProductRequest() outMessage=$outMessage")
            onPurchaseProductRequest()
        }

        override fun handleReadyForMessagingMessage(outMessage: OutMessage.ReadyForMessaging) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleReadyForMessagingMessage() outMessage=$outMessage")
            onReadyForMessaging()
        }

        /**
         * The timer is cancelled before ready handling, so onWebViewReady cannot race with a
         * timeout report.
         */
        override fun handleReadyMessage(outMessage: OutMessage.Ready) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleReadyMessage() outMessage=$outMessage")
            cancelTimeout()
            onWebViewReady()
        }

        /**
         * Forwarded to the message receiver in a coroutine from the presenter's scope.
         */
        override fun handleSendBroadcastEvent(outMessage: OutMessage.SendBroadcastEvent) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleSendBroadcastEvent() outMessage=$outMessage")
            scopeProvider().launch {
                webViewMessageReceiver.onBroadcastEvent(outMessage)
            }
        }

        override fun handleShowPurchaseButton(outMessage: OutMessage.ShowPurchaseButton) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleShowPurchaseButton() outMessage=$outMessage")
            onShowPurchaseButton(outMessage.target)
        }

        override fun handleShowServiceInfo(outMessage: OutMessage.ShowServiceInfo) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleShowServiceInfo() outMessage=$outMessage")
            view.showServiceInfo(outMessage.payload)
        }

        /**
         * With a bridge, the state response is sent before subscribing, so the page gets the
         * current state before updates, which go through this handler's sendMessage; without a
         * bridge the page gets a TREASURY_ABSENT error response.
         */
        override fun handleTreasuryStateRequest(outMessage: OutMessage.TreasuryStateRequest) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleTreasuryStateRequest() outMessage=$outMessage")
            treasuryMessages?.let { bridge ->
                scopeProvider().launch {
                    val response = bridge.handleStateRequest(outMessage)
                    sendMessage(response)
                    bridge.subscribe(this, this@BridgeMessageHandler::sendMessage)
                }
            } ?: sendErrorResponse(outMessage, "TREASURY_ABSENT")
        }

        /**
         * Records a web purchase success from the home source with the product id before the base
         * handling runs.
         */
        override fun handleUserBoughtSubscriptionMessage(outMessage: OutMessage.UserBoughtSubscription) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleUserBoughtSubscriptionMessage() outMessage=$outMessage")
            paymentFlowStat.reportPurchaseSuccess(
                PlusPaymentStat.Source.HOME,
                PlusPaymentStat.PurchaseType.WEB,
                PlusPaymentStat.ButtonType.WEB,
                outMessage.productId,
                emptyList(),
                false,
            )
            super.handleUserBoughtSubscriptionMessage(outMessage)
        }

        override fun handleUserTappedSubscription(outMessage: OutMessage.UserTappedSubscription) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleUserTappedSubscription() outMessage=$outMessage")
            onUserTappedSubscription()
        }

        /**
         * The page's vibration type is mapped to a duration for the view.
         */
        override fun handleNativeVibrateRequest(outMessage: OutMessage.NativeVibrateRequest) {
            view.vibrate(VibrationMapper.toDuration(outMessage.vibrationType))
        }

        /**
         * Outgoing JSON from the base handler goes straight to the view.
         */
        override fun sendJsonMessage(jsonMessage: String) {
            view.sendJsonMessage(jsonMessage)
        }

        /**
         * Same host callback as onCallbackEvent, called directly.
         */
        override fun handleCallbackEvent(outMessage: OutMessage.CallbackEvent) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleCallbackEvent() outMessage=$outMessage")
            homeEventListener.onCallbackEvent(outMessage.payload)
        }

        override fun handleCloseCurrentWebViewMessage(outMessage: OutMessage.CloseCurrentWebView) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleCloseCurrentWebViewMessage() outMessage=$outMessage")
            view.dismiss()
        }

        /**
         * Shows the page's message after base handling, bypassing handleLoadError, so
         * isOverlapped, the benchmark and the load error stat are not involved.
         */
        override fun handleCriticalErrorMessage(outMessage: OutMessage.CriticalError) {
            super.handleCriticalErrorMessage(outMessage)
            view.showError(outMessage.message)
        }

        override fun handleGetProductsRequest(outMessage: OutMessage.GetProductsRequest) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleGetProductsRequest() outMessage=$outMessage")
            onGetProductsRequest()
        }

        override fun handleNeedAuthorizationMessage(outMessage: OutMessage.NeedAuthorization) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleNeedAuthorizationMessage() outMessage=$outMessage")
            onNeedAuthorization(outMessage)
        }

        /**
         * The logout result is sent back to the page through this handler.
         */
        override fun handleNeedLogoutMessage(outMessage: OutMessage.NeedLogout) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleNeedLogoutMessage() outMessage=$outMessage")
            onNeedLogout(outMessage, ::sendMessage)
        }

        override fun handleOpenNativeSharingMessage(outMessage: OutMessage.OpenNativeSharing) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleOpenNativeSharingMessage() outMessage=$outMessage")
            webViewsRouter.openNativeSharing(outMessage.title, outMessage.text, outMessage.url)
        }

        /**
         * Example: three stories where one cannot be resolved open as a list of two, with one
         * error log and one invalid-URL diagnostic.
         */
        override fun handleOpenStoriesListMessage(outMessage: OutMessage.OpenStoriesList) {
            PlusSdkLogger.verbose(PlusLogTag.JS, "handleOpenStoriesListMessage() outMessage=$outMessage")
            // Stories whose deeplink cannot be resolved are reported and skipped
            webViewsRouter.openStoriesList(
                outMessage.stories.mapNotNull { item ->
                    storiesDeeplinkResolver.resolveListItem(item)
                        .map { storiesDeeplink -> StoryListItem(storiesDeeplink, item.id, item.data) }
                        .getOrElse { error ->
                            PlusSdkLogger.errorWithCause(
                                PlusLogTag.JS,
                                "handleOpenStoriesListMessage() outMessage=$outMessage",
                                error,
                            )
                            webMessagesDiagnostic.onInvalidStoriesUrl(item.url)
                            null
                        }
                },
                true,
            )
        }

        /**
         * On a resolve failure nothing opens; the error is logged and the URL reported to
         * diagnostics.
         */
        override fun handleOpenStoriesMessage(outMessage: OutMessage.OpenStories) {
            val tag = PlusLogTag.JS
            PlusSdkLogger.verbose(tag, "handleOpenStoriesMessage() outMessage=$outMessage")
            storiesDeeplinkResolver.resolve(outMessage)
                .onSuccess { storiesDeeplink ->
                    webViewsRouter.openStories(storiesDeeplink, true, outMessage.data)
                }
                .onFailure { error ->
                    PlusSdkLogger.errorWithCause(tag, "handleOpenStoriesMessage() outMessage=$outMessage", error)
                    webMessagesDiagnostic.onInvalidStoriesUrl(outMessage.url)
                }
        }
    }

    companion object
}
