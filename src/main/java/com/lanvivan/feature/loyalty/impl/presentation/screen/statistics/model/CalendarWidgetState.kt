/*
 * Pairs a Counters value with a week list of untyped elements for the calendar widget.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model

import statistics.Counters

data class CalendarWidgetState(
    val counters: Counters,
    val week: List<*>,
)
