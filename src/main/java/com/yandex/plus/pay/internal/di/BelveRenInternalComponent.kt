/*
 * Defines the internal service graph of the pay SDK and the factory that assembles it. The
 * interface exposes controllers, repositories, analytics senders and offer services as read-only
 * properties, plus three methods that each return a PurchaseResult for an order, payment or in-app
 * replacement flow. createComponent turns its raw parameters into a CommonDependencies bundle,
 * then builds AnalyticsModule, DataModule, OffersAnalyticsModule and BelveRenComponent in that
 * order, because each later module takes earlier ones as constructor arguments. It then creates a
 * PayComponentImpl, offers it to the optional listener, wraps it in a PayComponentHolder, hooks
 * the analytics parameters into the benchmarker and returns a BelveRenInternalComponentImpl
 * holding all of these.
 */
package com.yandex.plus.pay.internal.di

import metrica.ExternalReporters
import metrica.MetricaIdsProvider
import metrica.MetricaReporterProviders
import metrica.MetricaSessionControllerProvider
import metrica.UserConsumerProvider
import offline.OfflineModeProvider
import app.benchmark.BenchmarkApi
import coroutines.BackendScope
import environment.EnvironmentProvider
import inapp.PaymentFacadeFactory
import geo.GeoLocationProvider
import android.content.Context
import analytics.PayAnalytics
import auth.AuthController
import com.apollographql.apollo3.ApolloClient
import componentimpl.PayComponentHolder
import app.di5.PayComponentImpl
import app.parsing.CounterOfferChecker
import data.CacheStorage
import data.ConfigProvider
import data.ConfigRepository
import data.OrderProvider
import data.PaymentOrderRepository
import data.PlusPaySettingsRepository
import data.SyncService
import dependencies.InternalDependencies
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.metrica.api.MetricaProvider
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.log.PlusPayLogger
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenInAppReplacementParams
import com.yandex.plus.pay.api.model.BelveRenOverriddenParams
import component.PayComponent
import component.PayComponentListener
import dispatchers.DispatchersProvider
import experiments.ExperimentsRepository
import fallback.FallbackPaymentOptionProvider
import info.BelveRenSdkInfo
import kotlinx.coroutines.flow.Flow
import locale.extensions.LocaleProvider
import logging2.PayLogger
import app.plus.offers.OfferFetcher
import okhttp3.OkHttpClient
import payment.PaymentFlowProvider
import payment.PaymentOptionsController
import payment.PaymentStatusController
import app.payment.flow3.PurchaseResult
import app.pay.OfferPurchaser
import purchaseanalytics.PayPurchaseAnalyticsProvider
import remote.HttpRequester
import remote.OffersRepository
import sender.PayAnalyticsSender
import session.GlobalAuthSession
import app.offers4.SmartOffersFetcher
import subscription.SubscriptionStatusManager
import telephony.PhoneNumberProvider
import telephony.SimInfoProvider
import trigger.ExternalPaymentTriggerOptionProvider
import wallet.WalletProvider
import webview.WebviewAnalyticsReporter
import java.util.UUID

/**
 * Implemented by BelveRenInternalComponentImpl, which createComponent builds from the modules and
 * the holder; every member here is a val or a function, so consumers obtain services through it
 * but cannot replace them.
 */
internal interface BelveRenInternalComponent {

    val payComponent: PayComponent

    val offers: OfferFetcher

    val paymentStatusController: PaymentStatusController
    val authController: AuthController
    val paymentOptionsController: PaymentOptionsController

    val logger: PayLogger

    val orderRepository: PaymentOrderRepository
    val configRepository: ConfigRepository
    val internalDependencies: InternalDependencies
    val belveRenSettingsRepository: PlusPaySettingsRepository
    val cacheStorage: CacheStorage
    val configProvider: ConfigProvider

    val analytics: PayAnalytics

    val orderProvider: OrderProvider
    val syncService: SyncService
    val analyticsSender: PayAnalyticsSender
    val paymentAnalyticsProvider: PayPurchaseAnalyticsProvider
    val webviewAnalyticsReporter: WebviewAnalyticsReporter
    val smartOffersFetcher: SmartOffersFetcher
    /**
     * Declared with a star projection, so collectors receive elements typed as Any? and must check
     * or cast them before use.
     */
    val paymentFacadeState: Flow<*>
    /**
     * Nullable, like the result of the getExperimentsRepository supplier given to createComponent;
     * callers must cope with there being no repository.
     */
    val experimentsRepository: ExperimentsRepository?
    val offersRepository: OffersRepository
    val paymentFlowProvider: PaymentFlowProvider
    val sdkInfo: BelveRenSdkInfo
    val fallbackPaymentOptionProvider: FallbackPaymentOptionProvider
    val offerPurchaser: OfferPurchaser
    val httpRequester: HttpRequester
    val tokenProvider: WalletProvider
    val externalPaymentTriggerOptionProvider: ExternalPaymentTriggerOptionProvider
    val counterOfferChecker: CounterOfferChecker
    val subscriptionStatusManager: SubscriptionStatusManager

    /**
     * Unlike createPaymentFlow it takes no accept-language value, trust-payment flag or
     * verification methods; the requestId and extraAnalyticsParams pair appears in all three flow
     * factories.
     */
    fun createOrderFlow(
        offer: BelveRenCompositeOffers.Offer,
        paymentFlowAnalytics: BelveRenPaymentAnalyticsParams,
        requestId: UUID,
        extraAnalyticsParams: Map<String, Any>,
    ): PurchaseResult

    /**
     * Here possibleVerificationMethods is a List while createReplacementFlow takes a Set, so at
     * this signature the caller's order and any duplicates can reach the implementation;
     * isIosTrustPaymentAvailable has no default, so every call must state it.
     */
    fun createPaymentFlow(
        offer: BelveRenCompositeOffers.Offer,
        acceptLanguage: String,
        paymentFlowAnalytics: BelveRenPaymentAnalyticsParams,
        requestId: UUID,
        extraAnalyticsParams: Map<String, Any>,
        isIosTrustPaymentAvailable: Boolean,
        possibleVerificationMethods: List<String>,
    ): PurchaseResult

    /**
     * Places possibleVerificationMethods before extraAnalyticsParams, the reverse of
     * createPaymentFlow, so a positional call copied between the two fails to compile on the Set
     * and Map types; named arguments avoid that.
     */
    fun createReplacementFlow(
        offer: BelveRenCompositeOffers.Offer,
        replacementParams: BelveRenInAppReplacementParams,
        paymentFlowAnalytics: BelveRenPaymentAnalyticsParams,
        requestId: UUID,
        possibleVerificationMethods: Set<String>,
        extraAnalyticsParams: Map<String, Any>,
    ): PurchaseResult

    companion object {
        /**
         * Every parameter is forwarded into a module or helper below; the function-typed ones such
         * as getSubscriptionStatus, getPayFlags and isBenchmarksNeeded are passed on without being
         * invoked here, so the modules read the value current whenever they call them rather than
         * a snapshot taken at build time.
         */
        internal fun createComponent(
            serviceName: String,
            subServiceName: String,
            serviceChannel: String?,
            clientSource: String,
            clientSubSource: String,
            clid: String?,
            appDistribution: String?,
            brandType: PlusSdkBrandType,
            appVersion: String,
            sdkVersion: String,
            testIdsOverride: List<String>?,
            cogbIds: Set<String>?,
            localeProvider: LocaleProvider,
            environmentProvider: EnvironmentProvider,
            context: Context,
            coroutineScope: BackendScope,
            okHttpBuilder: OkHttpClient.Builder?,
            prepareApolloClient: (ApolloClient.Builder) -> ApolloClient.Builder,
            simOperatorInfoProvider: SimInfoProvider,
            getSubscriptionStatus: () -> Any?,
            getExperimentsRepository: () -> ExperimentsRepository?,
            geoLocationProvider: GeoLocationProvider,
            phoneNumberProvider: PhoneNumberProvider?,
            offlineModeProvider: OfflineModeProvider,
            paymentListener: PayComponentListener?,
            paymentFacadeFactory: PaymentFacadeFactory?,
            getPayFlags: () -> Any,
            dispatchersProvider: DispatchersProvider,
            metricaProvider: MetricaProvider,
            metricaIdsProvider: MetricaIdsProvider,
            metricaUserConsumerProvider: UserConsumerProvider,
            metricaSessionControllerProvider: MetricaSessionControllerProvider,
            metricaReporterProviders: MetricaReporterProviders,
            externalReporters: ExternalReporters,
            logger: PlusPayLogger?,
            globalAuthSession: GlobalAuthSession,
            isMetricaLogsEnabled: () -> Boolean,
            isBenchmarksNeeded: () -> Boolean,
            benchmarker: BenchmarkApi,
            params: BelveRenOverriddenParams?,
            appVersionCode: Long,
            sessionId: String?,
        ): BelveRenInternalComponent {
            // Collects the parameters that every module and component below receives; three are
            // renamed on the way (appVersion to appVersionName, cogbIds to cogbId, coroutineScope
            // to backendCoroutineScope), and the SIM, offline-mode, facade, listener,
            // subscription, experiments, flags, reporter and logger inputs are left out here and
            // handed directly to the modules that take them.
            val commonDependencies = CommonDependencies(
                serviceName = serviceName,
                subServiceName = subServiceName,
                serviceChannel = serviceChannel,
                clientSource = clientSource,
                clientSubSource = clientSubSource,
                clid = clid,
                appDistribution = appDistribution,
                brandType = brandType,
                appVersionName = appVersion,
                sdkVersion = sdkVersion,
                testIdsOverride = testIdsOverride,
                cogbId = cogbIds,
                context = context,
                environmentProvider = environmentProvider,
                backendCoroutineScope = coroutineScope,
                localeProvider = localeProvider,
                geoLocationProvider = geoLocationProvider,
                phoneNumberProvider = phoneNumberProvider,
                okHttpBuilder = okHttpBuilder,
                prepareApolloClient = prepareApolloClient,
                dispatchersProvider = dispatchersProvider,
                metricaProvider = metricaProvider,
                metricaIdsProvider = metricaIdsProvider,
                metricaUserConsumerProvider = metricaUserConsumerProvider,
                metricaSessionControllerProvider = metricaSessionControllerProvider,
                metricaReporterProviders = metricaReporterProviders,
                globalAuthSession = globalAuthSession,
                isMetricaLogsEnabled = isMetricaLogsEnabled,
                isBenchmarksNeeded = isBenchmarksNeeded,
                benchmarker = benchmarker,
                params = params,
                appVersionCode = appVersionCode,
                sessionId = sessionId,
            )

            // Built first among the modules because DataModule and OffersAnalyticsModule both take
            // it; clientSource and clientSubSource reach it twice, directly and inside
            // commonDependencies, and logger is the nullable PlusPayLogger the caller supplied.
            val analyticsModule = AnalyticsModule(
                commonDependencies = commonDependencies,
                clientSource = clientSource,
                clientSubSource = clientSubSource,
                getSubscriptionStatus = getSubscriptionStatus,
                getExperimentsRepository = getExperimentsRepository,
                externalReporters = externalReporters,
                logger = logger,
                getPayFlags = getPayFlags,
            )

            // Receives the analytics module plus the SIM provider, the offline-mode provider and
            // the nullable payment facade factory; no other module in this function takes those
            // three inputs.
            val dataModule = DataModule(
                commonDependencies = commonDependencies,
                analyticsModule = analyticsModule,
                simInfoProvider = simOperatorInfoProvider,
                offlineModeProvider = offlineModeProvider,
                paymentFacadeFactory = paymentFacadeFactory,
                getPayFlags = getPayFlags,
            )
            // Gets the same getExperimentsRepository supplier as AnalyticsModule, so both resolve
            // experiments through one function.
            val offersAnalyticsModule = OffersAnalyticsModule(
                commonDependencies = commonDependencies,
                analyticsModule = analyticsModule,
                getExperimentsRepository = getExperimentsRepository
            )

            // Built last among the modules since it takes all three plus commonDependencies; it is
            // the third receiver of getPayFlags, after AnalyticsModule and DataModule.
            val behaviors = BelveRenComponent(
                commonDependencies = commonDependencies,
                dataModule = dataModule,
                analyticsModule = analyticsModule,
                offersAnalyticsModule = offersAnalyticsModule,
                getPayFlags = getPayFlags,
            )

            // This runs after the modules are built because the new PayComponent takes dataModule,
            // analyticsModule and commonDependencies. If paymentListener is null, a component is
            // still built and kept in the holder.
            val payComponent = attachListener(paymentListener, dataModule, analyticsModule, commonDependencies)

            // The holder keeps the PayComponent built in attachListener.
            val payComponentHolder = PayComponentHolder(payComponent = payComponent)

            // The lambda reads analyticsModule.analyticsParamsProvider.params each time the
            // benchmarker calls it, so benchmark reports get the parameters current at that
            // moment, converted with asMap, and the closure keeps analyticsModule reachable for as
            // long as the benchmarker holds the provider.
            benchmarker.setParamsProvider { analyticsModule.analyticsParamsProvider.params.asMap() }

            // Arguments are positional, so their order must match the
            // BelveRenInternalComponentImpl constructor; moving or adding a module here means
            // checking that parameter list.
            return BelveRenInternalComponentImpl(
                commonDependencies,
                analyticsModule,
                offersAnalyticsModule,
                dataModule,
                behaviors,
                payComponentHolder,
            )
        }

        // Hands a new component to the listener and returns it to the caller.
        private fun attachListener(
            paymentListener: PayComponentListener?,
            dataModule: DataModule,
            analyticsModule: AnalyticsModule,
            commonDependencies: CommonDependencies,
        ): PayComponent? {
            // Built unconditionally from the same three objects createComponent made, so it uses
            // the same module instances as the component that createComponent returns.
            val payComponent = PayComponentImpl(
                dataModule = dataModule,
                analyticsModule = analyticsModule,
                commonDependencies = commonDependencies,
            )
            // The safe call skips the callback when no listener is given; when one is, onCreated
            // is invoked before attachListener returns, so the listener sees the component before
            // PayComponentHolder and the benchmark hook exist.
            paymentListener?.onCreated(payComponent)
            // The new component is returned as well as passed to the listener callback.
            return payComponent
        }
    }
}
