/*
 * Builds the home web view screen as a BaseWebViewFragment from a HomeDeeplink and per-call
 * arguments, on top of many dependencies fixed at construction. createWebView first derives
 * per-screen helpers: a payment analytics mapper, an acquisition session, a navigator and a
 * snapshot of the current theme. It then builds a PaymentFlowFactory and the HomeWebViewPresenter,
 * a HomeWebViewContractFactory wrapped by a HomeWebViewProvider, and a button section factory that
 * calls back into the presenter. Within one call, a single AnalyticsConfig, acquisition session
 * and analytics mapper are shared among the payment flow, the presenter and the button section.
 */
package app.debug.panel

import accessibility.AccessibilityFocusController
import paybutton.PlusAcqAdapter
import acquisition.button.ButtonSectionFactoryImpl
import app.analytics12.PaymentAnalyticsParamsMapper
import analyticsconfig.AnalyticsConfig
import android.content.Context
import androidx.core.graphics.Insets
import animation.ViewVisibilityAnimator
import authorization.AuthorizationInteractor
import benchmark.ViewLoadingBenchmark
import brand.BrandTypeProvider
import app.webview.bridge.BridgeMessageHandler
import bundle.PlusHomeBundle
import com.yandex.plus.core.config.Environment
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.home.BaseWebViewFragment
import com.yandex.plus.home.feature.webviews.internal.home.HomeActions
import com.yandex.plus.home.feature.webviews.internal.home.HomeWebViewPresenter
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfoHolder
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.BelveRenButtonDiagnostic
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.resources.core.StringsResolver
import com.yandex.plus.ui.core.theme.PlusTheme
import controller.TimeoutWaiter
import controller.UpdateTargetController
import diagnostic.AuthDiagnostic
import dispatch.CoroutineDispatcher
import experiments.ExperimentsRepository
import app.web.config.HomeConfigUpdater
import home.webview.HomeWebViewContractFactory
import homewebview.HomeWebViewProvider
import insets.FrontendInsets
import kotlinx.coroutines.flow.StateFlow
import loading.LoadingAnimationControllerFactory
import plus.webview.bridge.MessageFilter
import app.log.LogSink
import app.webview.bridge2.MessageReceiver
import app.webview.bridge2.ScreenMessageBridge
import navigation.WebViewNavigator
import offline.OfflineModeProvider
import options.AnalyticsSink
import payment.flow3.PaymentFlowFactory
import paymentevents.PaymentFlowListener
import paymentevents.PaymentStatsReporter
import paymentevents.SubscriptionErrorListener
import paymentevents.WebViewListener
import plusstate.PlusStateInteractor
import app.result.PurchaseResultEmitter
import resources.ResourcesProvider
import settings.LocalSettingCallback
import host.settings.HostSettingsUpdater
import ssl.SslErrorResolver
import text.ResourceTextProvider
import treasury.TreasuryMessagesBridgeFactory
import viewmodel.PanelViewModel
import webevents.WebEventSender
import app.analytics4.WebViewCallbacks

/**
 * Dependencies are stored once and reused by every createWebView call. The getSelectedCardId
 * lambda is passed unchanged to the presenter, the contract factory and the provider, so each of
 * them reads the card id when it invokes the lambda, not when the screen is built.
 */
class HomeWebViewFactory(
    private val deeplinkParser: DeeplinkParser,
    private val authorizationInteractor: AuthorizationInteractor,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val settingCallback: LocalSettingCallback,
    private val changeSettingsInteractor: HostSettingsUpdater,
    private val plusStateInteractor: PlusStateInteractor,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    private val authDiagnostic: AuthDiagnostic,
    private val webEventSender: WebEventSender,
    private val getSelectedCardId: () -> String?,
    private val viewLoadingBenchmark: ViewLoadingBenchmark,
    private val localizedAndThemedContext: Context,
    private val accessibilityFocusController: AccessibilityFocusController,
    private val plusHomeBundle: PlusHomeBundle,
    webViewSettings: PanelViewModel.WebViewSettings?,
    private val webViewMessageReceiver: MessageReceiver,
    private val environment: Environment,
    private val webViewStat: WebViewCallbacks,
    private val payButtonStat: PaymentFlowListener,
    private val paymentFlowStat: PaymentStatsReporter,
    private val payAuthorizationStat: WebViewListener,
    private val payButtonDiagnostic: BelveRenButtonDiagnostic,
    private val payButtonAnalytics: SubscriptionErrorListener,
    private val treasuryMessagesBridgeFactory: TreasuryMessagesBridgeFactory,
    private val purchaseResultEmitter: PurchaseResultEmitter,
    private val compositeSubscriptionInfoHolder: CompositeSubscriptionInfoHolder,
    private val themeStateFlow: StateFlow<PlusTheme>,
    private val stringsResolver: StringsResolver,
    private val updateTargetController: UpdateTargetController,
    private val resourcesProvider: ResourcesProvider,
    private val loadingAnimationControllerFactory: LoadingAnimationControllerFactory,
    private val paySdkAdapter: PlusPaySdkAdapter,
    private val brandTypeProvider: BrandTypeProvider,
    private val homeConfigurationInteractor: HomeConfigUpdater,
    private val inMessageLogFilter: MessageFilter,
    private val sslErrorResolver: SslErrorResolver,
    private val offlineModeProvider: OfflineModeProvider,
    private val messagesAdapter: BridgeMessageHandler,
    private val analyticsSink: AnalyticsSink?,
    private val viewVisibilityAnimator: ViewVisibilityAnimator,
    private val timeoutWaiter: TimeoutWaiter,
    private val sdkLogger: LogSink,
    private val plusAcqAdapter: PlusAcqAdapter,
    private val experimentsRepository: ExperimentsRepository,
) {
    // Each call builds a new set of per-screen objects, and nothing built here is cached.
    // showShare and showBack reach both the presenter and the provider. webViewsRouter reaches the
    // navigator, presenter, contract factory and fragment, so all of them act on one router.
    fun createWebView(
        showShare: Boolean,
        showBack: Boolean,
        deeplink: Deeplink.HomeDeeplink,
        frontendInsets: FrontendInsets,
        homeEventListener: HomeActions,
        from: String,
        args: Map<String, String>?,
        insets: Insets,
        openFormat: Deeplink.WebViewFormat,
        serviceOrigin: String?,
        canShowContentImmediately: Boolean,
        webViewsRouter: WebViewRouter,
    ): BaseWebViewFragment {
        // The mapper ties payment analytics to this screen's from value. The same instance feeds
        // both the payment flow factory and the button section factory.
        val paymentAnalyticsMapper = PaymentAnalyticsParamsMapper(
            from = from,
            experimentsRepository = experimentsRepository,
        )
        // A new acquisition session is created for each screen. Its button section refresher goes
        // to the payment flow and its controller factory goes to the button section, which links
        // the two through one session.
        val acqSession = plusAcqAdapter.createSession()
        // Brand type is read once here and handed to the fragment as a fixed value.
        val brandType = brandTypeProvider.getBrandType()
        val navigator = WebViewNavigator(deeplinkParser, webViewsRouter, mainDispatcher)
        // Reads the flow's current value once, so the fragment receives a snapshot rather than the
        // flow, and a later theme change does not reach it through this argument.
        val theme = themeStateFlow.value

        // This single AnalyticsConfig instance is passed to both the payment flow factory and the
        // presenter, so they share the same object.
        val analyticsConfig = AnalyticsConfig()
        // isForceBuyPlus is the only value the payment flow takes from the deeplink. Everything
        // else comes from stored dependencies or objects made earlier in this call.
        val paymentFlowFactory = PaymentFlowFactory(
            plusStateInteractor = plusStateInteractor,
            compositeSubscriptionInfoHolder = compositeSubscriptionInfoHolder,
            paySdkAdapter = paySdkAdapter,
            purchaseResultEmitterNative = purchaseResultEmitter,
            payButtonListener = payButtonStat,
            paymentFlowListener = paymentFlowStat,
            webViewListener = payAuthorizationStat,
            payButtonDiagnostic = payButtonDiagnostic,
            subscriptionErrorListener = payButtonAnalytics,
            isForceBuyPlus = deeplink.isForceBuyPlus,
            authorizationInteractor = authorizationInteractor,
            config = analyticsConfig,
            mainDispatcher = mainDispatcher,
            updateTargetController = updateTargetController,
            paymentButtonRefresher = acqSession.buttonSectionRefresher,
            paymentAnalyticsParamsProvider = paymentAnalyticsMapper,
        )
        // A fresh text provider is made for each screen, and analyticsSink may be null here.
        val textProvider = ResourceTextProvider(
            analyticsSink = analyticsSink,
            stringsResolver = stringsResolver,
        )
        // The bridge combines the message receiver and the messages adapter. It goes to the
        // presenter as screenMessageBridge, and the presenter also receives the receiver and the
        // adapter directly.
        val logHandler = ScreenMessageBridge(
            messageReceiver = webViewMessageReceiver,
            messagesAdapter = messagesAdapter,
        )
        // The from value becomes homeType and args, which may be null, becomes additionalParams.
        // overrideHostToService is always null when the presenter is built by this factory.
        val presenter = HomeWebViewPresenter(
            homeDeeplink = deeplink,
            plusHomeBundle = plusHomeBundle,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
            defaultDispatcher = defaultDispatcher,
            messagesAdapter = messagesAdapter,
            settingCallback = settingCallback,
            changeSettingsInteractor = changeSettingsInteractor,
            eventListener = homeEventListener,
            plusStateInteractor = plusStateInteractor,
            webViewDiagnostic = webViewDiagnostic,
            webMessagesDiagnostic = webMessagesDiagnostic,
            authDiagnostic = authDiagnostic,
            eventSender = webEventSender,
            getSelectedCardId = getSelectedCardId,
            authorizationInteractor = authorizationInteractor,
            viewLoadingBenchmark = viewLoadingBenchmark,
            webViewMessageReceiver = webViewMessageReceiver,
            screenMessageBridge = logHandler,
            overrideHostToService = null,
            environment = environment,
            webViewStat = webViewStat,
            paymentFlowListener = paymentFlowStat,
            payButtonDiagnostic = payButtonDiagnostic,
            homeType = from,
            additionalParams = args,
            purchaseResultEmitterNative = purchaseResultEmitter,
            messagesBridgeFactory = treasuryMessagesBridgeFactory,
            deeplinkParser = deeplinkParser,
            router = webViewsRouter,
            showShare = showShare,
            showBack = showBack,
            serviceOrigin = serviceOrigin,
            updateTargetController = updateTargetController,
            resourcesProvider = resourcesProvider,
            paymentFlowFactory = paymentFlowFactory,
            homeConfigurationInteractor = homeConfigurationInteractor,
            inMessageLogFilter = inMessageLogFilter,
            analyticsConfig = analyticsConfig,
            offlineModeProvider = offlineModeProvider,
            timeoutWaiter = timeoutWaiter,
            sslErrorResolver = sslErrorResolver,
        )
        // A new loading animation controller is created on each call and passed only to the
        // fragment.
        val loadingAnimationController = loadingAnimationControllerFactory.create()
        // The contract factory receives sdkLogger as its web logger, together with the same
        // messaging, settings, state and dispatcher objects the presenter uses.
        val contractFactory = HomeWebViewContractFactory(
            router = webViewsRouter,
            deeplinkParser = deeplinkParser,
            webLogger = sdkLogger,
            messagesBridgeFactory = treasuryMessagesBridgeFactory,
            eventSender = webEventSender,
            settingCallbacks = settingCallback,
            changeSettingsInteractor = changeSettingsInteractor,
            plusStateInteractor = plusStateInteractor,
            webViewDiagnostic = webViewDiagnostic,
            webMessagesDiagnostic = webMessagesDiagnostic,
            paymentFlowListener = paymentFlowStat,
            updateTargetController = updateTargetController,
            getSelectedCardId = getSelectedCardId,
            purchaseResultEmitterNative = purchaseResultEmitter,
            messageReceiver = webViewMessageReceiver,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher,
            defaultDispatcher = defaultDispatcher,
        )
        // The timeout is truncated to whole milliseconds, so 2.5 s gives 2500. getAuthState is
        // passed as a function reference, so the authorization state is read each time the
        // provider calls it rather than once here.
        val webViewFactory = HomeWebViewProvider(
            showShare = showShare,
            showBack = showBack,
            timeoutDuration = timeoutWaiter.getTimeout().inWholeMilliseconds,
            contractFactory = contractFactory,
            getAuthState = ::getAuthState,
            getSelectedCardId = getSelectedCardId,
            mainDispatcher = mainDispatcher,
        )

        // The open-screen callback and the scope factory are references to this call's presenter,
        // which is why the presenter has to be built before this factory.
        val buttonSectionFactory = ButtonSectionFactoryImpl(
            onOpenScreen = presenter::onClose,
            paymentAnalyticsParamsProvider = paymentAnalyticsMapper,
            buttonListenerControllerFactory = acqSession.controllerFactory,
            mainScopeFactory = presenter::mainScope,
            purchaseResultEmitter = purchaseResultEmitter,
            plusStateInteractor = plusStateInteractor,
            updateTargetController = updateTargetController,
        )

        // Assembles the fragment from everything above. It gets the same router instance as the
        // navigator, presenter and contract factory, and the brand type and theme read at the
        // start of the call.
        return BaseWebViewFragment(
            context = localizedAndThemedContext,
            presenter = presenter,
            accessibilityFocusController = accessibilityFocusController,
            webViewFormat = openFormat,
            theme = theme,
            navigator = navigator,
            stringsResolver = stringsResolver,
            loadingAnimationController = loadingAnimationController,
            textProvider = textProvider,
            viewVisibilityAnimator = viewVisibilityAnimator,
            brandType = brandType,
            canShowContentImmediately = canShowContentImmediately,
            systemInsets = insets,
            frontendInsets = frontendInsets,
            webViewFactory = webViewFactory,
            router = webViewsRouter,
            buttonSectionFactory = buttonSectionFactory,
        )
    }

    // Asks the authorization interactor for its state on every call, with no caching, so each
    // provider call sees the current value.
    private fun getAuthState(): String =
        authorizationInteractor.getState()
}
