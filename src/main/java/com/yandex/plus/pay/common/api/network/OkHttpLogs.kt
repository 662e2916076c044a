/*
 * Builds a BODY-level OkHttpLog whose messages pass through a line filter, which drops
 * Authorization and X-OAuth-Token header lines before the text reaches PayLogger as debug output
 * under the network tag.
 */
package com.yandex.plus.pay.common.api.network

import com.yandex.plus.pay.api.log.PayLogTag
import logging2.PayLogger
import okhttp3.Interceptor

public fun createLogger(logger: PayLogger): Interceptor =
    OkHttpLog(OkHttpLog.Level.BODY) { message ->
        logRedacted(logger, message)
    }

private fun logRedacted(logger: PayLogger, message: String) {
    val redactedMessage = message
        .filterLines("Authorization", "X-OAuth-Token")
    logger.logDebug(PayLogTag.NETWORK.tag, redactedMessage)
}

/**
 * Drops the lines that start with any of [prefixes].
 */
private fun String.filterLines(vararg prefixes: String): String {
    // Body lines that start with a prefix are dropped as well, because matching works per line and
    // not per section.
    return split("\n")
        .filterNot { line ->
            prefixes.any { prefix -> line.startsWith(prefix) }
        }
        .joinToString("\n")
}
