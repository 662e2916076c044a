/*
 * Request interceptor that never intercepts: every request gets a null response.
 */
package app.fallback

import android.net.Uri
import webview3.RequestInterceptor

class NullUriHandler : RequestInterceptor {
    override fun interceptRequest(uri: Uri): RequestInterceptor.Response? = null
}
