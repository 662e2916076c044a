/*
 * Holds one calendar day's consumed text, audio and comic time and its streak flag.
 */
package app.books2

import java.time.LocalDate

data class CalendarDayFragment(
    val consumedTextTime: Int,
    val consumedAudioTime: Int,
    val consumedComicTime: Int,
    val date: LocalDate,
    val isStreak: Boolean,
)
