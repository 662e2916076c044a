/*
 * Checks how a sleep-timer state maps to a preset type and how a timer view state becomes a
 * carousel label.
 */
package com.lanvivan.app.audio2.ui.timer

import androidx.test.core.app.ApplicationProvider
import app.sleeptimer.SleepTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TimerViewStateTest {

    @Test
    fun sleepTimerStateMapsToItsPresetOrNone() {
        // An UntilTime whose second value is 900000 maps to TIME_15, while 123 matches no preset
        // and falls back to NONE.
        assertEquals(TimerViewState.Type.TIME_15, TimerViewState.Type.fromState(SleepTimer.TimerState.UntilTime(1000L, 900000L)))
        assertEquals(TimerViewState.Type.NONE, TimerViewState.Type.fromState(SleepTimer.TimerState.UntilTime(1000L, 123L)))
        assertEquals(TimerViewState.Type.CHAPTER_END, TimerViewState.Type.fromState(SleepTimer.TimerState.ChapterEnd))
    }

    @Test
    fun carouselLabelShowsTheTimeLeftAndNothingWhenNegative() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The empty state yields no label at all, not a blank one.
        assertNull(TimerViewState.empty.toCarouselItem(context))

        // TIME_5 with 65000 ms left is labelled 01:05, so the label shows the time left as minutes
        // and seconds, not the preset length.
        val label = TimerViewState(TimerViewState.Type.TIME_5, 65_000L).toCarouselItem(context)!!
        assertEquals("01:05", label.title)
    }
}
