package com.yandex.payment.sdk.core.data

/**
 * Whether the payment SDK writes its log to the console.
 */
enum class ConsoleLoggingMode {
    ENABLED,
    DISABLED,
}
