/*
 * Checks that choosing a night-mode start time in ReaderNightModeViewModel switches automatic
 * night mode to time-based scheduling. It also checks that the start is stored as seconds of the
 * day, both in the view model's state and in the shared ReaderPreferences, and that the change is
 * recorded in changedPreferences. The view model runs on a real NightModeManager and Geocoder over
 * the Robolectric application context.
 */
package com.lanvivan.reader.book

import android.app.Application
import android.content.Context
import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import java.util.Calendar
import nightmode.NightModeManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import solar.SunCalendarSource

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ReaderNightModeViewModelTest {

    /**
     * Sun source whose every method returns the current moment from Calendar.getInstance(),
     * whatever coordinates it gets, so no location or solar calculation feeds the view model.
     */
    private val sun = object : SunCalendarSource {
        override fun getSunriseCalendar(latitude: Double, longitude: Double): Calendar = Calendar.getInstance()
        override fun getSunriseCalendarForDate(latitude: Double, longitude: Double): Calendar = Calendar.getInstance()
        override fun getSunsetCalendar(latitude: Double, longitude: Double): Calendar = Calendar.getInstance()
        override fun getSunsetCalendarForDate(latitude: Double, longitude: Double): Calendar = Calendar.getInstance()
    }

    @Test
    fun pickingAStartTimeSchedulesByTimeAndReportsTheChange() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Preferences are initialised before the view model is built, because the view model
        // writes ReaderPreferences and the test reads them back.
        ReaderPreferences.init(context, false, true)
        val viewModel = ReaderNightModeViewModel(context, NightModeManager(context, sun), sun, Geocoder(context))

        viewModel.setNightStartTime(23, 30)

        // 23:30 becomes 23 × 3600 + 30 × 60 = 82800 + 1800 = 84600 seconds after midnight.
        assertEquals(84600, viewModel.state.startSecondOfDay)
        assertEquals(ReaderPreferences.AutoNightMode.TIME, ReaderPreferences.autoNightMode)
        assertEquals(84600, ReaderPreferences.nightModeStartSecondOfDay)
        assert(ReaderPreferences.Property.NIGHT_MODE_START_SECOND_OF_DAY in viewModel.changedPreferences)
    }
}
