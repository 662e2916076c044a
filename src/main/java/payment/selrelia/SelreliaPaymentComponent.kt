/*
 * Builds a payment entry point that implements OfferPurchaser on top of two UI component graphs, a
 * native one and a BDUI one. Both graphs are built from the same PayDependencies plus the design
 * system, payment methods facade, optional EvsaNix provider and content scale provider.
 * Construction builds the feature flags and creates both graphs, each with its own wrapper over
 * those flags. It then registers both graphs in two registries under one component key. The
 * payment client is built on the first purchase and reused. Every purchase passes the client the
 * offer, analytics params, configuration and the current BDUI checkout flag, and the client holds
 * the same key the graphs were registered under.
 */
package payment.selrelia

import activity.ActivityResultLauncher
import android.content.Context
import auth.AuthSession
import bdui.BduiComponent
import bdui.BduiComponentDependencies
import bdui.BduiFlags
import bdui.BduiRegistry
import app.benchmark.BenchmarkApi
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.api.ContentScaleFactorProvider
import com.yandex.plus.pay.ui.selrelia.api.PlusSelreliaPaymentConfiguration
import com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags.BduiFeatureFlags
import com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags.FeatureFlags
import com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags.NativeFeatureFlags
import app.ui.icons.IconProvider
import dispatchers.DispatchersProvider
import evsanix.bridge.EvsaNixProvider
import experiments.ExperimentsRepository
import app.flags2.FeatureFlagsExperiments
import app.flags2.FlagProvider
import flags.isEnabled
import images.ImageLoader
import locale.extensions.LocaleProvider
import location.GeoLocationProvider
import logging2.PayLogger
import metrica.MetricaIdsProvider
import metrica.MetricaSessionControllerProvider
import app.valdemex.NotInitializedComponent
import app.valdemex.PayUiDependencies
import app.valdemex.Router
import app.valdemex.SelreliaDependencies
import pay.ComponentKeyFactory
import pay.OfferPurchaser
import pay.PayDependencies
import payinternal.BelveRenInternal
import plus.payment.PaymentMethodsFacade
import app.api.BelveRenComponent
import reporting.Reporter
import plus.webview.ssl.SslErrorResolverFactory
import plus.ui.config.StringResolver
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic
import app.fetch.MessageListener
import app.data.DataSource2

/**
 * Constructing an instance has side effects. By the end of the constructor both graphs sit in
 * registries reached through their instance properties, so each new instance registers again under
 * the key computed from its own dependencies.
 */
public class SelreliaPaymentComponent(
    designSystem: IconProvider,
    paymentMethodsFacade: PaymentMethodsFacade,
    evsaNixProvider: EvsaNixProvider?,
    contentScaleFactorProvider: ContentScaleFactorProvider,
    dependencies: PayDependencies,
) : OfferPurchaser {

    /**
     * Must stay above nativeComponent and bduiComponent. Kotlin runs property initializers in
     * declaration order, and both of those initializers read featureFlagsHolder.value, so moving
     * this line below them would read a holder that is not yet initialized and fail. Because of
     * those reads, the lambda runs during construction, not at the first purchase.
     */
    private val featureFlagsHolder = lazy { createFeatureFlags(dependencies) }
    /**
     * Computed once from dependencies and shared by both registrations and the lazily created
     * client. Declaration order guarantees it is set before init runs and before the client lambda
     * reads it.
     */
    private val componentKey = ComponentKeyFactory.createKey(dependencies)
    /**
     * Builds the native graph. Its feature flags arrive as NativeFeatureFlags over the same
     * FlagProvider that the BDUI graph and purchase read, so all three share one flag source.
     */
    private val nativeComponent = PayUiDependencies.create(
        dependencies = NativeDependencies(
            serviceName = dependencies.serviceName,
            clientAppVersion = dependencies.currency,
            sdkVersion = dependencies.token,
            clientAppPackage = dependencies.sessionId,
            context = dependencies.context,
            brandType = dependencies.brandType,
            environment = dependencies.environment,
            authSession = dependencies.storage,
            designSystem = designSystem,
            localeProvider = dependencies.paymentMethods,
            locationProvider = dependencies.userInfo,
            metricaIdsProvider = dependencies.router,
            logger = dependencies.httpClient,
            reporter = dependencies.reporter,
            experimentsRepository = dependencies.uiFactory,
            sessionControllerProvider = dependencies.features,
            dispatchersProvider = dependencies.experiments,
            imageLoader = dependencies.imageLoader,
            stringsProvider = dependencies.navigation,
            userStateProvider = dependencies.stringsSource,
            paymentMethodsFacade = paymentMethodsFacade,
            urlLauncher = dependencies.logger,
            sslErrorResolverFactory = dependencies.config,
            benchmarker = dependencies.translations,
            evgenAnalytics = dependencies.analytics,
            evgenDiagnostic = dependencies.diagnostics,
            belveRen = dependencies.handler,
            belveRenInternal = dependencies.dispatchers,
            featureFlags = NativeFeatureFlags(featureFlagsHolder.value),
            contentScaleFactorProvider = contentScaleFactorProvider
        )
    )
    /**
     * Unlike the native bundle, this one carries evsaNixProvider, which may be null, and it has no
     * location, metrica ids, dispatchers, user state, benchmarker or belveRen entries.
     */
    private val bduiComponent = BduiComponent.create(
            dependencies = BduiDependencies(
            serviceName = dependencies.serviceName,
            clientAppVersion = dependencies.currency,
            sdkVersion = dependencies.token,
            clientAppPackage = dependencies.sessionId,
            context = dependencies.context,
            brandType = dependencies.brandType,
            environment = dependencies.environment,
            authSession = dependencies.storage,
            designSystem = designSystem,
            localeProvider = dependencies.paymentMethods,
            logger = dependencies.httpClient,
            reporter = dependencies.reporter,
            experimentsRepository = dependencies.uiFactory,
            sessionControllerProvider = dependencies.features,
            imageLoader = dependencies.imageLoader,
            stringsProvider = dependencies.navigation,
            paymentMethodsFacade = paymentMethodsFacade,
            evsaNixProvider = evsaNixProvider,
            urlLauncher = dependencies.logger,
            sslErrorResolverFactory = dependencies.config,
            evgenAnalytics = dependencies.analytics,
            evgenDiagnostic = dependencies.diagnostics,
            belveRenInternal = dependencies.dispatchers,
            featureFlags = BduiFeatureFlags(featureFlagsHolder.value),
            contentScaleFactorProvider = contentScaleFactorProvider
        )
    )
    /**
     * Created on first purchase only. Passing this is allowed because the lambda runs after
     * construction, when componentKey is already set, so SelreliaPayment receives the same key
     * the components were registered under.
     */
    private val clientHolder = lazy { createClient(this, dependencies) }

    /**
     * Runs after every property initializer above it, so componentKey and both components are
     * already built when they are registered.
     */
    init {
        // Both components are registered under the same key so the payment screens can look them up.
        NotInitializedComponent.instance.register(componentKey, nativeComponent)
        // Registration happens native first, then BDUI. If the native registration throws, the
        // BDUI registration never happens.
        BduiRegistry.instance.register(componentKey, bduiComponent)
    }

    /**
     * Each call evaluates clientHolder.value first, which on the first call builds
     * SelreliaPayment, and then reads the BDUI checkout flag. For example, a first call creates
     * the client and passes whatever isEnabled reports at that moment. A second call reuses that
     * client but asks isEnabled again, so the flag value can differ between purchases without
     * rebuilding the client.
     */
    override suspend fun purchase(
        offer: BelveRenCompositeOffers.Offer,
        params: BelveRenPaymentAnalyticsParams,
        configuration: PlusSelreliaPaymentConfiguration,
    ) = clientHolder.value.pay(
        offer,
        params,
        configuration,
        featureFlagsHolder.value.config.bduiCheckoutEnabled.isEnabled()
    )

    /**
     * Takes the component as a parameter and reads componentKey from it. The payment gateway comes
     * from dependencies.httpClient, and a fresh ActivityResultLauncher is created here. Since the
     * lazy holder calls this at most once, each component gets one launcher.
     */
    private fun createClient(component: SelreliaPaymentComponent, dependencies: PayDependencies) =
        SelreliaPayment(
            componentKey = component.componentKey,
            paymentGateway = dependencies.httpClient,
            activityResultLauncher = ActivityResultLauncher.create()
        )

    /**
     * Combines DefaultFeatureFlagsProvider over FeatureFlags with a function that builds the
     * experiment-backed set. FlagProvider decides when that function runs, and each run fetches
     * experiments again through buildFeatureSet.
     */
    private fun createFeatureFlags(dependencies: PayDependencies): FlagProvider<FeatureFlags> =
        FlagProvider(
            DefaultFeatureFlagsProvider(FeatureFlags),
            { buildFeatureSet(dependencies) },
        )

    // A failed experiments fetch yields no flags.
    private fun buildFeatureSet(dependencies: PayDependencies): FeatureFlagsExperiments {
        // getOrNull turns a failed result into null instead of rethrowing it.
        val fetchedExperiments = dependencies.uiFactory.getExperiments().getOrNull()
        // The safe call covers the null from getOrNull; a successful fetch passes its flags
        // through as they are.
        return FeatureFlagsExperiments(fetchedExperiments?.flags)
    }


    /**
     * A private data class that implements SelreliaDependencies, so PayUiDependencies.create
     * gets an interface view of fields collected in the constructor. Data-class equality compares
     * all thirty fields.
     */
    private data class NativeDependencies(
        override val serviceName: String,
        override val clientAppPackage: String,
        override val clientAppVersion: String,
        override val sdkVersion: String,
        override val context: Context,
        override val brandType: PlusSdkBrandType,
        override val environment: Environment,
        override val authSession: AuthSession,
        override val designSystem: IconProvider,
        override val localeProvider: LocaleProvider,
        override val locationProvider: GeoLocationProvider,
        override val metricaIdsProvider: MetricaIdsProvider,
        override val logger: PayLogger,
        override val reporter: Reporter,
        override val experimentsRepository: ExperimentsRepository,
        override val sessionControllerProvider: MetricaSessionControllerProvider,
        override val dispatchersProvider: DispatchersProvider,
        override val imageLoader: ImageLoader,
        override val stringsProvider: StringResolver,
        override val userStateProvider: DataSource2,
        override val paymentMethodsFacade: PaymentMethodsFacade,
        override val urlLauncher: MessageListener?,
        override val sslErrorResolverFactory: SslErrorResolverFactory,
        override val benchmarker: BenchmarkApi,
        override val evgenAnalytics: PayUIEvgenAnalytics,
        override val evgenDiagnostic: PayUIEvgenDiagnostic,
        override val belveRen: BelveRenComponent,
        override val belveRenInternal: BelveRenInternal,
        override val featureFlags: Router,
        override val contentScaleFactorProvider: ContentScaleFactorProvider,
    ) : SelreliaDependencies

    /**
     * The bundle handed to BduiComponent.create as a BduiComponentDependencies view, holding
     * twenty-five fields. experimentsRepository is declared without override, so it is a property
     * of this class only. Data-class equality compares all twenty-five fields.
     */
    private data class BduiDependencies(
        override val serviceName: String,
        override val clientAppPackage: String,
        override val clientAppVersion: String,
        override val sdkVersion: String,
        override val context: Context,
        override val brandType: PlusSdkBrandType,
        override val environment: Environment,
        override val authSession: AuthSession,
        override val designSystem: IconProvider,
        override val localeProvider: LocaleProvider,
        override val logger: PayLogger,
        override val reporter: Reporter,
        val experimentsRepository: ExperimentsRepository,
        override val sessionControllerProvider: MetricaSessionControllerProvider,
        override val imageLoader: ImageLoader,
        override val stringsProvider: StringResolver,
        override val paymentMethodsFacade: PaymentMethodsFacade,
        override val evsaNixProvider: EvsaNixProvider?,
        override val urlLauncher: MessageListener?,
        override val sslErrorResolverFactory: SslErrorResolverFactory,
        override val evgenAnalytics: PayUIEvgenAnalytics,
        override val evgenDiagnostic: PayUIEvgenDiagnostic,
        override val belveRenInternal: BelveRenInternal,
        override val featureFlags: BduiFlags,
        override val contentScaleFactorProvider: ContentScaleFactorProvider,
    ) : BduiComponentDependencies
}
