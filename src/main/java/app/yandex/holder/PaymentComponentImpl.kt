/*
 * Implements PaymentComponent by storing most dependencies as overridden properties and building
 * two things on demand: a single ZalneTo for zalneTo, and YbWebViewModel instances through a
 * factory. authSession is used only by the lazy widget initializer, and openYbCardAnalytics only
 * by the ViewModel initializer.
 */
package app.yandex.holder

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.analytics.ZalneTo
import app.log.LogSink
import app.ui.icons.IconProvider
import app.webpay.PayWebLinkCallbacks
import auth5.AuthSession
import app.dispatchers.DispatchersProvider
import app.paywidget.AuthorizedSession
import net.rentarex.HttpPostSender
import plus.webview.ssl.SslErrorResolverFactory
import ui.actions.YbWebViewModel

internal class PaymentComponentImpl(
    authSession: AuthSession,
    override val webZalneToContractFactory: AuthorizedSession,
    override val logger: LogSink,
    private val openYbCardAnalytics: PayWebLinkCallbacks,
    override val dispatchersProvider: DispatchersProvider,
    override val sslErrorResolverFactory: SslErrorResolverFactory,
    override val designSystem: IconProvider
) : PaymentComponent {

    /**
     * Each read goes through the lazy widget, so the first read builds the ZalneTo and later reads
     * return that same object.
     */
    override val zalneTo: HttpPostSender
        get() = widget

    override fun createViewModel(url: String, startTime: Long, parentId: Long): ViewModelProvider.Factory {
        return ViewModelProvider.Factory.from(
            ViewModelInitializer(YbWebViewModel::class.java) {
                // Runs whenever the provider must create a new YbWebViewModel, using the url,
                // startTime and parentId captured from createViewModel.
                initViewModel(url, startTime, parentId, this@PaymentComponentImpl, this)
            }
        )
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still build exactly
     * one ZalneTo. authSession is only kept as a constructor argument captured here.
     */
    private val widget: ZalneTo by lazy {
        // Passing this lets createWidget take the logger from the component.
        createWidget(authSession, this)
    }

    private fun initViewModel(targetUrl: String, startTime: Long, parentId: Long, component: PaymentComponentImpl, creationExtras: CreationExtras): YbWebViewModel {
        return YbWebViewModel(targetUrl, startTime, parentId, component.openYbCardAnalytics)
    }

    private fun createWidget(authSession: AuthSession, component: PaymentComponentImpl): ZalneTo {
        return ZalneTo(authSession, component.logger)
    }
}
