/*
 * Defines what a payment screen pulls from its dependency holder: shared services, a
 * ZalneTo-backed sender and a ViewModel factory. Callers go through Factory.create, which returns
 * the internal PaymentComponentImpl. authSession and openYbCardAnalytics reach that implementation
 * but are not exposed as properties here.
 */
package app.yandex.holder

import androidx.lifecycle.ViewModelProvider
import app.log.LogSink
import app.ui.icons.IconProvider
import app.webpay.PayWebLinkCallbacks
import auth5.AuthSession
import app.dispatchers.DispatchersProvider
import app.paywidget.AuthorizedSession
import net.rentarex.HttpPostSender
import plus.webview.ssl.SslErrorResolverFactory

/**
 * Exposes the objects one payment screen needs. The implementation returned by create builds
 * zalneTo lazily.
 */
interface PaymentComponent {
    val webZalneToContractFactory: AuthorizedSession
    val dispatchersProvider: DispatchersProvider
    val sslErrorResolverFactory: SslErrorResolverFactory
    val designSystem: IconProvider
    /**
     * The implementation serves a ZalneTo here, so ZalneTo must be an HttpPostSender.
     */
    val zalneTo: HttpPostSender
    val logger: LogSink

    /**
     * Returns a factory for YbWebViewModel with url, startTime and parentId fixed inside it, so a
     * different url needs a new factory.
     */
    fun createViewModel(url: String, startTime: Long, parentId: Long): ViewModelProvider.Factory
    
    companion object Factory {
        fun create(
            authSession: AuthSession,
            webZalneToContractFactory: AuthorizedSession,
            logger: LogSink,
            openYbCardAnalytics: PayWebLinkCallbacks,
            dispatchersProvider: DispatchersProvider,
            sslErrorResolverFactory: SslErrorResolverFactory,
            designSystem: IconProvider
        ): PaymentComponent {
            return PaymentComponentImpl(
                authSession = authSession,
                webZalneToContractFactory = webZalneToContractFactory,
                logger = logger,
                openYbCardAnalytics = openYbCardAnalytics,
                dispatchersProvider = dispatchersProvider,
                sslErrorResolverFactory = sslErrorResolverFactory,
                designSystem = designSystem
            )
        }
    }
}
