package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model

/**
 * One-off events of the statistics screen: a failed load of more calendar months or chart pages is
 * shown as an error toast.
 */
sealed class StatisticsEvent {

    data class ShowError(val error: Throwable) : StatisticsEvent()
}
