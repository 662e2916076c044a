/*
 * Converts the sleep timer's state and remaining time into what the player shows. from maps the
 * timer state to a preset Type and a time in whole seconds. toCarouselItem then builds the
 * carousel label with clock text and a spoken description, or returns null when the time left is
 * negative.
 */
package com.lanvivan.app.audio2.ui.timer

import android.content.Context
import com.lanvivan.app.R
import com.lanvivan.app.audio2.ui.tabs.PlayerCarouselView
import com.lanvivan.core.ui.utils.TimeFormatter
import app.sleeptimer.SleepTimer

data class TimerViewState(
    val type: Type,
    val timeLeftMillis: Long,
) {

    /**
     * durationMillis is also the key that fromState matches timed states against. NONE and
     * CHAPTER_END use negative values that no timed preset has.
     */
    enum class Type(val durationMillis: Long) {
        NONE(-2L),
        CHAPTER_END(-1L),
        TIME_5(300000L),
        TIME_10(600000L),
        TIME_15(900000L),
        TIME_20(1200000L),
        TIME_30(1800000L),
        TIME_45(2700000L),
        TIME_60(3600000L),
        TIME_90(5400000L),
        TIME_120(7200000L);

        /**
         * Integer division: TIME_90 gives 5400000 / 60 / 1000 = 90. The negative sentinels come
         * out as 0.
         */
        val durationMinutes = durationMillis / 60 / 1000

        companion object {

            /**
             * A timed state whose duration equals no preset falls back to NONE. For example,
             * 1500000 ms (25 minutes) has no matching entry.
             */
            fun fromState(state: SleepTimer.TimerState): Type {
                return when (state) {
                    SleepTimer.TimerState.Idle -> NONE
                    SleepTimer.TimerState.ChapterEnd -> CHAPTER_END
                    is SleepTimer.TimerState.UntilTime -> values().firstOrNull { it.durationMillis == state.duration } ?: NONE
                }
            }
        }
    }

    fun toCarouselItem(context: Context): PlayerCarouselView.Label? {
        // A negative time means there is nothing to show, as with empty's -1.
        if (timeLeftMillis < 0) return null

        val timeLeftString = TimeFormatter.formatHoursMinutesSeconds(context, timeLeftMillis)
        return PlayerCarouselView.Label(
            title = TimeFormatter.formatClock(timeLeftMillis),
            contentDescription = context.getString(R.string.content_desc_sleep_tinmer_button_state, timeLeftString)
        )
    }

    companion object {
        /**
         * The -1 time makes toCarouselItem return null, so no label appears.
         */
        val empty = TimerViewState(type = Type.NONE, timeLeftMillis = -1L)

        /**
         * The sleep timer's state as shown: an idle timer's time passes through; the time to a
         * chapter's end is truncated to whole seconds, any other is rounded to them.
         */
        fun from(value: SleepTimer.TimerStateWithTime): TimerViewState = TimerViewState(
            type = Type.fromState(value.state),
            timeLeftMillis = when (value.state) {
                SleepTimer.TimerState.Idle -> value.timeLeft
                // For example, 299600 ms becomes 299000 here, while the rounding branch gives
                // (299600 + 500) / 1000 * 1000 = 300000.
                SleepTimer.TimerState.ChapterEnd -> value.timeLeft / 1000L * 1000L
                else -> (value.timeLeft + 500L) / 1000L * 1000L
            },
        )
    }
}
