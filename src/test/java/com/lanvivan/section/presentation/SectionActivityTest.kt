package com.lanvivan.section.presentation

import android.content.ComponentName
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class SectionActivityTest {

    @Test
    fun theActivityFormShowsTheSectionOfItsIntent() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric binds no media browser service: the audio service stays unbound, as on a run.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val intent = SectionActivity.createIntent(app, "s1", "New", null)
        val activity = Robolectric.buildActivity(SectionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The screen's view model lives in the activity and reads the section from its extras.
        val state = ViewModelProvider(activity)[SectionViewModel::class.java].state.value
        assertEquals("s1", state.uuid)
        assertEquals("New", state.name)
    }
}
