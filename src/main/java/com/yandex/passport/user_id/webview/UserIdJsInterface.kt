/*
 * Hands each non-null string that page JavaScript passes to send on to the given callback.
 */
package com.yandex.passport.user_id.webview

import android.webkit.JavascriptInterface
import androidx.annotation.Keep

@Keep
class UserIdJsInterface(
    private val onCommandSendFromJs: (String) -> Unit
) {
    @JavascriptInterface
    fun send(json: String?) {
        json?.let(onCommandSendFromJs)
    }
}
