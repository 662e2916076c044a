/*
 * Wires constructor-supplied services and an InternalDependencies object from belveRenInternal
 * into the objects used for scenario loading, authorized sessions, analytics, strings and checkout
 * rendering. Members declared with by lazy are built once on first read and then shared. Reading
 * any of them therefore also pulls in dependencies and whatever else they use. Members with get()
 * query dependencies again, or build a new object, on every read. The network, web-view logger
 * factory and scenario loader share jsonSettings, the logger and the dispatchers from
 * dependencies: handling runs on the default dispatcher and interruption on io.
 */
package app.calribex

import XN.b
import account.GlobalAuthSession
import analytics.Analytics
import analytics.AnalyticsImpl
import authinfo.AuthInfo
import authorized.AuthorizedSession
import authorizedurl.GetAuthorizedUrlInteractor
import authorizedurl.TarifficatorApi
import com.yandex.plus.bdui.plus.scenario.PlusScenarioPlatform
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.CheckoutInteractor
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.PlusTarifficatorMobileBduiArguments
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.internal.ui.BduiScenarioSeed
import evsanix.bridge.EvsaNixProvider
import app.context.ContextHolder
import app.debug.BelveRenDebugInfo
import app.ui.icons.IconProvider
import dispatchers.DispatchersProvider
import dwh.DwhAnalyticsReporter
import events.EventReporter
import app.pay.bridge.PayUiEventReporter
import app.pay.bridge.SelreliaDataSource
import experiments.ExperimentsRepository
import bdui.FeatureFlags
import geo.GeoLocationProvider
import images.ImageLoader
import app.fetch.MessageListener
import locale.extensions.LocaleProvider
import localization.LocalizedStrings
import logging2.PayLogger
import metrica.MetricaIdsProvider
import metrica.MetricaReporterProviders
import network.SelreliaNetwork
import network.SelreliaNetworkImpl
import okhttp3.OkHttpClient
import plus.payment.PaymentMethodsFacade
import app.dalsania.factories.ScenarioFactory
import resources.StringResolver
import analytics.events.ScenarioLoader
import session.UserSessionInterface
import plus.webview.ssl.SslErrorResolverFactory
import strings.StringsLoader
import text.StringLoader
import app.analytics8.AnalyticsLoggerFactory
import app.analytics8.WebViewImpl

class SelreliaComponent(
    private val analyticsModule: PayUIEvgenHub,
    private val arguments: PlusTarifficatorMobileBduiArguments,
    val environment: Environment,
    stringsProvider: StringResolver,
    val designSystem: IconProvider,
    val urlLauncher: MessageListener,
    val sslErrorResolverFactory: SslErrorResolverFactory,
    val paymentMethodsFacade: PaymentMethodsFacade,
    val configStore: EvsaNixProvider?,
    val imageLoader: ImageLoader,
    val logger: PayLogger,
    private val belveRenInternal: BelveRenInternal,
    val featureFlags: FeatureFlags,
) {

    /**
     * Resolved on first access, so nothing from belveRenInternal is read while the component is
     * being constructed.
     */
    val dependencies: InternalDependencies by lazy {
        belveRenInternal.internalDependencies()
    }

    /**
     * Used by selreliaNetwork and by the scenario loader's data source; json2 is built by the same
     * block but is a separate, public value.
     */
    private val jsonSettings = b {
        i(true)
        e(true)
    }

    val json2 = b {
        i(true)
        e(true)
    }

    val contextHolder by lazy {
        ContextHolder(context = dependencies.context)
    }

    val scenarioSeed: BduiScenarioSeed by lazy {
        // There is no else branch, so this when compiles only because TESTING and PRODUCTION cover
        // every Environment value; adding a value requires a branch here. The URL is chosen once,
        // on first access.
        val scenarioUrl = when (environment) {
            Environment.TESTING -> featureFlags.testingUrl()
            Environment.PRODUCTION -> featureFlags.productionUrl()
        }
        BduiScenarioSeed(
            scenarioUrl = scenarioUrl,
            scenarioName = featureFlags.scenarioName(),
            scenarioInfo = featureFlags.scenarioInfo(),
            useLocalScenario = featureFlags.useLocalScenario()
        )
    }

    val analyticsSourceName by lazy {
        // The provider is invoked once and its result formats the source and origin from
        // arguments, so later changes to either are not seen.
        val source = dependencies.analyticsSourceProvider().invoke()
        source.formatOfferAnalytics(arguments.analyticsSource(), arguments.analyticsOrigin())
    }

    val localizedStringsProvider: LocalizedStrings by lazy {
        // Within property initializers the constructor parameter stringsProvider, a
        // StringResolver, shadows the stringsProvider property, so these calls go to the resolver
        // and not to resourceProvider.
        object : LocalizedStrings {
            /**
             * Each call resolves against contextHolder.context at that moment, so the first call
             * also creates dependencies and contextHolder.
             */
            override fun get(resId: Int): String {
                return stringsProvider.getString2(contextHolder.context, resId)
            }

            override fun format(resId: Int, vararg args: Any?): String {
                return stringsProvider.format(contextHolder.context, resId, *args)
            }
        }
    }

    private val resourceProvider: StringsLoader by lazy {
        // Exposed as the public stringsProvider through its StringLoader type; loading is given
        // the io dispatcher.
        StringsLoader(
            sdkVersion = dependencies.sdkVersion(),
            serviceName = dependencies.serviceName,
            brandType = dependencies.brandType(),
            locale = dependencies.locale(),
            reporter = dependencies.reporter,
            dispatchers = dependencies.dispatchers().io()
        )
    }

    private val webViewFactoryProvider: AnalyticsLoggerFactory by lazy {
        // Each logger this factory builds wraps a new WebViewImpl for the given name, and all of
        // them report to the same analyticsModule.evgenDiagnostic.
        AnalyticsLoggerFactory { webViewName ->
            WebViewImpl(
                webViewName = webViewName,
                analyticsLogger = analyticsModule.evgenDiagnostic
            )
        }
    }

    private val selreliaNetwork: SelreliaNetwork by lazy {
        SelreliaNetworkImpl(jsonSettings = jsonSettings)
    }

    val webViewFamily by lazy {
        // Created once under the name "family" and shared with scenarioLoader.
        webViewFactoryProvider.createLogger(webViewName = "family")
    }

    val analyticsHandler: EventReporter by lazy {
        PayUiEventReporter(
            eventListener = analyticsModule.eventListener,
            evgenAnalytics = analyticsModule.evgenAnalytics
        )
    }

    val scenarioLoader by lazy {
        ScenarioLoader(
            dataSource = SelreliaDataSource(
                json = jsonSettings,
                logger = logger
            ),
            payLogger = logger,
            webViewFactory = webViewFamily,
            handlingDispatcher = dependencies.dispatchers().default(),
            interruptDispatcher = dependencies.dispatchers().io(),
            isTransparentBackgroundEnabled = {
                featureFlags.isFamilyWebViewTransparentBackgroundEnabled()
            },
        )
    }

    private val bduiRequest by lazy {
        // Built once from dependency values and returned unchanged by bduiRequestConfig on every
        // read.
        ScenarioFactory.createScenario(
            context = dependencies.scenarioContext(),
            mobileVersion = dependencies.appVersion(),
            appVersion = dependencies.versionCode(),
            sdkVersion = dependencies.sdkVersion(),
            sdkName = "BelveRenSdk",
            platform = PlusScenarioPlatform.ANDROID_MOBILE,
            serviceName = dependencies.serviceName,
        )
    }

    val checkoutInteractor: RichTextRenderer by lazy {
        CheckoutInteractor(
            context = contextHolder.context,
            getMonochromeImage = designSystem.observeIcon(),
            imageLoader = imageLoader,
            logger = logger
        )
    }

    val selreliaApi: GetAuthorizedUrlInteractor by lazy {
        // Takes the auth session at first access, while authProvider fetches it from dependencies
        // on every read.
        TarifficatorApi(
            session = dependencies.authSession(),
            dispatcher = dependencies.dispatchers().io(),
            logger = logger,
        )
    }

    val userState: ExperimentsRepository by lazy {
        // The repository is cached, but debugInfo, paymentTypes and scenarioItems call state() on
        // every read and so reflect its current state.
        dependencies.experimentsRepositoryProvider().invoke()
    }

    /**
     * Unlike userState, the provider is invoked again on every read.
     */
    val experiments
        get() = dependencies.experimentsProvider().invoke()

    val stringsProvider: StringLoader
        get() = resourceProvider

    val userSession: UserSessionInterface
        get() = dependencies.benchmarkApi()

    val brandType: PlusSdkBrandType
        get() = dependencies.brandType()

    val userAgent: String
        get() = dependencies.userAgent()

    val debugInfo: BelveRenDebugInfo
        get() = BelveRenDebugInfo(
            puid = authProvider.accountState.value.id?.toString(),
            deviceId = deviceIdProvider.deviceId,
            sdkVersion = dependencies.sdkVersion(),
            appVersion = dependencies.appVersion(),
            sdkName = dependencies.serviceName,
            environment = environment,
            flags = userState.state().getOrNull()?.flags?.toList().orEmpty(),
        )

    val dispatchers: DispatchersProvider
        get() = dependencies.dispatchers()

    val router: DwhAnalyticsReporter
        get() = dependencies.dwhReporterProvider().invoke()

    val paymentTypes
        get() = userState.state().getOrNull()?.flags.orEmpty() + featureFlags.enabledTestIds()

    val authProvider: GlobalAuthSession
        get() = dependencies.authSession()

    val scenarioItems
        get() = userState.state().getOrNull()?.testIds.orEmpty()

    val geoLocationProvider: GeoLocationProvider
        get() = dependencies.geoLocationProvider()

    val analytics: Analytics
        get() = AnalyticsImpl(
            dependencies.analyticsHolder(),
            logger
        )

    val httpClient: OkHttpClient
        get() = dependencies.httpClientProvider().invoke()

    val urlProvider: LocaleProvider
        get() = dependencies.localeProvider()

    val deviceIdProvider: MetricaIdsProvider
        get() = dependencies.deviceIdProvider()

    val sessionInfo: MetricaReporterProviders
        get() = dependencies.sessionInfoProvider()

    val cookies: Map<String, String>
        get() = dependencies.cookiesProvider().invoke()

    val headerMap: Map<String, String>
        get() = dependencies.headersProvider().invoke()

    fun createAuthorizedSession(getAuthInfo: () -> AuthInfo?): AuthorizedSession {
        // getAuthInfo is called each time a token is requested, so the session sees token changes,
        // and a null AuthInfo yields a null token. All sessions share selreliaNetwork and
        // webViewFactoryProvider.
        return AuthorizedSession(
            getToken = { getAuthInfo()?.token },
            network = selreliaNetwork,
            webViewFactory = webViewFactoryProvider,
            logger = logger,
            handlingDispatcher = dependencies.dispatchers().default(),
            interruptDispatcher = dependencies.dispatchers().io(),
        )
    }

    val bduiRequestConfig: ScenarioFactory
        get() = bduiRequest

    companion object
}
