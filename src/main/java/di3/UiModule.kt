package di3

import app.pay.ui.PayUi
import app.plus2.BelveRenFacade
import dependencies.InternalDependencies
import environment.AnalyticsEnvironment
import pay.PayDependencies
import plus.webview.ssl.SslErrorResolver
import plus.webview.ssl.SslErrorResolverFactory

/**
 * This module assembles the PayUi facade. All of its parts are created lazily, on the first read
 * of ui.
 */
internal class UiModule(
    private val externalModule: ExternalModule,
    private val domainModule: DomainModule,
    private val analyticsModule: AnalyticsModule,
) {

    private val sharedDependencies: InternalDependencies get() = externalModule.internalDependencies

    /**
     * The factory builds a new SslErrorResolver for each source string it is given.
     */
    val urlHandlerFactory: SslErrorResolverFactory by lazy {
        buildUrlHandlerFactory()
    }

    /**
     * Every read returns the same facade instance after the first one.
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
        return AnalyticsEnvironment(
            payUISdkVersion = sharedDependencies.serviceName,
            serviceToken = sharedDependencies.serviceToken,
            brandType = sharedDependencies.brandType,
            yandexUid = sharedDependencies.yandexUid,
            ott = sharedDependencies.ott,
            portalUid = sharedDependencies.portalUid,
            context = sharedDependencies.context,
            experimentsFlow = sharedDependencies.experimentsHolder.flow,
            subscriptionIdFlow = sharedDependencies.subscriptionIdHolder,
            localeProvider = sharedDependencies.localeProvider,
            logger = sharedDependencies.logger,
            reporter = sharedDependencies.reporter,
            experimentsRepository = sharedDependencies.experimentsRepositoryProvider.invoke(),
            plusWelcomeAnimationEnabledAtStart = sharedDependencies.plusWelcomeAnimationEnabledAtStart,
            dispatchers = sharedDependencies.dispatchersProvider,
            imageLoader = externalModule.imageLoader,
            stringsProvider = externalModule.stringsProvider,
            geoLocationProvider = sharedDependencies.geoLocationProvider,
            metricaIdsProvider = sharedDependencies.metricaIdsProvider,
            repository = domainModule.repository,
            diagnosticCallback = sharedDependencies.diagnosticCallback,
            urlHandlerFactory = urlHandlerFactory,
            urlLauncher = externalModule.urlLauncher,
            analytics = analyticsModule.analytics,
            diagnostic = analyticsModule.diagnostic,
            belveRen = externalModule.belveRen,
            belveRenInternal = externalModule.belveRenInternal,
        )
    }

    private fun buildUiComponent(): BelveRenFacade {
        // If selreliaFactory is null, purchaseOfferManager is null and no environment is
        // built. The analytics instances are then not created from here.
        return BelveRenFacade(
            belveRenComponent = externalModule.belveRen,
            purchaseOfferManager = externalModule.selreliaFactory?.create(
                environment = buildEnvironment(),
            ),
            localeProvider = null,
            subscriptionIdFlow = sharedDependencies.subscriptionIdHolder.flow,
            repository = domainModule.repository,
            dispatchers = sharedDependencies.dispatchersProvider,
        )
    }

    private fun buildUrlHandlerFactory(): SslErrorResolverFactory {
        return SslErrorResolverFactory { source -> createWebView(source) }
    }

    private fun createWebView(source: String): SslErrorResolver {
        return SslErrorResolver(sharedDependencies.context, source)
    }
}
