package com.yandex.plus.home.webview.resource

/**
 * Reason for loading a new webview page.
 */
public enum class WebViewNavigationReason {
    /** Navigation initiated by a user action. */
    USER_ACTION,

    /** Navigation executed as a redirect. */
    REDIRECT,

    /**
     * Other cases
     */
    OTHER
}
