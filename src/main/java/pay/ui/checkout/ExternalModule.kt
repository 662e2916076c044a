/*
 * Holds, as one immutable value, the host-supplied settings and services the checkout UI is built
 * from: identifying strings such as serviceName and versions, the Android Context, brand and
 * environment, and providers for auth, locale, logging, analytics, images, payments and links.
 * ExternalModuleComponent wraps an instance and republishes its fields as PayUiDependencies.
 * SelreliaMobileComponent then copies those into per-screen modules, so a value set here reaches
 * the screens through both layers.
 */
package pay.ui.checkout

import metrica.MetricaIdsProvider
import metrica.MetricaSessionControllerProvider
import android.content.Context
import app.api.BelveRenComponent
import app.benchmark.BenchmarkApi
import app.data.DataSource2
import app.fetch.MessageListener
import app.valdemex.Router
import app.ui.icons.IconProvider
import payinternal.BelveRenInternal
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.pay.ui.api.ContentScaleFactorProvider
import dispatchers.DispatchersProvider
import locale.extensions.LocaleProvider
import logging2.PayLogger
import reporting.Reporter
import geolocation.GeoLocationProvider
import experiments.ExperimentsRepository
import imageloader.ImageLoader
import plus.ui.config.StringResolver
import plus.payment.PaymentMethodsFacade
import plus.webview.ssl.SslErrorResolverFactory
import auth.AuthSession
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic

/**
 * All 30 properties are constructor vals with no defaults, so a caller must supply each one and
 * none can be reassigned; a variant is made with copy(). As a data class, equals and hashCode
 * compare every property, including Context and the service objects, so equality depends on those
 * objects' own equals.
 */
data class ExternalModule(
    val serviceName: String,
    val clientAppPackage: String,
    val clientAppVersion: String,
    val sdkVersion: String,
    val context: Context,
    val brandType: PlusSdkBrandType,
    val environment: Environment,
    val authSession: AuthSession,
    val designSystem: IconProvider,
    val localeProvider: LocaleProvider,
    val locationProvider: GeoLocationProvider,
    val metricaIdsProvider: MetricaIdsProvider,
    val logger: PayLogger,
    val reporter: Reporter,
    val experimentsRepository: ExperimentsRepository,
    val featureFlags: Router,
    val sessionControllerProvider: MetricaSessionControllerProvider,
    val dispatchersProvider: DispatchersProvider,
    val imageLoader: ImageLoader,
    val stringsProvider: StringResolver,
    val userStateProvider: DataSource2,
    val paymentMethodsFacade: PaymentMethodsFacade,
    val urlLauncher: MessageListener,
    val sslErrorResolverFactory: SslErrorResolverFactory,
    val benchmarker: BenchmarkApi,
    val evgenAnalytics: PayUIEvgenAnalytics,
    val evgenDiagnostic: PayUIEvgenDiagnostic,
    val belveRen: BelveRenComponent,
    val belveRenInternal: BelveRenInternal,
    val contentScaleFactorProvider: ContentScaleFactorProvider
)
