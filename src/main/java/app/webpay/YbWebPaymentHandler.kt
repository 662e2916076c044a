/*
 * Opens the web payment screen and turns its outcome into a YbOpenResult. Construction builds a
 * web widget from the injected session, logging, analytics, dispatcher, SSL and icon dependencies,
 * then registers it under the service name. Each open call reads the current params, launches the
 * activity contract keyed by that same service name, and maps the result. Launch failures and web
 * errors both become failures with the same generic message.
 */
package app.webpay

import app.activityresult.ActivityResultLauncher
import app.auth.AuthSession
import app.dispatchers.DispatchersProvider
import app.log.LogSink
import app.session.AuthorizedSession
import app.ui.icons.IconProvider
import app.yandex.holder.WebComponentHolderDelegate
import app.yandex.holder.WebWidget
import app.yb.open.WebPaymentContract
import app.yb.open.WebPaymentRequest
import app.yb.open.YbOpenResult
import com.yandex.plus.pay.ui.yb.web.internal.YbWebResult
import com.yandex.plus.pay.ui.yb.web.internal.ui.PlusPayYbWebActivity
import plus.webview.ssl.SslErrorResolverFactory

internal class YbWebPaymentHandler constructor(
    private val serviceName: String,
    authSession: AuthSession,
    webZalneToContractFactory: AuthorizedSession,
    private val logger: LogSink,
    openYbCardAnalytics: PayWebLinkCallbacks,
    dispatchersProvider: DispatchersProvider,
    sslErrorResolverFactory: SslErrorResolverFactory,
    private val paramsProvider: WidgetParamsSource,
    designSystem: IconProvider,
) : WebPaymentContract {

    private val webWidget = WebWidget.create(
        authSession = authSession,
        webWidgetContractFactory = webZalneToContractFactory,
        logger = logger,
        webPayAnalyticsCallbacks = openYbCardAnalytics,
        dispatchersProvider = dispatchersProvider,
        sslErrorResolverFactory = sslErrorResolverFactory,
        iconProvider = designSystem
    )

    init {
        // Registration runs at construction, so the widget is in place before any open call passes
        // the service name to the activity contract.
        WebComponentHolderDelegate.register(serviceName, webWidget)
    }

    override suspend fun open(request: WebPaymentRequest): YbOpenResult {
        request.onStart()

        // Read on every call instead of being cached, so each launch uses the provider's current
        // values.
        val params = paramsProvider.params

        val launcher = ActivityResultLauncher.create()

        val result = launcher.launch(
            contract = PlusPayYbWebActivity.Contract(serviceName),
            input = PlusPayYbWebActivity.Arguments(
                url = params.url,
                startedTimeoutMillis = params.startedTimeoutMillis,
                loadedTimeoutMillis = params.loadedTimeoutMillis,
            )
        ).getOrElse {
            // A failed launch returns early from open with a failure result instead of throwing.
            return YbOpenResult.YbOpenFailure(YbWebError("Something went wrong with yb webview"))
        }

        // Cancel maps to a cancelled result with no error, and Success forwards its value
        // unchanged.
        return when (result) {
            is YbWebResult.Cancel -> YbOpenResult.YbOpenCancelled

            is YbWebResult.Error ->
                YbOpenResult.YbOpenFailure(YbWebError("Something went wrong with yb webview"))

            is YbWebResult.Success ->
                YbOpenResult.YbOpenSuccess(result.value)
        }
    }

    private companion object
}
