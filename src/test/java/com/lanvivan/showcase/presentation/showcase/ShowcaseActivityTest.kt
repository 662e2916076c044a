/*
 * Starts ShowcaseActivity under the full Lanvivan application with an intent from createIntent,
 * and checks that its ShowcaseViewModel state carries the showcase passed in. The intent is the
 * only source of that showcase here, so matching uuid and name shows it travelled from the intent
 * into the view model.
 */
package com.lanvivan.showcase.presentation.showcase

import android.content.ComponentName
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.showcase.Showcase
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
class ShowcaseActivityTest {

    @Test
    fun theActivityFormShowsTheShowcaseOfItsIntent() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric binds no media browser service: the audio service stays unbound, as on a run.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val intent = ShowcaseActivity.createIntent(app, Showcase("sc1", false, "Classics"))
        // setup() takes the activity through create, start and resume; the idle call that follows
        // runs the main-looper work this posted.
        val activity = Robolectric.buildActivity(ShowcaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // When the activity's store already holds a ShowcaseViewModel, ViewModelProvider(activity)
        // returns that instance, the one the screen uses.
        val showcase = ViewModelProvider(activity)[ShowcaseViewModel::class.java].state.value.showcase
        assertEquals("sc1", showcase.uuid)
        assertEquals("Classics", showcase.name)
    }
}
