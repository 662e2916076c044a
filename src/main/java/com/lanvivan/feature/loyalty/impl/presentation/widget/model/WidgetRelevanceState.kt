package com.lanvivan.feature.loyalty.impl.presentation.widget.model

/**
 * Tells the widget whether to warn that the shown data may not be current.
 */
enum class WidgetRelevanceState {
    /**
     * Данные от прошлой сессии, возможно, неактуальны
     */
    NO_INTERNET,
    /**
     * Ошибкка обновления, данные, возможно, неактуальны
     */
    OTHER_ERROR,
    /**
     * Данные есть, недавно но они могли обновится
     */
    RELEVANT
}
