package com.lanvivan.common

/**
 * What the no-op book callbacks of the repositories call: they record nothing, so neither does
 * this.
 */
object AnalyticsTracker {

    fun track() = Unit

    fun clear() = Unit
}
