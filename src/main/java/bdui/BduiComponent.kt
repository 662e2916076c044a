/*
 * Declares the dependencies the bdui code reads and a factory that builds them from an
 * AccountUpgradeReporter. create copies each dependency into an ExternalModule and returns it
 * wrapped in ExternalModuleFacade, which the return type requires to implement this interface.
 * Some values are renamed on the way: serviceName feeds apiHost, and logger feeds
 * metricaInfoProvider. When the caller gives no link handler, the factory installs a default that
 * opens the URL through the supplied context.
 */
package bdui

import com.yandex.plus.core.config.Environment
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.ui.api.ContentScaleFactorProvider
import evsanix.bridge.EvsaNixProvider
import app.ui.icons.IconProvider
import image.ImageLoader
import app.fetch.MessageListener
import locale.extensions.LocaleProvider
import logging2.PayLogger
import pay.BelveRenInternal
import plus.payment.PaymentMethodsFacade
import reporting.Reporter
import plus.ui.config.StringResolver
import app.calribex.ExternalModule
import app.calribex.ExternalModuleFacade
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic
import user.SessionController
import util.openUrl
import plus.webview.ssl.SslErrorResolverFactory

internal interface BduiComponent {

    val apiClient: PayLogger

    val httpClient: SslErrorResolverFactory

    val authProvider: EvsaNixProvider

    val environment: Environment

    val paymentFlow: ImageLoader

    val offerProvider: IconProvider

    val reporter: Reporter

    val serviceName: String

    val resourceProvider: LocaleProvider

    val router: AudioBookSummary

    val analytics: PayUIEvgenAnalytics

    val linkHandler: MessageListener

    val baseUrl: String

    val paymentRepository: BelveRenInternal

    val cardProvider: StringResolver

    val diagnostics: PayUIEvgenDiagnostic

    val userProvider: PaymentMethodsFacade

    val consumerProvider: SessionController

    val payUiFactory: ContentScaleFactorProvider

    companion object Factory {

        /**
         * Reads every value straight from dependencies, so the returned component reflects
         * whatever the reporter held at call time. The only added logic is the fallback link
         * handler.
         */
        fun create(dependencies: AccountUpgradeReporter): BduiComponent {
            // The default MessageListener is built only when dependencies.linkHandler is null. It
            // passes each URL to openUrl on the context, and the failure callback receives an
            // exception that is logged with the URL.
            val module = ExternalModule(
                apiHost = dependencies.serviceName,
                apiClient = dependencies.apiClient,
                httpClient = dependencies.httpClient,
                cookieMap = dependencies.cookieMap,
                context = dependencies.context,
                resourceProvider = dependencies.resourceProvider,
                flagsProvider = dependencies.flagsProvider,
                paymentFlow = dependencies.paymentFlow,
                offerProvider = dependencies.offerProvider,
                paymentOptionProvider = dependencies.paymentOptionProvider,
                metricaInfoProvider = dependencies.logger,
                reporter = dependencies.reporter,
                infoProvider = dependencies.infoProvider,
                processor = dependencies.processor,
                eventListener = dependencies.eventListener,
                seamlessLauncher = dependencies.seamlessLauncher,
                userProvider = dependencies.userProvider,
                error = dependencies.error,
                linkHandler = dependencies.linkHandler ?: MessageListener { url ->
                    dependencies.context.openUrl(url) { ex ->
                        val logger = dependencies.logger
                        // The same logger is used here and as the module's metricaInfoProvider.
                        // The log call is guarded by isEnabled, so the message string is only
                        // built when ERROR output is turned on.
                        val priority = LogPriority.ERROR
                        if (logger.isEnabled(priority)) {
                            logger.log(
                                priority,
                                "PlusSelreliaMobileBduiComponent",
                                "No application found to handle the link: $url",
                                ex
                            )
                        }
                    }
                },
                consumerProvider = dependencies.consumerProvider,
                codecProvider = dependencies.codecProvider,
                authProvider = dependencies.authProvider,
                paymentRepository = dependencies.paymentRepository,
                consumerFactory = dependencies.consumerFactory
            )
            // The facade is the only value create returns. Callers reach the module only through
            // it.
            return ExternalModuleFacade(module)
        }
    }
}
