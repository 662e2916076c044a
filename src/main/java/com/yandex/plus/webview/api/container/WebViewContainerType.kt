/*
 * Three web view container kinds: toolbar, footer and main.
 */
package com.yandex.plus.webview.api.container

public enum class WebViewContainerType {
    TOOLBAR,
    FOOTER,
    MAIN
}
