/*
 * Enumerates two logging levels, DEBUG and INFO, with DEBUG ordinally first.
 */
package com.lanvivan.analytics.model

enum class LogLevel {
    DEBUG, INFO
}
