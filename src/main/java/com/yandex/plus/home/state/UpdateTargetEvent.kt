package com.yandex.plus.home.state

/**
 * Represents events for targeted updates.
 */
public enum class UpdateTargetEvent {
    /**
     * ALL appears alongside the specific targets rather than being derived from them.
     */
    ALL,
    PLUS_AMOUNT,
    PAY_BUTTON,
    FINTECH,
    FAMILY,
    PLAQUE,
    DAILY,
    APPWIDGET_DAILY,
}
