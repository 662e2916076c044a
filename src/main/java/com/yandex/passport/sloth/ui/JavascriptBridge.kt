/*
 * Passes each non-null string sent from page script through send to the callback; a null is only
 * logged when assertions are enabled.
 */
package com.yandex.passport.sloth.ui

import android.webkit.JavascriptInterface
import com.yandex.passport.common.logger.LoggerAssertions

class JavascriptBridge(private val processRequest: (String) -> Unit) {

    @JavascriptInterface
    fun send(request: String?) {
        if (request != null) {
            processRequest(request)
        } else if (LoggerAssertions.isEnabled) {
            LoggerAssertions.log("JavascriptInterface: null received")
        }
    }
}
