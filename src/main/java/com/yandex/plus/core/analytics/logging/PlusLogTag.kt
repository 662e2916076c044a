/*
 * Lists the categories a log message can be tagged with.
 */
package com.yandex.plus.core.analytics.logging

public enum class PlusLogTag {
    SDK,
    UI,
    JS,
    URL,
    SUBSCRIPTION,
    BILLING,
    DIAGNOSTICS,
    TRACE,
    TREASURY,
    BDUI,
}
