/*
 * Declares everything a WebView deeplink screen needs: user and environment values, many
 * collaborators, and no-argument callbacks. Two default methods, resolveDeeplink and buildBaseUri,
 * each build a fresh DeeplinkUriFactory from uid, sessionStore and the current results of
 * allowedSchemes, fallbackUri and onCloseRequested, then turn a deeplink into a Uri.
 * Implementations supply only the properties and getOfferByKey; the deeplink logic stays in these
 * defaults. The other callbacks are not used by the defaults and exist only for consumers of the
 * config.
 */
package plus.home.deeplink

import offline.OfflineModeProvider
import metrica.MetricaIdsProvider
import animation.ViewVisibilityAnimator
import repository.WebConfigurationRepository
import interactor.PlusStateInteractor
import auth.AuthorizationInteractor
import geo.GeoLocationProvider
import resources.ResourcesProvider
import launcher.ActivityResultLauncher
import paybutton.PlusAcqAdapter
import app.benchmark.Task2
import controllers.UpdateTargetController
import controllers.TimeoutWaiter
import browser.BrowserLauncher
import ssl.SslErrorResolver
import android.net.Uri
import app.log.LogSink
import app.shortcuts.ShortcutDataSource
import app.webview.bridge.BridgeMessageHandler
import com.yandex.plus.core.config.Environment
import com.yandex.plus.home.api.lifecycle.ActivityLifecycle
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkUriFactory
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.resources.core.StringsResolver
import brand.BrandTypeProvider
import dispatchers.DispatchersProvider
import ui.colors.ThemeColorResolver
import locale.extensions.LocaleProvider
import loader.Loader
import experiments.ExperimentsRepository
import settings.LocalSettingCallback
import billing.BillingErrorReporter
import billing.BillingSource
import kotlinx.coroutines.flow.StateFlow

/**
 * Describes data and callbacks required to build plus WebView deeplinks.
 */
interface DeeplinkConfig {
    val uid: String
    val apiKey: String
    val environment: Environment
    val region: String
    val webViewLauncher: ViewVisibilityAnimator
    val analytics: ThemeColorResolver
    val paySdkAdapter: PlusPaySdkAdapter
    val trackingSink: DispatchersProvider
    /**
     * The value type is Any? and may be null, so readers must cast and null-check it.
     */
    val eventFlow: StateFlow<Any?>

    val messageBus: WebConfigurationRepository

    val authDelegate: Loader
    val networkMonitor: AuthorizationInteractor
    val tariffProvider: BridgeMessageHandler
    val subscriptionStore: PlusAcqAdapter
    val plusProfile: ActivityResultLauncher
    val geoProvider: GeoProvider
    val resourceProvider: StringsResolver
    val offerHolder: PlusStateInteractor
    val appVersion: String
    val configProvider: BrandTypeProvider
    val browserLauncher: BrowserLauncher
    val sessionStore: LogSink
    val userInfoProvider: ShortcutDataSource
    val plusSdkConfig: LocalSettingCallback
    val plusFeatures: ExperimentsRepository
    val networkSettings: LocaleProvider
    val webViewCookies: TimeoutWaiter
    val cookieSync: UpdateTargetController
    val purchaseOffers: Task2
    val paymentState: Task2
    val offersState: Task2
    val httpConfig: MetricaIdsProvider
    val billingProvider: BillingSource
    val webHistory: ResourcesProvider
    val errorReporter: BillingErrorReporter
    val statusProvider: OfflineModeProvider
    val activityLifecycle: ActivityLifecycle
    val documentStore: Task2
    val sharedPrefs: GeoLocationProvider
    val source: String

    val serviceName: String

    /**
     * The return type is nullable, so callers must handle an absent result.
     */
    fun getOfferByKey(key: String): SslErrorResolver?

    fun resolveDeeplink(uri: Uri): Uri {
        // A new factory is built on every call, so the three lambdas are invoked each time and
        // their current values are used.
        val uriFactory = DeeplinkUriFactory(uid, sessionStore, allowedSchemes(), fallbackUri(), onCloseRequested())
        // When resolving the given uri yields no value, getOrElse substitutes defaultDeeplink, so
        // a Uri is always returned instead of a failure.
        return uriFactory.toUri(uriFactory.resolveDeeplink(uri).getOrElse { uriFactory.defaultDeeplink() })
    }

    fun buildBaseUri(): Uri {
        // Built the same way as in resolveDeeplink, so both methods stay consistent as long as
        // their arguments match.
        val uriFactory = DeeplinkUriFactory(uid, sessionStore, allowedSchemes(), fallbackUri(), onCloseRequested())
        return uriFactory.toUri(uriFactory.baseDeeplink())
    }

    /**
     * Invoked, not stored, by the default methods: allowedSchemes() calls this lambda, so an
     * implementation may return a different set on each call.
     */
    val allowedSchemes: () -> Set<String>
    val fallbackUri: () -> Uri
    /**
     * Although named like a callback, it must produce a Uri, which becomes the last
     * DeeplinkUriFactory constructor argument.
     */
    val onCloseRequested: () -> Uri
    /**
     * This and the callbacks below take no arguments and return Unit, and none of them is called
     * by the default methods here.
     */
    val onRouteChanged: () -> Unit

    val onDismiss: () -> Unit
    val onOpenDeeplink: () -> Unit
    val onNavigate: () -> Unit
    val onShowError: () -> Unit
    val onClosePayment: () -> Unit
    val onLoadingChanged: () -> Unit
    val onSettled: () -> Unit
    val onErrorHandler: () -> Unit
    val onPurchaseFinished: () -> Unit
    val onPaymentSuccess: () -> Unit
    val onRetry: () -> Unit
    val onBackClick: () -> Unit
    val onExitClick: () -> Unit
    val onAuthSuccess: () -> Unit
    val onCancel: () -> Unit
}
