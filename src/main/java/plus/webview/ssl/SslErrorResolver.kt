package plus.webview.ssl

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import app.logging4.Logger2
import com.yandex.plus.core.analytics.logging.PlusLogTag
import sslerrors.SslErrorDelegate

class SslErrorResolver(
    context: Context,
    val source: String
) : SslErrorDelegate {

    /**
     * The certificate-roots library that could trust the chain is not part of this build, so no
     * SSL error is proceeded past: each one is cancelled, as an untrusted chain is.
     */
    override fun onRetry(error: SslError, handler: SslErrorHandler, callback: ((SslError) -> Unit)?) {
        Logger2.info(PlusLogTag.SDK, "$source.resolveSslError() error=$error...")
        Logger2.warn(PlusLogTag.SDK, "$source.resolveSslError() error=$error canceled")
        handler.cancel()
        callback?.invoke(error)
    }
}
