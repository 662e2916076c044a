/*
 * Builds one analytics reporter and one diagnostics reporter for the pay UI from the shared
 * InternalDependencies and belveRen. Each reporter comes from a factory held in a lazy property.
 * The factories are forced while the module is constructed, and each reporter instance is made on
 * its first read, after which the same object is returned. Both factories take the same dependency
 * fields. The diagnostics factory also takes the brand type, the geo-location and metrica-id
 * providers, and a store-install check.
 */
package di3

import app.pay.util.isInstalledFromStore
import com.yandex.plus.pay.common.api.model.PlusPayPlatform
import app.pay.internal.InternalDependencies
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
     * This is a getter, not a stored field, so each access reads
     * externalModule.internalDependencies again. That is always the same object, because
     * ExternalModule holds only vals.
     */
    private val sharedDependencies: InternalDependencies get() = externalModule.internalDependencies

    private val analyticsParams: AnalyticsFactory by lazy {
        buildAnalyticsParams()
    }

    private val diagnosticParams: DiagnosticsFactory by lazy {
        buildDiagnosticParams()
    }

    // The factories are built together with the module; only the created instances are lazy.
    val analytics: PayUIEvgenAnalytics by lazy(analyticsParams::createAnalytics)

    /**
     * The bound reference evaluates diagnosticParams when this property is initialised, so
     * buildDiagnosticParams runs during construction, after analyticsParams. Only
     * createDiagnostics waits for the first read.
     */
    val diagnostic: PayUIEvgenDiagnostic by lazy(diagnosticParams::createDiagnostics)

    /**
     * getSubscriptionStatus is a function reference bound to belveRen, so the status is fetched
     * each time the factory invokes it, not here.
     */
    private fun buildAnalyticsParams(): AnalyticsFactory {
        return AnalyticsFactory(
            serviceName = sharedDependencies.serviceName,
            platform = PlusPayPlatform.fromContext(sharedDependencies.context),
            clientAppPackage = sharedDependencies.context.packageName,
            clientAppVersion = sharedDependencies.appVersion,
            sdkVersion = sharedDependencies.sdkVersion,
            accountState = sharedDependencies.authSession.stateFlow,
            getSubscriptionStatus = externalModule.belveRen::subscriptionStatus,
            experimentsRepository = sharedDependencies.experimentsRepository,
            localeProvider = sharedDependencies.localeProvider,
            reporter = sharedDependencies.reporter,
            logger = sharedDependencies.logger,
        )
    }

    /**
     * This reads the same fields as buildAnalyticsParams, directly from externalModule.
     * isStoreBuild is bound to context, so the store check runs only when the factory calls it.
     */
    private fun buildDiagnosticParams(): DiagnosticsFactory {
        val internalDependencies = externalModule.internalDependencies
        val context = internalDependencies.context
        val generalPlatform = PlusPayPlatform.fromContext(context)
        return DiagnosticsFactory(
            serviceName = internalDependencies.serviceName,
            platform = generalPlatform,
            brandType = internalDependencies.brandType,
            clientAppPackage = context.packageName,
            clientAppVersion = internalDependencies.appVersion,
            sdkVersion = internalDependencies.sdkVersion,
            accountState = internalDependencies.authSession.stateFlow,
            getSubscriptionStatus = externalModule.belveRen::subscriptionStatus,
            experimentsRepository = internalDependencies.experimentsRepository,
            localeProvider = internalDependencies.localeProvider,
            geoLocationProvider = internalDependencies.geoLocationProvider,
            metricaIdsProvider = internalDependencies.metricaIdsProvider,
            isStoreBuild = context::isInstalledFromStore,
            reporter = internalDependencies.reporter,
            logger = internalDependencies.logger,
        )
    }
}
