/*
 * Enumerates eight kinds of update target, including ALL alongside the specific ones.
 */
package com.yandex.plus.core.state

internal enum class UpdateTargetEvent {
    ALL,
    PLUS_AMOUNT,
    PAY_BUTTON,
    FINTECH,
    FAMILY,
    PLAQUE,
    DAILY,
    APPWIDGET_DAILY
}
