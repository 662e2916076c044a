/*
 * Extension properties that turn a WebResourceErrorCompat into readable text. Each one first
 * checks WebViewFeature support, because the compat getters are only usable when the installed
 * WebView provides that feature. When the feature is missing they return fixed fallback strings
 * instead of calling the getter.
 */
package app.jalnono

import android.webkit.WebViewClient.ERROR_AUTHENTICATION
import android.webkit.WebViewClient.ERROR_BAD_URL
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
import android.webkit.WebViewClient.ERROR_FILE
import android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_IO
import android.webkit.WebViewClient.ERROR_PROXY_AUTHENTICATION
import android.webkit.WebViewClient.ERROR_REDIRECT_LOOP
import android.webkit.WebViewClient.ERROR_TIMEOUT
import android.webkit.WebViewClient.ERROR_TOO_MANY_REQUESTS
import android.webkit.WebViewClient.ERROR_UNKNOWN
import android.webkit.WebViewClient.ERROR_UNSAFE_RESOURCE
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_SCHEME
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewFeature

val WebResourceErrorCompat.safeDescription: CharSequence
    get() {
        // description is read only after this check passes. Otherwise the caller gets an
        // explanatory message instead of the real text.
        return if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
            description
        } else {
            "unable to get description; feature is not supported"
        }
    }

val WebResourceErrorCompat.errorCodeName: String
    get() {
        return if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
            // Each WebViewClient ERROR_ constant listed maps to its own name. For example,
            // ERROR_TIMEOUT gives "ERROR_TIMEOUT". Any code not listed falls to "UNKNOWN", which
            // keeps unmapped codes apart from ERROR_UNKNOWN, whose name is "ERROR_UNKNOWN".
            when (errorCode) {
                ERROR_AUTHENTICATION -> "ERROR_AUTHENTICATION"
                ERROR_BAD_URL -> "ERROR_BAD_URL"
                ERROR_CONNECT -> "ERROR_CONNECT"
                ERROR_FAILED_SSL_HANDSHAKE -> "ERROR_FAILED_SSL_HANDSHAKE"
                ERROR_FILE -> "ERROR_FILE"
                ERROR_FILE_NOT_FOUND -> "ERROR_FILE_NOT_FOUND"
                ERROR_HOST_LOOKUP -> "ERROR_HOST_LOOKUP"
                ERROR_IO -> "ERROR_IO"
                ERROR_PROXY_AUTHENTICATION -> "ERROR_PROXY_AUTHENTICATION"
                ERROR_REDIRECT_LOOP -> "ERROR_REDIRECT_LOOP"
                ERROR_TIMEOUT -> "ERROR_TIMEOUT"
                ERROR_TOO_MANY_REQUESTS -> "ERROR_TOO_MANY_REQUESTS"
                ERROR_UNKNOWN -> "ERROR_UNKNOWN"
                ERROR_UNSAFE_RESOURCE -> "ERROR_UNSAFE_RESOURCE"
                ERROR_UNSUPPORTED_AUTH_SCHEME -> "ERROR_UNSUPPORTED_AUTH_SCHEME"
                ERROR_UNSUPPORTED_SCHEME -> "ERROR_UNSUPPORTED_SCHEME"
                else -> "UNKNOWN"
            }
        } else {
            "UNKNOWN"
        }
    }
