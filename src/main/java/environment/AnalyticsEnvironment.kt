// Stand-in for the payment SDK's purchase-screen environment (the billing SDK is not rebuilt
// here): it holds what the SDK's UI component hands to a purchase screen's factory.
package environment

import android.content.Context
import app.api.BelveRenComponent
import app.benchmark.BenchmarkApi
import app.data.DataSource
import app.factories.CoroutineDispatchers
import app.fetch.MessageListener
import app.pay.internal.BelveRenInternal
import auth5.AuthSession
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import geo.GeoLocationProvider
import image.ImageLoader
import locale.extensions.LocaleProvider
import logging2.PayLogger
import metrica.MetricaIdsProvider
import metrica.MetricaSessionControllerProvider
import pay.PayDependencies
import plus.experiments.ExperimentsRepository
import plus.reporting.Reporter
import plus.ui.config.StringResolver
import plus.webview.ssl.SslErrorResolverFactory
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic

/**
 * Implements PayDependencies by holding 27 constructor arguments as private vals and returning
 * each unchanged from the getter of the same name, with no defaults, checks or copies; every call
 * therefore yields the same object, and changes made to a passed object show through. Five
 * parameters are Strings (appVersion, config, currency, serviceName, sessionId), so passing them
 * by name keeps a positional call from swapping them unnoticed.
 */
class AnalyticsEnvironment(
    private val analytics: PayUIEvgenAnalytics,
    private val appVersion: String,
    private val authSession: AuthSession,
    private val benchmarkApi: BenchmarkApi,
    private val brandType: PlusSdkBrandType,
    private val config: String,
    private val context: Context,
    private val currency: String,
    private val dataSource: DataSource,
    private val diagnostics: PayUIEvgenDiagnostic,
    private val dispatchers: CoroutineDispatchers,
    private val environment: Environment,
    private val experiments: ExperimentsRepository,
    private val geoLocationProvider: GeoLocationProvider,
    private val imageLoader: ImageLoader,
    private val localeProvider: LocaleProvider,
    private val logger: PayLogger,
    private val messageListener: MessageListener,
    private val metricaIdsProvider: MetricaIdsProvider,
    private val metricaSessionControllerProvider: MetricaSessionControllerProvider,
    private val belveRenComponent: BelveRenComponent,
    private val belveRenInternal: BelveRenInternal,
    private val reporter: Reporter,
    private val serviceName: String,
    private val sessionId: String,
    private val sslErrorResolverFactory: SslErrorResolverFactory,
    private val stringResolver: StringResolver,
) : PayDependencies {
    /**
     * Each getter uses an expression body, so its return type is inferred from the property and
     * must be assignable to what PayDependencies declares for it.
     */
    override fun getAnalytics() = analytics
    override fun getAppVersion() = appVersion
    override fun getAuthSession() = authSession
    override fun getBenchmarkApi() = benchmarkApi
    override fun getBrandType() = brandType
    /**
     * config arrives as a plain String and is returned as given; any parsing happens wherever it
     * is read.
     */
    override fun getConfig() = config
    /**
     * Returns the very Context passed in; whether it is an Activity or the application's is fixed
     * by the constructor's caller.
     */
    override fun getContext() = context
    override fun getCurrency() = currency
    override fun getDataSource() = dataSource
    override fun getDiagnostics() = diagnostics
    /**
     * Hands back the CoroutineDispatchers from the constructor, the type both dispatch packages
     * alias.
     */
    override fun getDispatchers() = dispatchers
    override fun getEnvironment() = environment
    override fun getExperiments() = experiments
    override fun getGeoLocationProvider() = geoLocationProvider
    override fun getImageLoader() = imageLoader
    override fun getLocaleProvider() = localeProvider
    override fun getLogger() = logger
    override fun getMessageListener() = messageListener
    override fun getMetricaIdsProvider() = metricaIdsProvider
    override fun getMetricaSessionControllerProvider() = metricaSessionControllerProvider
    override fun getBelveRenComponent() = belveRenComponent
    override fun getBelveRenInternal() = belveRenInternal
    override fun getReporter() = reporter
    override fun getServiceName() = serviceName
    /**
     * sessionId is a val, so it stays fixed for this object's life; another session needs another
     * instance.
     */
    override fun getSessionId() = sessionId
    override fun getSslErrorResolverFactory() = sslErrorResolverFactory
    override fun getStringResolver() = stringResolver
}
