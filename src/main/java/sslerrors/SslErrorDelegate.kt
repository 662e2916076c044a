package sslerrors

import android.net.http.SslError
import android.webkit.SslErrorHandler

/** Decides what a web view does about an SSL error: proceed or cancel through [handler]. */
interface SslErrorDelegate {
    fun onRetry(error: SslError, handler: SslErrorHandler, callback: ((SslError) -> Unit)?)
}
