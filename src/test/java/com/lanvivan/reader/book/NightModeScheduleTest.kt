/*
 * Opens the reader's night mode settings screen as its settings row does, turns on activation by
 * schedule, picks a new start time in the time picker dialog and checks that the stored start
 * second of day changes while the stored end stays as it was.
 */
package com.lanvivan.reader.book

import android.app.TimePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class NightModeScheduleTest {

    @Test
    fun theFromRowSetsTheStartOfTheNightAndKeepsItsEnd() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Binding to the audio service then fails at once instead of starting it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // As the reader settings' night mode row opens it.
        val intent = NightModeSettingsActivity.IntentBuilder(app).createIntent()
        val activity = Robolectric.buildActivity(NightModeSettingsActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.activation_on_schedule)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Read after the schedule is turned on, so the end compared below is the value in force
        // before the start is picked.
        val end = ReaderPreferences.nightModeEndSecondOfDay

        activity.findViewById<View>(R.id.night_mode_schedule_start)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Not the time ReaderNightModeViewModelTest picks: the reader's preferences outlive a test, and that test looks for a change.
        picker.updateTime(22, 15)
        // The positive button applies the picked time; idling then runs the work it posted before
        // the preferences are read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // 22:15 is 22 × 3600 + 15 × 60 = 80100 seconds after midnight.
        assertEquals(22 * 3600 + 15 * 60, ReaderPreferences.nightModeStartSecondOfDay)
        assertEquals(end, ReaderPreferences.nightModeEndSecondOfDay)
    }
}
