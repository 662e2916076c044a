package com.yandex.plus.home.webview.bridge

/**
 * Holds no members here, so nothing in this object can be referenced.
 */
internal object MessageType
