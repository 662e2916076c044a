package di3

import app.pay.util.isStoreBuild
import com.yandex.plus.pay.common.api.model.PlusPayPlatform
import dependencies.InternalDependencies
import identifiers.AppInstallIdProvider
import identifiers.DeviceIdProvider
import pay.analytics.AnalyticsFactory
import pay.analytics.DiagnosticsFactory
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic

/**
 * Wires the analytics and diagnostics reporters from the shared dependencies and from belveRen.
 * Each factory is built at most once per module.
 */
internal class AnalyticsModule(
    private val externalModule: ExternalModule,
) {

    /**
     * This getter reads externalModule on every access, so any change to internalDependencies
     * there is seen here too.
     */
    private val sharedDependencies: InternalDependencies get() = externalModule.internalDependencies

    /**
     * This is forced while the module is built, because the bound reference below reads it at that
     * point.
     */
    private val analyticsParams: AnalyticsFactory by lazy {
        buildAnalyticsParams()
    }

    private val diagnosticParams: DiagnosticsFactory by lazy {
        buildDiagnosticParams()
    }

    // The factories are built together with the module; only the created instances are lazy.
    val analytics: PayUIEvgenAnalytics by lazy(analyticsParams::create)

    /**
     * The bound reference forces diagnosticParams during construction. As a result, building this
     * module reads the device and install ids from the context.
     */
    val diagnostic: PayUIEvgenDiagnostic by lazy(diagnosticParams::create)

    /**
     * Subscription status is passed as a function reference, so it is queried when the factory
     * uses it, not captured here.
     */
    private fun buildAnalyticsParams(): AnalyticsFactory {
        return AnalyticsFactory(
            payUISdkVersion = sharedDependencies.serviceName,
            generalPlatform = PlusPayPlatform.fromContext(sharedDependencies.context),
            yandexUid = sharedDependencies.yandexUid,
            ott = sharedDependencies.ott,
            portalUid = sharedDependencies.portalUid,
            subscriptionIdFlow = sharedDependencies.subscriptionIdHolder.flow,
            subscriptionStatus = externalModule.belveRen::getSubscriptionStatus,
            experimentsRepository = sharedDependencies.experimentsRepositoryProvider.invoke(),
            localeProvider = sharedDependencies.localeProvider,
            reporter = sharedDependencies.reporter,
            logger = sharedDependencies.logger,
        )
    }

    /**
     * Unlike the analytics factory, this one also carries device, install, geo and metrica
     * identifiers.
     */
    private fun buildDiagnosticParams(): DiagnosticsFactory {
        val internalDependencies = externalModule.internalDependencies
        val context = internalDependencies.context
        val generalPlatform = PlusPayPlatform.fromContext(context)
        // Both ids are read from the context once, when this factory is built.
        val deviceId = DeviceIdProvider.getId(context)
        val installerId = AppInstallIdProvider.getId(context)
        val yandexUid = internalDependencies.portalUid
        val subscriptionIdFlow = internalDependencies.subscriptionIdHolder.flow
        return DiagnosticsFactory(
            payUISdkVersion = internalDependencies.serviceName,
            generalPlatform = generalPlatform,
            brandType = internalDependencies.brandType,
            deviceId = deviceId,
            installerId = installerId,
            portalUid = yandexUid,
            subscriptionIdFlow = subscriptionIdFlow,
            subscriptionStatus = externalModule.belveRen::getSubscriptionStatus,
            experimentsRepository = internalDependencies.experimentsRepositoryProvider.invoke(),
            localeProvider = internalDependencies.localeProvider,
            geoLocationProvider = internalDependencies.geoLocationProvider,
            metricaIdsProvider = internalDependencies.metricaIdsProvider,
            installedFromStore = context::isStoreBuild,
            reporter = internalDependencies.reporter,
            logger = internalDependencies.logger,
        )
    }
}
