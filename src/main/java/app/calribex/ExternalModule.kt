package app.calribex

import android.content.Context
import app.fetch.MessageListener
import app.ui.icons.IconProvider
import pay.BelveRenInternal
import bdui.FeatureFlags
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.pay.ui.api.ContentScaleFactorProvider
import evsanix.bridge.EvsaNixProvider
import session.MetricaSessionControllerProvider
import logging2.PayLogger
import locale.extensions.LocaleProvider
import reporting.Reporter
import plus.payment.PaymentMethodsFacade
import plus.ui.config.StringResolver
import plus.webview.ssl.SslErrorResolverFactory
import auth.AuthSession
import images.ImageLoader
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic

/**
 * Holds everything the host application supplies to the payment UI. Being a data class, two
 * instances with equal fields compare equal and copy() can replace single fields; private
 * properties such as the context and auth session still take part in equals, hashCode and
 * toString. evsaNixProvider is the only nullable entry, and a null value disables EvsaNix creation
 * downstream.
 */
data class ExternalModule(
    val serviceName: String,
    private val clientAppPackage: String,
    private val clientAppVersion: String,
    val sdkVersion: String,
    private val context: Context,
    private val brandType: PlusSdkBrandType,
    val environment: Environment,
    private val authSession: AuthSession,
    val designSystem: IconProvider,
    val localeProvider: LocaleProvider,
    val logger: PayLogger,
    val reporter: Reporter,
    val featureFlags: FeatureFlags,
    val sessionControllerProvider: MetricaSessionControllerProvider,
    val imageLoader: ImageLoader,
    val stringsProvider: StringResolver,
    val paymentMethodsFacade: PaymentMethodsFacade,
    val evsaNixProvider: EvsaNixProvider?,
    val urlLauncher: MessageListener,
    val sslErrorResolverFactory: SslErrorResolverFactory,
    val evgenAnalytics: PayUIEvgenAnalytics,
    val evgenDiagnostic: PayUIEvgenDiagnostic,
    val belveRenInternal: BelveRenInternal,
    val contentScaleFactorProvider: ContentScaleFactorProvider
)
