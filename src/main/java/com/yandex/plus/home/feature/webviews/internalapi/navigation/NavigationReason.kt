/*
 * Six navigation causes: three web view events, a widget click, a deeplink and other.
 */
package com.yandex.plus.home.feature.webviews.internalapi.navigation

internal enum class NavigationReason {

    WEBVIEW_USER_ACTION,

    WEBVIEW_REDIRECT,

    WEBVIEW_JS_MESSAGE,

    WIDGET_CLICK,

    DEEPLINK,

    OTHER
}
