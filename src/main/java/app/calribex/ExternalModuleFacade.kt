/*
 * Adapts an ExternalModule to the BduiComponent interface by forwarding each overridden property
 * to one of the module's fields. Every getter reads through on each access, so nothing is cached
 * here and the facade always reflects the objects held by the wrapped module. Properties are
 * paired by type rather than by name, so a BduiComponent property name does not tell which host
 * dependency it returns; check the getter body before relying on one.
 */
package app.calribex

import session.SessionController
import app.fetch.MessageListener
import app.ui.icons.IconProvider
import pay.BelveRenInternal
import bdui.BduiComponent
import bdui.FeatureFlags
import com.yandex.plus.core.config.Environment
import com.yandex.plus.pay.ui.api.ContentScaleFactorProvider
import evsanix.bridge.EvsaNixProvider
import locale.extensions.LocaleProvider
import logging2.PayLogger
import reporting.Reporter
import plus.payment.PaymentMethodsFacade
import plus.ui.config.StringResolver
import plus.webview.ssl.SslErrorResolverFactory
import images.ImageLoader
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic

/**
 * Holds only the module reference, so any number of facades can wrap the same ExternalModule
 * without copying its dependencies.
 */
class ExternalModuleFacade(
    private val externalModule: ExternalModule
) : BduiComponent {
    override val apiClient: PayLogger
        get() = externalModule.logger
    override val httpClient: SslErrorResolverFactory
        get() = externalModule.sslErrorResolverFactory
    /**
     * Nullable because ExternalModule allows a null EvsaNixProvider, so consumers of this property
     * must handle its absence.
     */
    override val authProvider: EvsaNixProvider?
        get() = externalModule.evsaNixProvider
    override val environment: Environment
        get() = externalModule.environment
    override val paymentFlow: ImageLoader
        get() = externalModule.imageLoader
    override val offerProvider: IconProvider
        get() = externalModule.designSystem
    override val reporter: Reporter
        get() = externalModule.reporter
    override val serviceName: String
        get() = externalModule.serviceName
    override val resourceProvider: LocaleProvider
        get() = externalModule.localeProvider
    override val router: FeatureFlags
        get() = externalModule.featureFlags
    override val analytics: PayUIEvgenAnalytics
        get() = externalModule.evgenAnalytics
    override val linkHandler: MessageListener
        get() = externalModule.urlLauncher
    /**
     * Returns the module's sdkVersion string, so callers reading baseUrl get the SDK version
     * value.
     */
    override val baseUrl: String
        get() = externalModule.sdkVersion
    override val paymentRepository: BelveRenInternal
        get() = externalModule.belveRenInternal
    override val cardProvider: StringResolver
        get() = externalModule.stringsProvider
    override val diagnostics: PayUIEvgenDiagnostic
        get() = externalModule.evgenDiagnostic
    override val userProvider: PaymentMethodsFacade
        get() = externalModule.paymentMethodsFacade
    /**
     * Unlike the other getters, this reaches through the session controller provider and reads its
     * sessionController on every access, so it returns whatever controller that provider exposes
     * at the time of the call.
     */
    override val consumerProvider: SessionController
        get() = externalModule.sessionControllerProvider.sessionController
    override val payUiFactory: ContentScaleFactorProvider
        get() = externalModule.contentScaleFactorProvider
}
