/*
 * Three modes for insets from system elements: none, web and native.
 */
package com.yandex.plus.webview.api.insets

public enum class InsetsFromSystemElementMode {
    NONE,
    WEB,
    NATIVE
}
