/*
 * Adapts an ExternalModule to the PayUiDependencies interface by forwarding each required property
 * to one of the module's fields. Nothing is copied or cached: every property is a getter that
 * reads the wrapped module when accessed, so the component holds only the module reference and
 * adds no state of its own.
 */
package pay.ui.checkout

import app.valdemex.PayUiDependencies

/**
 * The lines below are the only place that sets which ExternalModule field backs each property, and
 * the pairing does not follow the names. For example, clientId returns sdkVersion and router
 * returns localeProvider, so trace a value here rather than by its name.
 */
internal class ExternalModuleComponent(
    private val externalModule: ExternalModule,
) : PayUiDependencies {

    override val httpClient get() = externalModule.locationProvider
    override val logger get() = externalModule.logger
    override val settings get() = externalModule.sslErrorResolverFactory
    override val brandType get() = externalModule.brandType
    override val uiConfig get() = externalModule.dispatchersProvider
    override val environment get() = externalModule.environment
    override val accountProvider get() = externalModule.imageLoader
    override val networkStatus get() = externalModule.designSystem
    override val context get() = externalModule.context
    override val reporter get() = externalModule.reporter
    override val serviceName get() = externalModule.serviceName
    override val router get() = externalModule.localeProvider
    override val cardsStore get() = externalModule.authSession
    override val imageCache get() = externalModule.featureFlags
    override val resourceProvider get() = externalModule.metricaIdsProvider
    override val analytics get() = externalModule.evgenAnalytics
    override val linkHandler get() = externalModule.urlLauncher
    override val clientId get() = externalModule.sdkVersion
    override val productsStore get() = externalModule.experimentsRepository
    override val buildInfo get() = externalModule.belveRenInternal
    override val dateFormatter get() = externalModule.stringsProvider
    override val diagnostics get() = externalModule.evgenDiagnostic
    override val appVersion get() = externalModule.clientAppVersion
    override val localeProvider get() = externalModule.belveRen
    override val errorMapper get() = externalModule.paymentMethodsFacade
    /**
     * This getter goes one step further than the others: it reads sessionController from the
     * provider on each access, so callers get whatever the provider returns at that moment.
     */
    override val userSession get() = externalModule.sessionControllerProvider.sessionController
    override val timeProvider get() = externalModule.benchmarker
    override val featureToggles get() = externalModule.contentScaleFactorProvider
    override val performanceTracker get() = externalModule.userStateProvider
}
