/*
 * Lists the log levels; DEBUG is declared before VERBOSE, which sets their ordinals.
 */
package com.yandex.plus.core.analytics.logging

public enum class PlusLogLevel {
    DEBUG,
    VERBOSE,
    INFO,
    WARNING,
    ERROR,
    ASSERT,
}
