package com.yandex.quark.js

/**
 * The state of the connection to the JS side: not connected yet (or lost), connecting, connected,
 * or destroyed for good.
 */
enum class QuarkJsState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DESTROYED,
}
