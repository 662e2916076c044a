/*
 * Holds one day's reading minutes for each format together with its streak state.
 */
package statistics

import com.lanvivan.feature.loyalty.api.domain.model.StreakState
import java.time.LocalDate

data class StatisticsDay(
    val date: LocalDate,
    val streakState: StreakState,
    val textMinutes: Int,
    val audioMinutes: Int,
    val comicsMinutes: Int
) {

    val hasStreak = streakState != StreakState.NO_STREAK

    /**
     * For example, 10 text, 5 audio and 0 comics minutes give 15.
     */
    val totalMinutes = textMinutes + audioMinutes + comicsMinutes
}
