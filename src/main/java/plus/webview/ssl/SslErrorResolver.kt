package plus.webview.ssl

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import app.logging4.Logger2
import com.yandex.plus.core.analytics.logging.PlusLogTag
import executors.CallbackExecutor
import ru.domesticroots.webview.j_2
import sslerrors.SslErrorDelegate

class SslErrorResolver(
    context: Context,
    val source: String
) : SslErrorDelegate {

    private val appContext = context.applicationContext
    /**
     * Built lazily on the first SSL error, with the application context so no activity is
     * retained.
     */
    private val resolver by lazy {
        j_2.b(
            appContext,
            ru.domesticroots.nuc.a_2(appContext),
            CallbackExecutor()
        )
    }

    /**
     * Resolution is asynchronous; the handler is answered later from the callback, not in this
     * method.
     */
    override fun onRetry(error: SslError, handler: SslErrorHandler, callback: ((SslError) -> Unit)?) {
        Logger2.info(PlusLogTag.SDK, "$source.resolveSslError() error=$error...")
        resolver.a(error, createCallback(error, handler, callback))
    }

    private fun createCallback(
        error: SslError,
        handler: SslErrorHandler,
        callback: ((SslError) -> Unit)?
    ): j_2.a_2 {
        return object : j_2.a_2 {
            override fun b() {
                Logger2.info(PlusLogTag.SDK, "$source.resolveSslError() error=$error proceeded")
                handler.proceed()
            }

            /**
             * Only the cancel path notifies the caller's callback, with the original error;
             * proceeding is silent apart from the log.
             */
            override fun a() {
                Logger2.warn(PlusLogTag.SDK, "$source.resolveSslError() error=$error canceled")
                handler.cancel()
                callback?.invoke(error)
            }
        }
    }
}
