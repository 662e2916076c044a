/*
 * Builds the screen factory for one offer's purchase scenario by wiring many injected
 * collaborators into a DefaultScenarioScreenFactory. create derives the coroutine scopes, error
 * mappers, one block state store and one close action provider. It then hands these to the
 * payment, auth, web view and optional EvsaNix feature groups, an action resolver and an analytics
 * sender factory. createJsBridgeRegistry maps bridge names to contract factories for the web view.
 * createAnalyticsSenderFactory and initMetricaReporters combine five named reporters into one
 * sender. LazyEngineProvider holds off building the error screen feature set until its settings
 * are first requested.
 */
package app.dalsania.factories

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.analytics.ReporterBase
import app.analytics.reporters.AnalyticsReporter
import app.analytics.reporters.AnalyticsSender
import app.analytics.reporters.AppMetricaReporter
import app.analytics.reporters.CompositeReporter
import app.analytics.reporters.DiagnosticReporter
import app.analytics.reporters.DwhCompositeReporter
import app.analytics.reporters.DwhReporter
import app.analytics.reporters.PulseReporter
import app.analytics.reporters.StatboxReporter
import app.analytics.reporters.withParams
import app.auth.AuthLauncher
import app.auth.AuthTokenRefresher
import app.dalsania.actions.BlockActionResolver
import app.dalsania.actions.CloseActionProvider
import plus.actions.FailureAction
import app.dalsania.core.ErrorActionMapper
import app.dalsania.core.InterceptHandler
import app.dalsania.evsanix.EvsaNixExtensions
import app.dalsania.engine.EngineDefaults
import plus.pay.actions.ClientErrorCloseActionProvider
import plus.pay.actions.BelveRenWebErrorAction
import app.dalsania.errorscreen.ErrorScreenComponent
import app.dalsania.errorscreen.render.ErrorScreenRenderer
import app.dalsania.model.ScenarioFailure
import app.dalsania.model.ThrowableFailure
import app.dalsania.screen.DefaultScenarioScreenFactory
import app.dalsania.screen.PlusFeatures
import plus.bdui.host.ScenarioScreenFactory
import app.dalsania.store.createStateStore
import app.benchmark.BenchmarkApi
import app.benchmark.reporter.BenchmarkReporter
import app.bridges.FamilyInviteBridgeContract
import app.bridges.ZalneToBridgeContract
import app.data.StringProvider
import app.design.DesignSystem
import app.design.theme.isDarkTheme
import app.family.FamilyContractFactory
import app.family.diagnostic.FamilyWebViewDiagnostic
import app.fetch.GetAuthorizedUrlInteractor
import app.images.ImageLoader
import app.log.LogSink
import app.metrica.MetricaIdsProvider
import app.metrica.MetricaReporterProviders
import app.pay.bridge.FamilyInvitationAnalytics
import app.payments.codec.PayloadCodec
import app.payments.google.GooglePaymentHandler
import app.payments.inapp.InAppPaymentFacade
import app.plus.bdui.EventsComponent
import app.plus.bdui.createAuthFeatures
import app.plus.bdui.createEvsaNixFeatures
import app.plus.bdui.createWebViewFeatures
import app.urls.UrlActionHandler
import app.webview.bridge.AuthTokenInjector
import app.webcontent.CompositeContractsFactory
import app.webcontent.DefaultWebViewBridgeProvider
import app.webcontent.DefaultWebViewProvider
import app.webcontent.WebViewBridgeArguments
import app.webview.bridge.WebViewBridgeProvider
import app.webview.contracts.BridgeContract
import plus.core.InsetsContract
import app.webview.insets.InsetsBehavior
import app.webview.insets.InsetsSettings
import app.webview.payment.ZalneToContractFactory
import com.yandex.plus.bdui.flex.j_2
import com.yandex.plus.bdui.plus.scenario.PlusScenarioPlatform
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.evsanix.api.PlusEvsaNix
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.webview.api.insets.InsetsFromSystemElementMode
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import kotlinx.serialization.json.Json
import plus.features.ErrorComponent
import plus.features.FeatureSet
import plus.payment.PaymentMethodsFacade
import plus.webview.ssl.SslErrorResolverFactory

/**
 * The constructor values identify the host app and SDK and are passed unchanged to
 * DefaultScenarioScreenFactory. The class keeps no other state, so each create call builds its own
 * store, providers and scopes, and two screens never share them.
 */
class PlusScenarioFactory(
    private val packageName: String,
    private val appVersionName: String,
    private val versionCode: Long?,
    private val sdkVersion: String,
    private val sdkType: String,
    private val platform: PlusScenarioPlatform,
    private val serviceName: String,
): PlusScenariosProvider {

    /**
     * Wires one purchase flow for a single offer. The payment, auth, web view and optional EvsaNix
     * features share one block state store and one close action provider. This keeps block state
     * and close handling consistent across the flow.
     */
    override fun create(
        appContext: Context,
        offer: BelveRenCompositeOffers.Offer,
        offerIndex: Int,
        purchaseSessionId: String,
        getLocale: () -> Locale,
        getGeoLocation: () -> Any?,
        brandType: PlusSdkBrandType,
        strings: StringProvider,
        imageLoader: ImageLoader,
        designSystem: DesignSystem,
        urlLauncher: UrlActionHandler,
        richTextMapper: com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.c_2,
        paymentMethodsFacade: PaymentMethodsFacade,
        inAppPaymentFacade: InAppPaymentFacade,
        googlePaymentHandler: GooglePaymentHandler,
        payloadHelper: PayloadCodec,
        getAuthorizedUrlInteractor: GetAuthorizedUrlInteractor,
        plusEvsaNix: PlusEvsaNix?,
        idsProvider: MetricaIdsProvider,
        locale: String?,
        sslErrorResolverFactory: SslErrorResolverFactory,
        getAuthInfo: () -> Any?,
        authLauncher: AuthLauncher,
        authTokenRefresher: AuthTokenRefresher,
        authTokenInjector: AuthTokenInjector,
        zalneToContractFactory: ZalneToContractFactory,
        familyContractFactory: FamilyContractFactory,
        familyScreenAnalytics: FamilyInvitationAnalytics,
        familyWebViewDiagnostic: FamilyWebViewDiagnostic,
        reporterProviders: MetricaReporterProviders,
        getDwhAnalyticsReporter: () -> Any?,
        getAnalyticsGlobalParams: () -> Map<String, Any?>,
        getOffersAnalyticsGlobalParams: () -> Map<String, Any?>,
        getOffersAnalyticsPlatformParams: () -> Map<String, Any?>,
        benchmarker: BenchmarkApi,
        getBenchmarkReporter: () -> BenchmarkReporter?,
        getHttpClientBuilder: () -> Any?,
        closeHandler: (Any?) -> Unit,
        mainDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        lifecycleScope: CoroutineScope,
        lifecycleOwner: LifecycleOwner,
        logger: LogSink,
        json: Json
    ): ScenarioScreenFactory {
        // Adding a dispatcher to lifecycleScope keeps that scope's Job. Work launched here runs on
        // the main dispatcher and is cancelled together with the lifecycle.
        val dispatchedScope = lifecycleScope + mainDispatcher
        // Same lifecycle Job as dispatchedScope, but work runs on the IO dispatcher. The payment
        // features and the screen factory receive both scopes.
        val defaultScope = lifecycleScope + ioDispatcher
        // This scope gets a Job of its own from CoroutineScope(), not the lifecycle's. The
        // CompositeReporter built for analytics runs in it, so ending the lifecycle does not
        // cancel work launched in it.
        val scope = CoroutineScope(ioDispatcher)
        // Any Throwable becomes a FailureAction around a ThrowableFailure. Each consumer gets its
        // own ErrorActionMapper around this same lambda: payment features, JS bridges, EvsaNix and
        // the screen factory.
        val mapToFailure = { error: Throwable -> FailureAction(ThrowableFailure(error)) }
        // Only the web view features use this mapping, so their errors become
        // BelveRenWebErrorAction rather than FailureAction.
        val mapToErrorState = { error: Throwable -> BelveRenWebErrorAction(error) }
        // A fresh store is made on every create call. Payment, auth, web view, EvsaNix and the
        // screen factory all receive this same instance.
        val blockState = createStateStore()
        // The error screen renderer (through engineProvider), the action resolver below and the
        // screen factory all hold this one instance, so close actions from each of them come from
        // the same provider.
        val closeActionProvider = ClientErrorCloseActionProvider()
        // Building this provider does not build the error screen FeatureSet. That happens on the
        // first getSettings call.
        val engineProvider = createEngineProvider(strings, imageLoader, designSystem, urlLauncher, closeActionProvider, logger)
        // Built with only the logger and passed to the screen factory.
        val divParser = com.yandex.plus.core.templating.render.c_2(logger)
        // getLocale runs on every call, so a later locale change shows up in the next tag. For
        // example, Locale("en", "US") gives "en-US".
        val getLanguageTag = { getLocale().toLanguageTag() }
        // Uses the brand type's toString as the brand name.
        val getBrandName = { brandType.toString() }
        // Reads the design system's current theme value on each call rather than once, so a theme
        // switch shows up in later calls.
        val isDarkThemeProvider = { isDarkTheme(designSystem.theme.value, appContext) }
        // listOfNotNull drops the EvsaNix entry when plusEvsaNix is null. In that case the screen
        // gets only the payment, auth and web view features.
        val widgets = listOfNotNull(
            createPaymentFeatures(
                appContext,
                offer,
                offerIndex,
                getLocale,
                strings,
                imageLoader,
                designSystem,
                richTextMapper,
                urlLauncher,
                blockState,
                paymentMethodsFacade,
                inAppPaymentFacade,
                googlePaymentHandler,
                ErrorActionMapper(mapToFailure),
                payloadHelper,
                getAuthInfo,
                dispatchedScope,
                defaultScope,
                logger
            ),
            createAuthFeatures(
                blockState, getAuthInfo, authLauncher, dispatchedScope, logger, "PlusAuthorizeAction", "PlusAuthorize"
            ),
            PlusFeatures(
                contents = { analyticsSender: AnalyticsSender ->
                    listOf(
                        createWebViewFeatures(
                            blockState,
                            createJsBridgeRegistry(
                                appContext,
                                purchaseSessionId,
                                zalneToContractFactory,
                                familyContractFactory,
                                familyScreenAnalytics,
                                familyWebViewDiagnostic,
                                ErrorActionMapper(mapToFailure),
                                payloadHelper,
                                getAuthorizedUrlInteractor,
                                urlLauncher,
                                getAuthInfo,
                                logger,
                                mainDispatcher
                            ),
                            DefaultWebViewProvider(
                                sslErrorResolverFactory,
                                authLauncher,
                                authTokenInjector,
                                analyticsSender,
                                null,
                                null,
                                mainDispatcher,
                                dispatchedScope,
                                logger
                            ),
                            ErrorActionMapper(mapToErrorState),
                            lifecycleOwner,
                            dispatchedScope,
                            logger
                        )
                    )
                }
            ),
            if (plusEvsaNix != null) {
                // The decorated-text extension is registered here only. Without EvsaNix, that
                // extension is not available.
                createEvsaNixFeatures(
                    lifecycleOwner,
                    blockState,
                    ErrorActionMapper(mapToFailure),
                    plusEvsaNix,
                    dispatchedScope,
                    logger,
                    emptyList(),
                    mapOf("decorated-text" to EvsaNixExtensions.DecoratedText(richTextMapper, urlLauncher, logger, json)),
                    "PlusEvsaNix"
                )
            } else {
                null
            }
        )
        // An intercepting component supplies its own action; an error component closes the block.
        val actionResolver = BlockActionResolver { component, documentContext ->
            (component as? InterceptHandler)?.interceptAction
                ?: if (component is ErrorComponent) closeActionProvider.createCloseAction(documentContext.id) else null
        }
        // A three-argument lambda over the benchmark getters. Each time it is invoked it builds a
        // new CompositeReporter with a new reporter list, capturing the offer and the per-call
        // scope from create.
        val analyticsSenderFactory = { getBenchmarkSource: () -> Any?, getBenchmarkSequence: () -> Any?, getBenchmarkTracker: () -> Any? ->
            createAnalyticsSenderFactory(
                offer,
                reporterProviders,
                getDwhAnalyticsReporter,
                getAnalyticsGlobalParams,
                getOffersAnalyticsGlobalParams,
                getOffersAnalyticsPlatformParams,
                getBenchmarkSource,
                getBenchmarkSequence,
                getBenchmarkTracker,
                getBenchmarkReporter,
                scope,
                logger
            )
        }
        // The arguments are positional, so any change to DefaultScenarioScreenFactory's parameter
        // order must be matched here by position. timeoutMillis is the 3000 ms value from the
        // companion object.
        return DefaultScenarioScreenFactory(
            j_2,
            serviceName,
            purchaseSessionId,
            packageName,
            appVersionName,
            versionCode,
            sdkVersion,
            sdkType,
            platform,
            getLanguageTag,
            getBrandName,
            isDarkThemeProvider,
            idsProvider,
            locale,
            getGeoLocation,
            getAuthInfo,
            getHttpClientBuilder,
            authTokenRefresher,
            widgets,
            ScenarioDefaults,
            engineProvider,
            ErrorActionMapper(mapToFailure),
            closeActionProvider,
            actionResolver,
            blockState,
            divParser,
            timeoutMillis,
            benchmarker,
            closeHandler,
            analyticsSenderFactory,
            mainDispatcher,
            ioDispatcher,
            dispatchedScope,
            defaultScope,
            logger
        )
    }

    /**
     * Only wraps LazyEngineProvider, whose constructor is internal, behind the EventsComponent
     * type that the screen factory expects.
     */
    private fun createEngineProvider(
        strings: StringProvider,
        imageLoader: ImageLoader,
        designSystem: DesignSystem,
        urlLauncher: UrlActionHandler,
        closeActionProvider: CloseActionProvider,
        logger: LogSink
    ): EventsComponent = LazyEngineProvider(strings, imageLoader, designSystem, urlLauncher, closeActionProvider, logger)

    /**
     * Builds a map from bridge name to contract factory and wraps it in a
     * DefaultWebViewBridgeProvider. It is called inside the PlusFeatures contents lambda, so every
     * run of that lambda builds a new registry.
     */
    private fun createJsBridgeRegistry(
        context: Context,
        purchaseSessionId: String,
        zalneToContractFactory: ZalneToContractFactory,
        familyContractFactory: FamilyContractFactory,
        familyScreenAnalytics: FamilyInvitationAnalytics,
        familyWebViewDiagnostic: FamilyWebViewDiagnostic,
        errorMapper: ErrorActionMapper,
        payloadHelper: PayloadCodec,
        getAuthorizedUrlInteractor: GetAuthorizedUrlInteractor,
        urlLauncher: UrlActionHandler,
        getAuthInfo: () -> Any?,
        logger: LogSink,
        mainDispatcher: CoroutineDispatcher
    ): WebViewBridgeProvider {
        // A factory rather than a contract: each call with bridge arguments makes a new
        // ZalneToBridgeContract. The map below reuses this one lambda for two bridge names.
        val zalneToContract: (WebViewBridgeArguments) -> BridgeContract = { args ->
            ZalneToBridgeContract(
                args,
                zalneToContractFactory,
                errorMapper,
                payloadHelper,
                getAuthorizedUrlInteractor,
                mainDispatcher,
                urlLauncher,
                logger
            )
        }
        // PlusZalneToBridge and PlusCollectContactsBridge share the same payment contract.
        // They differ only in their insets settings.
        val bridges = mapOf(
            "PlusZalneToBridge" to CompositeContractsFactory(
                zalneToContract,
                {
                    // Both InsetsFromSystemElementMode arguments are NATIVE here. The behaviour
                    // and the final flag match those of the contacts bridge.
                    InsetsContract(
                        InsetsSettings(
                            InsetsFromSystemElementMode.NATIVE,
                            InsetsFromSystemElementMode.NATIVE,
                            InsetsBehavior.Default,
                            true
                        )
                    )
                }
            ),
            "PlusCollectContactsBridge" to CompositeContractsFactory(
                zalneToContract,
                {
                    // Both modes are NONE here. This is the only difference from the
                    // PlusZalneToBridge entry.
                    InsetsContract(
                        InsetsSettings(
                            InsetsFromSystemElementMode.NONE,
                            InsetsFromSystemElementMode.NONE,
                            InsetsBehavior.Default,
                            true
                        )
                    )
                }
            ),
            "PlusFamilyInviteBridge" to CompositeContractsFactory(
                { args ->
                    FamilyInviteBridgeContract(
                        context,
                        args,
                        purchaseSessionId,
                        familyContractFactory,
                        familyScreenAnalytics,
                        familyWebViewDiagnostic,
                        getAuthInfo,
                        logger
                    )
                }
            )
        )
        // Bridges are looked up by these exact string keys. The family invite entry has one
        // contract factory and no insets contract.
        return DefaultWebViewBridgeProvider(bridges, logger)
    }

    /**
     * Despite its name, returns one AnalyticsSender: a CompositeReporter over the reporters built
     * by initMetricaReporters, running in the scope that create passes in.
     */
    private fun createAnalyticsSenderFactory(
        offer: BelveRenCompositeOffers.Offer,
        reporterProviders: MetricaReporterProviders,
        getDwhAnalyticsReporter: () -> Any?,
        getAnalyticsGlobalParams: () -> Map<String, Any?>,
        getOffersAnalyticsGlobalParams: () -> Map<String, Any?>,
        getOffersAnalyticsPlatformParams: () -> Map<String, Any?>,
        getBenchmarkSource: () -> Any?,
        getBenchmarkSequence: () -> Any?,
        getBenchmarkTracker: () -> Any?,
        getBenchmarkReporter: () -> BenchmarkReporter?,
        scope: CoroutineScope,
        logger: LogSink
    ): AnalyticsSender {
        // The benchmark getters pass straight through so that only the Pulse reporter uses them.
        val reporters = initMetricaReporters(
            offer,
            reporterProviders,
            getDwhAnalyticsReporter,
            getAnalyticsGlobalParams,
            getOffersAnalyticsGlobalParams,
            getOffersAnalyticsPlatformParams,
            getBenchmarkSource,
            getBenchmarkSequence,
            getBenchmarkTracker,
            getBenchmarkReporter,
            logger
        )
        // Reporters are passed in list order. The scope is the one create builds on the IO
        // dispatcher, not the lifecycle scope.
        return CompositeReporter(reporters, scope, logger)
    }

    /**
     * Returns five named entries: AppMetrica, Statbox, Diagnostic, DWH and Pulse. Each entry holds
     * a lambda that supplies its reporter, so no reporter is built until its entry invokes that
     * lambda.
     */
    private fun initMetricaReporters(
        offer: BelveRenCompositeOffers.Offer,
        reporterProviders: MetricaReporterProviders,
        getDwhAnalyticsReporter: () -> Any?,
        getAnalyticsGlobalParams: () -> Map<String, Any?>,
        getOffersAnalyticsGlobalParams: () -> Map<String, Any?>,
        getOffersAnalyticsPlatformParams: () -> Map<String, Any?>,
        getBenchmarkSource: () -> Any?,
        getBenchmarkSequence: () -> Any?,
        getBenchmarkTracker: () -> Any?,
        getBenchmarkReporter: () -> BenchmarkReporter?,
        logger: LogSink
    ): List<ReporterBase> {
        // The local lazy delegate builds this reporter at most once per initMetricaReporters call,
        // on first access. It adds the global analytics params through withParams.
        val appMetricaReporter by lazy {
            AppMetricaReporter(reporterProviders, logger) { it.withParams(getAnalyticsGlobalParams) }
        }

        return listOf(
            ReporterBase("AppMetrica") {
                // Returns the lazy instance, so repeated calls of this entry's lambda yield the
                // same reporter. The other entries build a new reporter each time their lambda
                // runs.
                appMetricaReporter
            },
            ReporterBase("Statbox") {
                // Gets the same global-params transform as AppMetrica.
                StatboxReporter(reporterProviders, logger) { it.withParams(getAnalyticsGlobalParams) }
            },
            ReporterBase("Diagnostic") {
                // Gets the global-params transform as well. The DWH group builds a separate
                // DiagnosticReporter without it.
                DiagnosticReporter(reporterProviders, logger) { it.withParams(getAnalyticsGlobalParams) }
            },
            ReporterBase("DWH") {
                // The three inner reporters are built without their own params transform, and the
                // inner AppMetricaReporter is separate from the lazy one above. Params are added
                // once, by the composite's transform from the offers global and platform getters.
                DwhCompositeReporter(
                    listOf<AnalyticsReporter>(
                        DwhReporter(getDwhAnalyticsReporter, logger),
                        AppMetricaReporter(reporterProviders, logger),
                        DiagnosticReporter(reporterProviders, logger)
                    ),
                    logger
                ) {
                    // createParams sits inside a lambda, so the offers param getters are passed
                    // through rather than read at this point.
                    it.withParams {
                        DwhReporter.createParams(getOffersAnalyticsGlobalParams, getOffersAnalyticsPlatformParams)
                    }
                }
            },
            ReporterBase("Pulse") {
                // getBenchmarkReporter is called once, when this entry's lambda runs, not for each
                // event. If it returns null, the callback does nothing for every event from this
                // PulseReporter instance.
                val benchmarkReporter = getBenchmarkReporter()
                // Each event forwards its benchmark together with the captured offer and the
                // event's own params.
                PulseReporter(getBenchmarkSource, getBenchmarkSequence, getBenchmarkTracker, logger) { event, benchmark ->
                    benchmarkReporter?.report(benchmark, offer, event.params)
                }
            }
        )
    }

    /**
     * Creates an ErrorScreenComponent for each failure and exposes a FeatureSet whose renderer
     * draws that component with the strings, images, design system, URL handler and close provider
     * given here.
     */
    class LazyEngineProvider internal constructor(
        strings: StringProvider,
        imageLoader: ImageLoader,
        designSystem: DesignSystem,
        urlLauncher: UrlActionHandler,
        closeActionProvider: CloseActionProvider,
        logger: LogSink
    ): EventsComponent {

        /**
         * With the default lazy mode, initialization is synchronized, so concurrent first calls to
         * getSettings still build only one FeatureSet.
         */
        private val engine: FeatureSet by lazy {
            // The renderer lambda ignores its first argument and builds a new ErrorScreenRenderer
            // from each engine context it receives, pairing it with the ErrorScreenComponent
            // class.
            FeatureSet(
                null,
                null,
                ErrorScreenComponent::class,
                { _, engineContext ->
                    ErrorScreenRenderer(engineContext, strings, imageLoader, designSystem, urlLauncher, closeActionProvider, logger)
                },
                EngineDefaults.defaults()
            )
        }

        /**
         * Does not touch engine, so failures can be wrapped before getSettings has ever been
         * called.
         */
        override fun createEvents(failure: ScenarioFailure): ErrorComponent {
            return ErrorScreenComponent(failure)
        }

        /**
         * The first call builds the FeatureSet. Later calls return that same instance.
         */
        override fun getSettings(): FeatureSet {
            return engine
        }
    }

    companion object {
        /**
         * Three seconds, which is 3000 ms, passed as the timeout argument to
         * DefaultScenarioScreenFactory.
         */
        private val timeoutMillis = TimeUnit.SECONDS.toMillis(3)
    }
}
