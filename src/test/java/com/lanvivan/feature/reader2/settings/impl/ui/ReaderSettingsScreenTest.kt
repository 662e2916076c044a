/*
 * Starts ReaderSettingsActivity under Robolectric with the full Lanvivan application and checks
 * two links between its views and ReaderPreferences. The tap-zones row must show the string-array
 * entry at the index of the current tapZones ordinal. A click on the justify row must flip the
 * stored justify value.
 */
package com.lanvivan.feature.reader2.settings.impl.ui

import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.view.PreferenceView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class ReaderSettingsScreenTest {

    @Test
    fun theReaderSettingsShowTheTapZonesChoiceAndAToggleWritesItsPreference() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Calls to bindService for Audio2Service return false under Robolectric, so starting the
        // application and the activity does not connect to that service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val intent = ReaderSettingsActivity.IntentBuilder(app).build()
        val activity = Robolectric.buildActivity(ReaderSettingsActivity::class.java, intent).setup().get()

        val tapZones = activity.findViewById<PreferenceView>(R.id.pref_tap_zones)!!
        val entries = app.resources.getStringArray(com.lanvivan.core.tanker.R.array.pref_tapzones_entries)
        // The entries array is expected to be ordered like the TapZones enum; for example, ordinal
        // 1 must show entries[1].
        assertEquals(entries[ReaderPreferences.tapZones.ordinal], tapZones.binding.textViewValue.text.toString())

        // The current value is read first, so the check holds whatever default justify has.
        val justify = ReaderPreferences.justify
        activity.findViewById<PreferenceView>(R.id.pref_justify)!!.performClick()
        assertEquals(!justify, ReaderPreferences.justify)
    }
}
