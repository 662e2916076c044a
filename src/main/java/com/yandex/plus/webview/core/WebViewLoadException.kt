/*
 * Carries a load failure's message and url, while keeping the error code private.
 */
package com.yandex.plus.webview.core

public class WebViewLoadException(
    message: String,
    public val url: String?,
    private val errorCode: Int
) : Exception(message)
