/*
 * Assembles a web-view container controller for a plus home panel from one dependency source and a
 * display mode. createContainer first lets the caller replace the home bundle, then builds a
 * localized, font-wrapped context and one set of shared helpers: URL policy, focus controller,
 * message filter and receiver, local settings handler, result emitter and subscription info. These
 * shared instances are passed into four web-view factories and a debug panel provider, which all
 * go, with two URL security checkers, into the returned WebViewsControllerImpl. Each call builds a
 * new, independent graph, and nothing is cached between calls.
 */
package webview.home

import accessibility.AccessibilityFocusController
import android.content.Context
import android.os.Build
import androidx.appcompat.app.v
import balance.state.BalanceState
import com.yandex.plus.home.feature.webviews.internal.container.WebViewsControllerImpl
import com.yandex.plus.home.feature.webviews.internal.overlap.ViewOverlapDetectorImpl
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfoHolder
import com.yandex.plus.home.feature.webviews.internal.uri.UrlPolicy
import com.yandex.plus.home.feature.webviews.internal.uri.UrlSecurityCheckerImpl
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat
import app.support.AttrResolver
import display.AnalyticsSink
import display.DisplayMode
import homebundle.PlusHomeBundle
import plus.home.deeplink.DeeplinkConfig
import homepanel.PanelViewModel
import webview.insets.WebViewInsetsProvider
import java.util.Locale
import locale.LocaleSupplier
import localsettings.LocalSettingsHandler
import plus.webview.bridge.MessageFilter
import app.webview.bridge2.MessageReceiver
import app.plus.PlusHomeNavigator
import plus.payment2.BelveRenOfferSource
import app.result.ResultEmitter
import app.web.config.DefaultHomeConfigUpdater
import app.web.config.DefaultStoriesConfigSource
import ui.colors.PlusThemeColors
import themes.FontContextWrapper
import treasury.TreasuryMessagesBridgeFactory
import urlsecurity.UrlSecurityChecker
import app.debug.panel.DebugPanelInfoProvider
import app.debug.panel.HomeWebViewFactory
import webviewfactories.SimpleWebViewFactory
import app.debug.panel.JalvaToFactory
import app.debug.panel.JalteNiaFactory

/**
 * Stateless apart from its two constructor values, so every createContainer call reads
 * homeComponent afresh and nothing is reused between containers.
 */
internal class WebViewContainerFactory(
    private val homeComponent: DeeplinkConfig,
    private val displayMode: DisplayMode
) : PanelViewModel {

    /**
     * Runs in strict order: caller overrides, then contexts, then shared helpers, then factories,
     * then the controller. Every argument is evaluated when its constructor is called, so a value
     * changed after its consumer is built does not reach that consumer.
     */
    override fun createContainer(
        context: Context,
        optionalDependencies: (PanelViewModel.Listener) -> Unit
    ): PlusHomeNavigator {
        // Values the caller may supply through the optional dependencies listener
        var bundle = PlusHomeBundle()
        var homeExtra: Any? = null
        var simpleExtra: Any? = null
        var analyticsSink: AnalyticsSink? = null
        // The listener is invoked synchronously, before bundle is read below. Only a value passed
        // to accept during this call reaches the factories, because bundle is copied into the home
        // and JalteNia factories when they are constructed. A later accept call only changes the
        // local variable.
        optionalDependencies.invoke(object : PanelViewModel.Listener() {
            override fun accept(value: PlusHomeBundle) {
                // If accept is called more than once, the last value wins. If it is never called,
                // the default PlusHomeBundle() is used.
                bundle = value
            }
        })
        // The locale is read once, so the container's resources keep this locale even if the
        // provider changes it later. getLocale below is the per-call alternative.
        val localizedContext = AttrResolver.withLocale(context, homeComponent.localeProvider().locale())
        // Snapshot of the current theme. It is used for font wrapping and the dark-theme check.
        // The factories also receive themeFlow() itself.
        val theme = homeComponent.themeFlow().value
        val themeColorResolver = homeComponent.themeColorResolver()
        // themedContext is the context handed to every factory, the debug provider and the
        // controller, so all views share this locale and font wrapping.
        val themedContext = FontContextWrapper(themeColorResolver).wrap(localizedContext, theme)
        // One emitter is shared by the home factory, the JalteNia factory and the controller, so
        // results emitted from either web view reach the same object the controller holds.
        val resultEmitter = ResultEmitter()
        v.a(homeExtra)
        // Evaluated against the unwrapped context and fixed for this container. It only feeds the
        // URL security checker.
        val isDarkTheme = PlusThemeColors.isDarkTheme(theme, context)
        val insetsProvider = WebViewInsetsProvider(context)
        val messageFilter = MessageFilter.create(context)
        // A single focus controller is handed to all four factories, so accessibility focus state
        // is shared across every web view type.
        val focusController = AccessibilityFocusController()
        // Shared by the home, JalteNia and JalvaTo factories. Those factories also receive the raw
        // localSettingCallback alongside it.
        val localSettingsHandler = LocalSettingsHandler(
            homeComponent.localSettingCallback(),
            homeComponent.dispatchers().defaultDispatcher()
        )
        // Only the home and JalvaTo factories receive this bridge factory. JalteNia and the simple
        // factory are built without it.
        val treasuryBridgeFactory = TreasuryMessagesBridgeFactory(
            homeComponent.shortcutDataSource(),
            homeComponent.geoLocationProvider(),
            homeComponent.dispatchers().ioDispatcher()
        )
        // Both configuration objects wrap the same repository instance returned here.
        // homeConfigUpdater is also passed directly to the home factory.
        val homeConfigUpdater = DefaultHomeConfigUpdater(homeComponent.webConfigurationRepository())
        val storiesConfigSource = DefaultStoriesConfigSource(homeComponent.webConfigurationRepository())
        val payOfferSource = BelveRenOfferSource(homeComponent.paySdkAdapter())
        // Combines the two config sources and the pay offer source into one holder, shared by the
        // home and JalteNia factories.
        val subscriptionInfoHolder = CompositeSubscriptionInfoHolder(homeConfigUpdater, storiesConfigSource, payOfferSource)
        // Shared by the home, JalteNia and JalvaTo factories. Its dispatcher is the io dispatcher.
        val messageReceiver = MessageReceiver(homeComponent.dispatchers().ioDispatcher())
        // The allowed-scheme, fallback and close-requested providers are invoked once here, so
        // their results are fixed for the life of this container. The same policy object is given
        // to every factory and to the controller.
        val urlPolicy = UrlPolicy(
            uid = homeComponent.uid(),
            logSink = homeComponent.logSink(),
            allowedSchemes = homeComponent.allowedSchemes().invoke(),
            fallbackUri = homeComponent.fallbackUri().invoke(),
            closeRequestedUri = homeComponent.closeRequestedUri().invoke()
        )
        // Combines the policy with device data from android.os.Build and app identity values read
        // now. hasUserInfo is derived once: if shortcutDataSource() returns null it is false,
        // otherwise true. getPaymentOffer is a lambda, so the balance is read each time the
        // checker calls it rather than at construction. fallbackUri() and closeRequestedUri() are
        // invoked a second time here instead of reusing the policy's values.
        val urlSecurityChecker = UrlSecurityChecker(
            urlPolicy = urlPolicy,
            authorizationInteractor = homeComponent.authorizationInteractor(),
            fallbackUri = homeComponent.fallbackUri().invoke(),
            onClosePaymentRequested = homeComponent.closeRequestedUri().invoke(),
            zenApiKey = homeComponent.apiKey(),
            serviceName = homeComponent.getServiceName(),
            appVersion = homeComponent.appVersion(),
            localeProvider = homeComponent.localeProvider(),
            metricaIdsProvider = homeComponent.metricaIdsProvider(),
            geoLocationProvider = homeComponent.geoLocationProvider(),
            source = homeComponent.getSource(),
            region = homeComponent.region(),
            brandTypeProvider = homeComponent.brandTypeProvider(),
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            osVersionInt = Build.VERSION.SDK_INT,
            version = "104.1.1",
            isDarkTheme = isDarkTheme,
            hasUserInfo = homeComponent.shortcutDataSource() != null,
            logSink = homeComponent.logSink(),
            getPaymentOffer = { getPaymentOffer(homeComponent) },
            isRestoreWebViewDiagnosticEnabled = false
        )
        // Host allow, redirect and block lists and the diagnostics flag are captured once at
        // creation. This checker and urlSecurityChecker are passed to the controller as separate
        // arguments.
        val urlSecurityCheckerImpl = UrlSecurityCheckerImpl(
            homeComponent.isDiagnosticsEnabled().invoke(),
            homeComponent.allowedHosts().invoke(),
            homeComponent.redirectHosts().invoke(),
            homeComponent.blockedHosts().invoke(),
            homeComponent.diagnostics().urlSecurityDiagnostic(),
            homeComponent.diagnostics().urlRedirectDiagnostic(),
            homeComponent.diagnostics().urlBlockDiagnostic(),
            homeComponent.diagnostics().authDiagnostic(),
            homeComponent.logSink()
        )
        v.a(homeExtra)
        // Diagnostics are tagged with HOME sources, the SSL resolver is created with its own tag,
        // and the shared bundle, receiver, emitter and holder set above are passed in. It also
        // receives homeConfigUpdater and the treasury bridge factory.
        val homeWebViewFactory = HomeWebViewFactory(
            urlPolicy,
            homeComponent.authorizationInteractor(),
            homeComponent.dispatchers().mainDispatcher(),
            homeComponent.dispatchers().defaultDispatcher(),
            homeComponent.dispatchers().ioDispatcher(),
            homeComponent.localSettingCallback(),
            localSettingsHandler,
            homeComponent.plusStateInteractor(),
            homeComponent.diagnostics().webViewDiagnostic(PlusWebViewDiagnostic.WebViewSource.HOME),
            homeComponent.diagnostics().messagesDiagnostic(PlusWebMessagesDiagnostic.MessagesSource.HOME),
            homeComponent.diagnostics().systemWebViewDiagnostic(PlusWebMessagesDiagnostic.MessagesSource.HOME),
            homeComponent.diagnostics().analyticsReporter(),
            homeComponent.closeAction(),
            homeComponent.homeTask(),
            themedContext,
            focusController,
            bundle,
            null,
            messageReceiver,
            homeComponent.environment(),
            homeComponent.diagnostics().homeCallbacks(),
            homeComponent.diagnostics().subscriptionErrorListener(),
            homeComponent.diagnostics().webViewListener(),
            homeComponent.diagnostics().paymentFlowListener(),
            homeComponent.diagnostics().payButtonDiagnostic(PlusPaymentStat.Source.HOME),
            homeComponent.diagnostics().paymentStatsReporter(),
            treasuryBridgeFactory,
            resultEmitter,
            subscriptionInfoHolder,
            homeComponent.themeFlow(),
            homeComponent.stringsResolver(),
            homeComponent.timeoutWaiter(),
            homeComponent.resourcesProvider(),
            homeComponent.homeActionHandler(),
            homeComponent.paySdkAdapter(),
            homeComponent.brandTypeProvider(),
            homeConfigUpdater,
            messageFilter,
            homeComponent.sslErrorResolver("HomeWebView"),
            homeComponent.offlineModeProvider(),
            homeComponent.bridgeMessageHandler(),
            analyticsSink,
            homeComponent.visibilityAnimator(),
            homeComponent.updateTargetController(),
            homeComponent.logSink(),
            homeComponent.plusAcqAdapter(),
            homeComponent.experimentsRepository()
        )
        v.a(homeExtra)
        // Built from nearly the same dependencies as the home factory, but tagged with STORIES
        // sources, STORY payment stats and storiesTask. It has no treasury bridge factory or
        // homeConfigUpdater, and some arguments are in a different order, so positions must be
        // checked against this constructor specifically.
        val jalteNiaFactory = JalteNiaFactory(
            urlPolicy,
            homeComponent.authorizationInteractor(),
            homeComponent.dispatchers().mainDispatcher(),
            homeComponent.dispatchers().defaultDispatcher(),
            homeComponent.dispatchers().ioDispatcher(),
            homeComponent.localSettingCallback(),
            localSettingsHandler,
            homeComponent.plusStateInteractor(),
            homeComponent.diagnostics().webViewDiagnostic(PlusWebViewDiagnostic.WebViewSource.STORIES),
            homeComponent.diagnostics().messagesDiagnostic(PlusWebMessagesDiagnostic.MessagesSource.STORIES),
            homeComponent.diagnostics().systemWebViewDiagnostic(PlusWebMessagesDiagnostic.MessagesSource.STORIES),
            homeComponent.diagnostics().analyticsReporter(),
            homeComponent.closeAction(),
            homeComponent.storiesTask(),
            messageReceiver,
            themedContext,
            focusController,
            bundle,
            homeComponent.diagnostics().storiesCallbacks(),
            homeComponent.diagnostics().subscriptionErrorListener(),
            homeComponent.diagnostics().webViewListener(),
            homeComponent.diagnostics().paymentFlowListener(),
            homeComponent.diagnostics().payButtonDiagnostic(PlusPaymentStat.Source.STORY),
            homeComponent.diagnostics().paymentStatsReporter(),
            resultEmitter,
            subscriptionInfoHolder,
            homeComponent.themeFlow(),
            null,
            homeComponent.stringsResolver(),
            homeComponent.timeoutWaiter(),
            homeComponent.resourcesProvider(),
            homeComponent.paySdkAdapter(),
            homeComponent.brandTypeProvider(),
            messageFilter,
            homeComponent.sslErrorResolver("JalteNia"),
            homeComponent.offlineModeProvider(),
            homeComponent.bridgeMessageHandler(),
            analyticsSink,
            homeComponent.visibilityAnimator(),
            homeComponent.updateTargetController(),
            homeComponent.logSink(),
            homeComponent.plusAcqAdapter(),
            homeComponent.experimentsRepository()
        )
        v.a(simpleExtra)
        // The lightest factory: no message receiver, local settings or subscription holder, but it
        // does receive the billing provider. Diagnostics are tagged SIMPLE.
        val simpleWebViewFactory = SimpleWebViewFactory(
            themedContext,
            urlPolicy,
            homeComponent.billingProvider(),
            focusController,
            homeComponent.diagnostics().webViewDiagnostic(PlusWebViewDiagnostic.WebViewSource.SIMPLE),
            homeComponent.simpleTask(),
            homeComponent.stringsResolver(),
            homeComponent.updateTargetController(),
            homeComponent.diagnostics().simpleCallbacks(),
            homeComponent.dispatchers().mainDispatcher(),
            homeComponent.offlineModeProvider(),
            homeComponent.sslErrorResolver("SimpleWebView"),
            null,
            analyticsSink,
            homeComponent.visibilityAnimator(),
            homeComponent.logSink()
        )
        // The LocaleSupplier lambda calls getLocale each time it is queried, so the debug panel
        // sees the provider's current locale rather than the one fixed for localizedContext.
        val debugPanelInfoProvider = DebugPanelInfoProvider(
            themedContext,
            homeComponent.authorizationInteractor(),
            homeComponent.metricaIdsProvider(),
            LocaleSupplier { getLocale(homeComponent) },
            homeComponent.dispatchers().mainDispatcher()
        )
        v.a(simpleExtra)
        // Tagged with SMART sources and built with smartTask. Like the home factory, it gets the
        // shared treasury bridge factory, message receiver and local settings handler, but not the
        // payment diagnostics.
        val jalvaToFactory = JalvaToFactory(
            themedContext,
            urlPolicy,
            homeComponent.authorizationInteractor(),
            focusController,
            homeComponent.smartTask(),
            homeComponent.dispatchers().mainDispatcher(),
            homeComponent.dispatchers().ioDispatcher(),
            homeComponent.dispatchers().defaultDispatcher(),
            homeComponent.localSettingCallback(),
            localSettingsHandler,
            homeComponent.plusStateInteractor(),
            messageReceiver,
            homeComponent.timeoutWaiter(),
            homeComponent.closeAction(),
            homeComponent.diagnostics().systemWebViewDiagnostic(PlusWebMessagesDiagnostic.MessagesSource.SMART),
            homeComponent.diagnostics().analyticsReporter(),
            homeComponent.diagnostics().messagesDiagnostic(PlusWebMessagesDiagnostic.MessagesSource.SMART),
            homeComponent.stringsResolver(),
            treasuryBridgeFactory,
            homeComponent.resourcesProvider(),
            homeComponent.diagnostics().smartCallbacks(),
            homeComponent.diagnostics().webViewDiagnostic(PlusWebViewDiagnostic.WebViewSource.SMART),
            messageFilter,
            homeComponent.sslErrorResolver("JalvaTo"),
            homeComponent.offlineModeProvider(),
            homeComponent.bridgeMessageHandler(),
            null,
            analyticsSink,
            homeComponent.visibilityAnimator(),
            homeComponent.updateTargetController(),
            homeComponent.logSink()
        )
        // The controller receives every factory and both checkers built above. Background color
        // and both offsets are invoked once, so their values are fixed for this container. The
        // three authorization members are bound references: authorizationInteractor() is called
        // now, and each later call goes to that instance.
        return WebViewsControllerImpl(
            themedContext,
            homeComponent.activityLifecycle(),
            displayMode,
            homeWebViewFactory,
            jalteNiaFactory,
            simpleWebViewFactory,
            jalvaToFactory,
            debugPanelInfoProvider,
            urlPolicy,
            resultEmitter,
            homeComponent.backgroundColorOverride().invoke(),
            homeComponent.containerSettings(),
            urlSecurityCheckerImpl,
            homeComponent.activityResultLauncher(),
            homeComponent.startOffset().invoke(),
            homeComponent.endOffset().invoke(),
            homeComponent.shortcutDataSource(),
            insetsProvider,
            urlSecurityChecker,
            homeComponent.billingProvider(),
            homeComponent.errorReporter(),
            ViewOverlapDetectorImpl(),
            homeComponent.logSink(),
            homeComponent.authorizationInteractor()::getAuthToken,
            homeComponent.authorizationInteractor()::getIsAuthorizedFlow,
            homeComponent.authorizationInteractor()::isYandexEmployee,
            homeComponent.environment(),
            homeComponent.onRetry(),
            homeComponent.onDismiss(),
            homeComponent.onShowError(),
            homeComponent.onNavigate(),
            homeComponent.onExitClick(),
            homeComponent.onError(),
            homeComponent.onPurchaseFinished(),
            homeComponent.onUpdateCards(),
            homeComponent.dispatchers().mainDispatcher()
        )
    }

    /**
     * Re-reads the provider on every call. It is used only through the debug panel's
     * LocaleSupplier.
     */
    private fun getLocale(homeComponent: DeeplinkConfig): Locale = homeComponent.localeProvider().locale()

    /**
     * Returns null without calling balance() when balanceState() is null. Otherwise it returns the
     * current balance at call time, since the URL checker invokes it lazily.
     */
    private fun getPaymentOffer(homeComponent: DeeplinkConfig): BalanceState.Balance? =
        homeComponent.plusStateInteractor().balanceState()?.balance()
}
