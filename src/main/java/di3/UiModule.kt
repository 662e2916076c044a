/*
 * Builds the pay UI facade from the external, domain and analytics modules. The facade and the SSL
 * error resolver factory are lazy, so the first read of ui builds the facade. If selreliaFactory
 * is non-null, that same read also builds a payment environment. Building the environment forces
 * the analytics and diagnostics instances, the data source and the resolver factory. The facade
 * and the environment share one data source and one dispatchers provider.
 */
package di3

import app.pay.ui.PayUi
import app.plus2.BelveRenFacade
import app.pay.internal.InternalDependencies
import environment.AnalyticsEnvironment
import pay.PayDependencies
import plus.webview.ssl.SslErrorResolver
import plus.webview.ssl.SslErrorResolverFactory

internal class UiModule(
    private val externalModule: ExternalModule,
    private val domainModule: DomainModule,
    private val analyticsModule: AnalyticsModule,
) {

    private val sharedDependencies: InternalDependencies get() = externalModule.internalDependencies

    val urlHandlerFactory: SslErrorResolverFactory by lazy {
        buildUrlHandlerFactory()
    }

    /**
     * This is a getter over the lazy uiComponent, so every read returns the same facade, exposed
     * as PayUi.
     */
    val ui: PayUi
        get() = uiComponent

    private val uiComponent: BelveRenFacade by lazy {
        buildUiComponent()
    }

    /**
     * A new environment is built on each call. buildUiComponent calls it at most once, and only
     * when selreliaFactory is non-null.
     */
    private fun buildEnvironment(): PayDependencies {
        // Reading analyticsModule.analytics and diagnostic here creates those lazy instances.
        // config passes the mode's enum name, and sessionId is the logger's session id turned into
        // text.
        return AnalyticsEnvironment(
            analytics = analyticsModule.analytics,
            appVersion = sharedDependencies.appVersion,
            authSession = sharedDependencies.authSession,
            benchmarkApi = sharedDependencies.benchmarkRunner,
            brandType = sharedDependencies.brandType,
            config = sharedDependencies.config.mode.name,
            context = sharedDependencies.context,
            currency = sharedDependencies.currency,
            dataSource = domainModule.repository,
            diagnostics = analyticsModule.diagnostic,
            dispatchers = sharedDependencies.dispatchersProvider,
            environment = sharedDependencies.environment,
            experiments = sharedDependencies.experimentsRepository,
            geoLocationProvider = sharedDependencies.geoLocationProvider,
            imageLoader = externalModule.imageLoader,
            localeProvider = sharedDependencies.localeProvider,
            logger = sharedDependencies.logger,
            messageListener = externalModule.urlLauncher,
            metricaIdsProvider = sharedDependencies.metricaIdsProvider,
            metricaSessionControllerProvider = sharedDependencies.metricaSessionControllerProvider,
            belveRenComponent = externalModule.belveRen,
            belveRenInternal = externalModule.belveRenInternal,
            reporter = sharedDependencies.reporter,
            serviceName = sharedDependencies.serviceName,
            sessionId = sharedDependencies.logger.sessionId.toString(),
            sslErrorResolverFactory = urlHandlerFactory,
            stringResolver = externalModule.stringsProvider,
        )
    }

    /**
     * settingsProvider is always null. userStateProvider is the same lazy repository that the
     * environment receives as dataSource, so both see one instance.
     */
    private fun buildUiComponent(): BelveRenFacade {
        // If selreliaFactory is null, paymentSettings is null and no environment is
        // built. The analytics instances are then not created from here.
        return BelveRenFacade(
            belveRen = externalModule.belveRen,
            paymentSettings = externalModule.selreliaFactory?.create(buildEnvironment()),
            settingsProvider = null,
            userAccount = sharedDependencies.authSession.stateFlow,
            userStateProvider = domainModule.repository,
            dispatchersProvider = sharedDependencies.dispatchersProvider,
        )
    }

    /**
     * The factory itself is built once, through the lazy property. Each call on it with a source
     * makes a new SslErrorResolver that is tied to the shared context.
     */
    private fun buildUrlHandlerFactory(): SslErrorResolverFactory {
        return SslErrorResolverFactory { source -> createWebView(source) }
    }

    private fun createWebView(source: String): SslErrorResolver {
        return SslErrorResolver(sharedDependencies.context, source)
    }
}
