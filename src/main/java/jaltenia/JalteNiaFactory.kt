/*
 * Builds web-view story screens, and a list that opens them, by combining one set of shared
 * dependencies with new objects made for each screen. createStoriesScreen builds, in this order, a
 * payment analytics mapper and an acquiring session, a payment flow factory, the story parameters,
 * a message bridge, a StoriesPresenter and a WebViewFactory, then passes them all to a new
 * JalteNia. The presenter has to exist before the button section factory, because that factory
 * closes the screen and launches work through the presenter. createStoriesList builds no screens
 * itself: it gives StoriesListView a lambda that calls createStoriesScreen for an entry, reusing
 * the list's arguments.
 */
package jaltenia

import accessibility.AccessibilityFocusController
import paybutton.PlusAcqAdapter
import analyticssink.AnalyticsSink
import android.content.Context
import androidx.core.graphics.Insets
import authdiagnostic.AuthDiagnostic
import authorization.AuthorizationInteractor
import app.benchmark.Task2
import brand.BrandTypeProvider
import app.webview.bridge.BridgeMessageHandler
import acquisition.button.ButtonSectionFactoryImpl
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfoHolder
import com.yandex.plus.home.feature.webviews.internal.stories.StoriesEventListener
import com.yandex.plus.home.feature.webviews.internal.stories.StoriesPresenter
import com.yandex.plus.home.feature.webviews.internal.stories.JalteNia
import com.yandex.plus.home.feature.webviews.internal.stories.StoryWebViewParams
import com.yandex.plus.home.feature.webviews.internal.stories.list.StoriesListItem
import com.yandex.plus.home.feature.webviews.internal.stories.list.StoriesListView
import com.yandex.plus.home.feature.webviews.internal.stories.list.StoryEntryList
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.BelveRenButtonDiagnostic
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.resources.core.StringsResolver
import com.yandex.plus.ui.core.theme.PlusTheme
import dispatchers.AppDispatcher
import experiments.ExperimentsRepository
import homebundle.PlusHomeBundle
import host.settings.HostSettingsUpdater
import kotlinx.coroutines.flow.StateFlow
import localsettings.LocalSettingCallback
import app.log.LogSink
import plus.webview.bridge.MessageFilter
import navigation.WebViewNavigator
import offline.OfflineModeProvider
import panel.PanelViewModel
import app.analytics12.PaymentAnalyticsParamsMapper
import payment.flow3.PaymentFlowFactory
import paymentevents.PaymentFlowListener
import paymentevents.PaymentStatsReporter
import paymentevents.SubscriptionErrorListener
import paymentevents.WebViewListener
import plusstate.PlusStateInteractor
import app.result.PurchaseResultEmitter
import resourcesprovider.ResourcesProvider
import resourcetext.ResourceTextProvider
import ssl.SslErrorResolver
import visibility.ViewVisibilityAnimator
import app.analytics4.AnalyticsReporter
import app.analytics4.WebViewCallbacks
import app.webview.bridge2.MessageReceiver
import app.webview.bridge2.ScreenMessageBridge
import webviewcontrol.TimeoutWaiter
import webviewcontrol.UpdateTargetController
import stories.webview.JalteNiaContractFactory
import webviewfactory.WebViewFactory

/**
 * Holds only read-only references from the caller, and every screen it creates shares these same
 * instances. Each call to createStoriesScreen still builds its own session, navigator and
 * presenter. getSelectedCardId is a function rather than a stored value, so screens read the
 * current card id at the moment they ask for it.
 */
public class JalteNiaFactory(
    private val deeplinkParser: DeeplinkParser,
    private val authorizationInteractor: AuthorizationInteractor,
    private val mainDispatcher: AppDispatcher,
    private val ioDispatcher: AppDispatcher,
    private val defaultDispatcher: AppDispatcher,
    private val settingCallback: LocalSettingCallback,
    private val changeSettingsInteractor: HostSettingsUpdater,
    private val plusStateInteractor: PlusStateInteractor,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    private val authDiagnostic: AuthDiagnostic,
    private val webEventSender: AnalyticsReporter,
    private val getSelectedCardId: () -> String,
    private val viewLoadingBenchmark: Task2,
    private val webViewMessageReceiver: MessageReceiver,
    private val localizedAndThemedContext: Context,
    private val accessibilityFocusController: AccessibilityFocusController,
    private val plusHomeBundle: PlusHomeBundle,
    private val jalteNiaStat: WebViewCallbacks,
    private val payButtonStat: PaymentFlowListener,
    private val paymentFlowStat: PaymentStatsReporter,
    private val payAuthorizationStat: WebViewListener,
    private val payButtonDiagnostic: BelveRenButtonDiagnostic,
    private val payButtonAnalytics: SubscriptionErrorListener,
    private val purchaseResultEmitter: PurchaseResultEmitter,
    private val compositeSubscriptionInfoHolder: CompositeSubscriptionInfoHolder,
    private val themeStateFlow: StateFlow<PlusTheme>,
    // Accepted but not used by this factory.
    webViewSettings: PanelViewModel.WebViewSettings?,
    private val stringsResolver: StringsResolver,
    private val updateTargetController: UpdateTargetController,
    private val resourcesProvider: ResourcesProvider,
    private val paySdkAdapter: PlusPaySdkAdapter,
    private val brandTypeProvider: BrandTypeProvider,
    private val inMessageLogFilter: MessageFilter,
    private val sslErrorResolver: SslErrorResolver,
    private val offlineModeProvider: OfflineModeProvider,
    private val messagesAdapter: BridgeMessageHandler,
    private val analyticsSink: AnalyticsSink?,
    private val viewVisibilityAnimator: ViewVisibilityAnimator,
    private val timeoutWaiter: TimeoutWaiter,
    private val sdkLogger: LogSink,
    private val plusAcqAdapter: PlusAcqAdapter,
    private val experimentsRepository: ExperimentsRepository
) {

    // Returns a fully wired story screen. hasErrorPageButton, insets and enableHostOptionsHandling
    // go straight to JalteNia. enableNativeBackground and enableAuthorization are passed to both
    // the presenter and the WebViewFactory, so the two always receive the same flags.
    public fun createStoriesScreen(
        enableNativeBackground: Boolean,
        enableAuthorization: Boolean,
        deeplink: Deeplink.StoryDeeplink,
        storyId: String?,
        authToken: String?,
        storyEventListener: StoriesEventListener,
        from: String,
        userSettings: String?,
        extraParams: Map<String, String>?,
        onNativePaySuccess: () -> Unit,
        onHostPaySuccess: () -> Unit,
        hasErrorPageButton: Boolean,
        insets: Insets,
        enableHostOptionsHandling: Boolean,
        webViewsRouter: WebViewRouter
    ): JalteNia {
        // The payment flow factory and the button section factory below share this one mapper, so
        // both derive analytics parameters from the same from value and experiments repository.
        val paymentAnalyticsParamsMapper =
            PaymentAnalyticsParamsMapper(from = from, experimentsRepository = experimentsRepository)
        // Each screen gets a new acquiring session. Its button-section state refresher goes into
        // the payment flow and its result callback into the button section, which ties both to
        // this single session.
        val payAcqSession = plusAcqAdapter.createSession()
        // Read once when the screen is built and passed on as a plain value, so a later brand
        // change does not reach this screen through this argument.
        val brandType = brandTypeProvider.getBrandType()

        // A navigator wrapped around the caller's router. JalteNia receives both this navigator
        // and the raw webViewsRouter.
        val router = WebViewNavigator(deeplinkParser, webViewsRouter, mainDispatcher)
        // Takes a snapshot of the current theme. JalteNia receives the PlusTheme value rather than
        // the flow, so later theme emissions are not delivered through this argument.
        val themeState = themeStateFlow.value

        // For story screens, useNativeComponent is fixed to false and getTargetId to null. The
        // refresher comes from this screen's acquiring session.
        val paymentFlowFactory = PaymentFlowFactory(
            plusStateInteractor = plusStateInteractor,
            compositeSubscriptionInfoHolder = compositeSubscriptionInfoHolder,
            sdkAdapter = paySdkAdapter,
            purchaseResultEmitter = purchaseResultEmitter,
            payButtonStat = payButtonStat,
            paymentFlowStat = paymentFlowStat,
            payAuthorizationStat = payAuthorizationStat,
            payButtonDiagnostic = payButtonDiagnostic,
            payButtonAnalytics = payButtonAnalytics,
            useNativeComponent = false,
            authorizationInteractor = authorizationInteractor,
            getTargetId = null,
            mainDispatcher = mainDispatcher,
            brandTypeProvider = updateTargetController,
            velreTiaButtonSectionStateRefresher = payAcqSession.createButtonSectionStateRefresher(),
            paymentAnalyticsParamsMapper = paymentAnalyticsParamsMapper
        )
        // analyticsSink may be null and is passed through unchanged alongside the strings
        // resolver.
        val resourceTextProvider = ResourceTextProvider(
            analyticsSink = analyticsSink,
            stringsResolver = stringsResolver
        )
        // The token is resolved right away: authToken is used when it is non-null, otherwise the
        // value authorizationInteractor.getToken() returns while the screen is built.
        val params = StoryWebViewParams(
            id = storyId,
            token = authToken ?: authorizationInteractor.getToken(),
            bundle = plusHomeBundle
        )
        // The bridge wraps the same receiver and messagesAdapter that the presenter also receives
        // directly, so both paths go through one message handler.
        val bridge = ScreenMessageBridge(webViewMessageReceiver, messagesAdapter)
        // The arguments are positional, so their order must match the StoriesPresenter
        // constructor. Reordering or inserting a parameter there can silently bind values of the
        // same type to the wrong slots, such as the three dispatchers or the two payment-success
        // callbacks.
        val presenter = StoriesPresenter(
            deeplink,
            params,
            mainDispatcher,
            ioDispatcher,
            defaultDispatcher,
            messagesAdapter,
            settingCallback,
            changeSettingsInteractor,
            plusStateInteractor,
            webViewDiagnostic,
            webMessagesDiagnostic,
            authDiagnostic,
            webEventSender,
            getSelectedCardId,
            authorizationInteractor,
            viewLoadingBenchmark,
            webViewMessageReceiver,
            bridge,
            storyEventListener,
            jalteNiaStat,
            paymentFlowStat,
            from,
            extraParams,
            payButtonDiagnostic,
            purchaseResultEmitter,
            null,
            onNativePaySuccess,
            onHostPaySuccess,
            enableNativeBackground,
            enableAuthorization,
            userSettings,
            updateTargetController,
            resourcesProvider,
            paymentFlowFactory,
            inMessageLogFilter,
            deeplinkParser,
            webViewsRouter,
            offlineModeProvider,
            timeoutWaiter,
            sslErrorResolver
        )

        // The timeout Duration is truncated to whole milliseconds, so 2.5007 s becomes 2500. The
        // contract factory receives webViewsRouter directly, not the WebViewNavigator built above.
        // getAuthToken is a lambda, so unlike StoryWebViewParams it reads the token again on every
        // call.
        val screenFactory = WebViewFactory(
            enableNativeBackground = enableNativeBackground,
            enableAuthorization = enableAuthorization,
            webViewTimeout = timeoutWaiter.getTimeout().inWholeMilliseconds,
            contractFactory = JalteNiaContractFactory(
                webEventSender = webEventSender,
                router = webViewsRouter,
                deeplinkParser = deeplinkParser,
                settingCallback = settingCallback,
                changeSettingsInteractor = changeSettingsInteractor,
                plusStateInteractor = plusStateInteractor,
                webViewDiagnostic = webViewDiagnostic,
                webMessagesDiagnostic = webMessagesDiagnostic,
                paymentFlowStat = paymentFlowStat,
                brandTypeProvider = updateTargetController,
                getSelectedCardId = getSelectedCardId,
                purchaseResultEmitter = purchaseResultEmitter,
                webViewMessageReceiver = webViewMessageReceiver,
                sdkLogger = sdkLogger,
                ioDispatcher = ioDispatcher,
                mainCoroutineDispatcher = mainDispatcher,
                defaultDispatcher = defaultDispatcher
            ),
            getAuthToken = { authorizationInteractor.getToken() },
            getSelectedCardId = getSelectedCardId,
            mainCoroutineDispatcher = mainDispatcher
        )

        // Built last because the button section factory takes presenter::onClose and
        // presenter::mainScope. These are bound references, so the scope is looked up on the
        // presenter when it is used rather than captured here.
        return JalteNia(
            localizedAndThemedContext = localizedAndThemedContext,
            presenter = presenter,
            accessibilityFocusController = accessibilityFocusController,
            hasErrorPageButton = hasErrorPageButton,
            themeState = themeState,
            router = router,
            stringsResolver = stringsResolver,
            resourceTextProvider = resourceTextProvider,
            viewVisibilityAnimator = viewVisibilityAnimator,
            brandType = brandType,
            dispatchApplyInsetsInStories = insets,
            webViewFactory = screenFactory,
            enableHostOptionsHandling = enableHostOptionsHandling,
            webViewsRouter = webViewsRouter,
            buttonSectionFactory = ButtonSectionFactoryImpl(
                onClose = presenter::onClose,
                paymentAnalyticsParamsMapper = paymentAnalyticsParamsMapper,
                payAcqResultCallback = payAcqSession.createResultCallback(),
                coroutineScope = presenter::mainScope,
                purchaseResultEmitter = purchaseResultEmitter,
                plusStateInteractor = plusStateInteractor,
                brandTypeProvider = updateTargetController
            )
        )
    }

    // Returns a list view whose entries all share one set of screen arguments. Screens opened from
    // the list always have hasErrorPageButton and enableHostOptionsHandling set to false, and each
    // takes its deeplink and storyId from its own entry.
    public fun createStoriesList(
        enableNativeBackground: Boolean,
        enableAuthorization: Boolean,
        storyEntries: List<StoriesListItem>,
        authToken: String?,
        storyEventListener: StoriesEventListener,
        from: String,
        userSettings: String?,
        extraParams: Map<String, String>?,
        onNativePaySuccess: () -> Unit,
        onHostPaySuccess: () -> Unit,
        insets: Insets,
        webViewsRouter: WebViewRouter
    ): StoriesListView {
        // Each call of createWebScreen builds a complete new screen through createStoriesScreen,
        // including its own acquiring session and presenter, and nothing is cached here. The list
        // view and every screen it opens use the same webViewsRouter, and StoryEntryList is given
        // the main dispatcher.
        return StoriesListView(localizedAndThemedContext,
            createWebScreen = { storiesEntry ->
                createStoriesScreen(
                    enableNativeBackground = enableNativeBackground,
                    enableAuthorization = enableAuthorization,
                    deeplink = storiesEntry.deeplink,
                    storyId = storiesEntry.storyId,
                    authToken = authToken,
                    storyEventListener = storyEventListener,
                    from = from,
                    userSettings = userSettings,
                    extraParams = extraParams,
                    onNativePaySuccess = onNativePaySuccess,
                    onHostPaySuccess = onHostPaySuccess,
                    hasErrorPageButton = false,
                    insets = insets,
                    enableHostOptionsHandling = false,
                    webViewsRouter = webViewsRouter
                )
            },
            storyEntryList = StoryEntryList(storyEntries, mainDispatcher),
            storiesListRouter = webViewsRouter
        )
    }

}
