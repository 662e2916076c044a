/*
 * Holds the web success screen's URL string and its start-message and load-message timeouts, in
 * milliseconds.
 */
package com.yandex.plus.pay.internal.model

data class BelveRenWebSuccessScreenConfiguration(
    val url: String,
    val startMessageTimeoutMillis: Long,
    val loadMessageTimeoutMillis: Long,
)
