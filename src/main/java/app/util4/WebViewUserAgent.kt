/*
 * Reads the WebView default user agent; any thrown exception is logged and replaced by the fixed
 * string "Unknown WebView".
 */
package app.util4

import app.logging.Logger

import android.content.Context
import android.webkit.WebSettings

import com.yandex.plus.core.analytics.logging.PlusLogTag

public fun getUserAgent(context: Context): String {
    return runCatching { WebSettings.getDefaultUserAgent(context) }.onFailure {
        Logger.error(PlusLogTag.SDK, "getDefaultUserAgent() failed with exception ${it.message}", it)
    }.getOrNull() ?: "Unknown WebView"
}
