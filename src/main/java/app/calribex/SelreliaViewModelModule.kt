/*
 * Builds the ViewModelProvider.Factory that creates a SelreliaViewModel for the mobile
 * tarifficator BDUI screen. The constructor only stores the scenario component, the screen
 * arguments and the caller-supplied values, and the initializer runs later, each time the
 * ViewModelProvider needs a new instance. Most ViewModel dependencies come straight from the
 * component, several are passed as method references that the ViewModel can call later, and a few
 * are derived from the arguments.
 */
package app.calribex

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.ViewModelInitializer
import checkout.offer.AnalyticsFormatter
import com.yandex.plus.evsanix.api.PlusEvsaNix
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.PlusTarifficatorMobileBduiArguments
import selrelia.SelreliaViewModel

/**
 * Assembles a SelreliaViewModel from the scenario component, the screen arguments and the
 * caller-supplied session values, exposed as a ViewModelProvider factory.
 */
class SelreliaViewModelModule(
    private val scenarioModule: SelreliaComponent,
    private val arguments: PlusTarifficatorMobileBduiArguments,
    private val sdkVersion: String,
    private val serviceName: String,
    private val clientSource: String,
    private val clientSubSource: String,
    private val flags: Int
) {
    // A new factory is built on every access.
    val viewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(SelreliaViewModel::class.java) {
                // EvsaNix is created only if the component has a provider; with none, evsaNix stays
                // null and the ViewModel receives null. A fresh PlusEvsaNix is made for each
                // ViewModel the initializer creates, sharing the component's image loader,
                // analytics and logger.
                val evsaNix: PlusEvsaNix? = scenarioModule.evsaNixProvider?.createPlusEvsaNix(
                    imageLoader = scenarioModule.imageLoader,
                    plusSdkAnalytics = scenarioModule.analyticsModule.plusSdkAnalytics,
                    logger = scenarioModule.logger
                )
                // From the arguments, silentPaymentEnabled is true only when preferredMode is
                // SILENT, so any other mode gives false, and the offer id goes through
                // AnalyticsFormatter.formatOffer while the option id and purchase token are passed
                // as they are. Parameters given as method references, such as
                // scenarioModule::getTestIds or ::getHttpClient, are resolved when the ViewModel
                // invokes them rather than here, and returnUrlAnalyticsDep wraps the analytics
                // property in a lambda for the same deferral. Parameter names often differ from
                // the members they receive, for example reporter takes paymentMethodsFacade and
                // router takes getDwhAnalyticsReporter, so follow the right-hand side when
                // rewiring.
                SelreliaViewModel(
                    sdkVersion = sdkVersion,
                    serviceName = serviceName,
                    clientSource = clientSource,
                    clientSubSource = clientSubSource,
                    scenarioSeed = scenarioModule.scenarioSeed,
                    paymentId = arguments.paymentUuid,
                    silentPaymentEnabled = arguments.preferredMode == PlusTarifficatorMobileBduiArguments.PreferredMode.SILENT,
                    paymentFlow = scenarioModule.paymentFlow,
                    analyticsOffer = AnalyticsFormatter.formatOffer(arguments.offerId),
                    analyticsOption = arguments.optionId,
                    analyticsPurchaseToken = arguments.purchaseToken,
                    flags = flags,
                    urlProvider = scenarioModule.urlProvider,
                    themeProvider = scenarioModule.themeProvider,
                    brandType = scenarioModule.brandType,
                    stringsProvider = scenarioModule.stringsProvider,
                    designSystem = scenarioModule.designSystem,
                    urlLauncher = scenarioModule.urlLauncher,
                    checkoutInteractor = scenarioModule.checkoutInteractor,
                    apiClient = scenarioModule.apiClient,
                    deviceIdProvider = scenarioModule.deviceIdProvider,
                    sessionInfo = scenarioModule.sessionInfo,
                    scenarioSelector = scenarioModule::getTestIds,
                    paymentMethodFactory = scenarioModule::getExperimentFlags,
                    router = scenarioModule::getDwhAnalyticsReporter,
                    experimentsProvider = scenarioModule::getAnalyticsGlobalParams,
                    cookieProvider = scenarioModule::getOffersAnalyticsGlobalParams,
                    headerProvider = scenarioModule::getOffersAnalyticsPlatformParams,
                    userAgent = scenarioModule.userAgent,
                    httpClientProvider = scenarioModule::getHttpClient,
                    sslErrorResolverFactory = scenarioModule.sslErrorResolverFactory,
                    imageLoader = scenarioModule.imageLoader,
                    authSessionManager = scenarioModule.authSessionManager,
                    reporter = scenarioModule.paymentMethodsFacade,
                    plusSdkOverrideExperimentsProvider = scenarioModule.dependencies.plusSdkOverrideExperimentsProvider,
                    evsaNixProvider = evsaNix,
                    featureFlags = scenarioModule.dependencies.featureFlags,
                    returnUrlAnalyticsDep = { scenarioModule.analytics },
                    userSession = scenarioModule.userSession,
                    stringResolverFactory = scenarioModule::benchmarkReporter,
                    sessionController = scenarioModule::getZalneToContractFactory,
                    checkoutV3FacadeProvider = scenarioModule::familyContractFactory,
                    observeActionCmdOrNullProvider = scenarioModule::familyScreenAnalytics,
                    stateCmdOrNullProvider = scenarioModule::familyWebViewDiagnostic,
                    json = scenarioModule.json,
                    analytics = scenarioModule.analyticsModule,
                    logger = scenarioModule.logger,
                    requestConfigProvider = scenarioModule.bduiRequestConfig,
                )
            }
        )
}
