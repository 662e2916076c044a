/*
 * Describes the services the payment UI needs and builds them from a SelreliaDependencies
 * instance. create passes values into an ExternalModule constructor argument by argument and wraps
 * that module in ExternalModuleComponent, which is returned as the interface. The only logic it
 * adds is the link handler: when the source supplies none, a fallback opens the URL through
 * AttrResolver and, if nothing can handle it, logs the failure instead of passing it on.
 */
package app.valdemex

import android.content.Context
import app.api.BelveRenComponent
import app.data.DataSource2
import app.fetch.MessageListener
import app.support.AttrResolver
import app.ui.icons.IconProvider
import auth.AuthSession
import app.benchmark.BenchmarkApi
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.pay.ui.api.ContentScaleFactorProvider
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.common.log.LogTag
import dispatchers.DispatchersProvider
import experiments.ExperimentsRepository
import geolocation.GeoLocationProvider
import images.ImageLoader
import locale.extensions.LocaleProvider
import logging2.PayLogger
import pay.ui.checkout.ExternalModule
import pay.ui.checkout.ExternalModuleComponent
import plus.pay.PlusPayInternal
import plus.payment.PaymentMethodsFacade
import plus.ui.config.StringResolver
import reporter.Reporter
import session.MetricaIdsProvider
import session.SessionController
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic
import plus.webview.ssl.SslErrorResolverFactory

/**
 * Dependencies handed to the pay UI; create builds the implementation from
 * SelreliaDependencies by passing each value through to ExternalModule.
 */
internal interface PayUiDependencies {

    val brandType: PlusSdkBrandType
    val context: Context
    val localeProvider: BelveRenComponent
    val uiConfig: DispatchersProvider
    val analytics: PayUIEvgenAnalytics
    val diagnostics: PayUIEvgenDiagnostic
    val logger: PayLogger
    val httpClient: GeoLocationProvider
    val timeProvider: BenchmarkApi
    val settings: SslErrorResolverFactory
    val reporter: Reporter
    val productsStore: ExperimentsRepository
    val cardsStore: AuthSession
    val userSession: SessionController
    val errorMapper: PaymentMethodsFacade
    val authProvider: MetricaIdsProvider
    val dateFormatter: StringResolver
    /**
     * router is the only nullable member, so consumers must handle its absence.
     */
    val router: LocaleProvider?
    val serviceName: String
    val environment: Environment
    val linkHandler: MessageListener
    val accountProvider: ImageLoader
    val networkStatus: IconProvider
    val appVersion: String
    val clientId: String
    val sdkFlags: PlusSdkFlags
    val performanceTracker: DataSource2
    val featureToggles: ContentScaleFactorProvider
    val buildInfo: PlusPayInternal

    companion object {
        /**
         * Called only by the fallback link handler; it hands the URL to AttrResolver.openUri,
         * whose failure callback sends the exception to onLinkNotHandled.
         */
        private fun openLink(dependencies: SelreliaDependencies, url: String) {
            AttrResolver.openUri(dependencies.context, url) { ex ->
                onLinkNotHandled(dependencies, url, ex)
            }
        }

        /**
         * A failure is reported only as an info log through paymentRepository with the SELRELIA
         * tag, carrying the URL and the exception; nothing is rethrown.
         */
        private fun onLinkNotHandled(dependencies: SelreliaDependencies, url: String, ex: Exception) {
            dependencies.paymentRepository.logInfo(
                LogTag.SELRELIA,
                "No application found to handle the link: $url",
                ex
            )
            return Unit
        }

        fun create(dependencies: SelreliaDependencies): PayUiDependencies {
            // Each argument is taken from the SelreliaDependencies property shown beside it, and
            // parameter and property names often differ, so edits must follow these exact
            // pairings. linkHandler uses authProvider when it is non-null and otherwise uses a
            // MessageListener that calls openLink.
            val externalModule = ExternalModule(
                serviceName = dependencies.serviceName,
                componentTag = dependencies.componentTag,
                appVersion = dependencies.componentName,
                clientId = dependencies.instanceId,
                context = dependencies.context,
                configuration = dependencies.brandType,
                experiments = dependencies.environment,
                analytics = dependencies.analytics,
                diagnostics = dependencies.preferences,
                featureStore = dependencies.networkClient,
                serializer = dependencies.timeProvider,
                reporter = dependencies.strings,
                logger = dependencies.paymentRepository,
                payStarterConfiguration = dependencies.reporter,
                driver = dependencies.priceFormatter,
                repository = dependencies.router,
                configSource = dependencies.sdkConfig,
                flags = dependencies.imageLoader,
                networkClient = dependencies.logger,
                client = dependencies.localization,
                apiConfig = dependencies.syncService,
                reportingService = dependencies.clock,
                linkHandler = dependencies.authProvider
                    ?: MessageListener { url ->
                        openLink(dependencies, url)
                    },
                analyticsService = dependencies.offerRepository,
                imageLoader = dependencies.schedulers,
                securityPolicy = dependencies.payAnalytics,
                metricaIdsProvider = dependencies.diagnostics,
                dateFormatter = dependencies.settings,
                localization = dependencies.styleProvider,
                timeProvider = dependencies.uiFactory
            )
            // Returned directly as PayUiDependencies, so ExternalModuleComponent is the type that
            // implements this interface.
            return ExternalModuleComponent(
                externalModuleDeps = externalModule
            )
        }
    }
}
