/*
 * Opens the player activity the way the app's router would, adds a SetupTabFragment and checks
 * that its two carousels offer one item per playback speed and one per sleep-timer type. The
 * expected counts are read from the enums themselves, so adding or removing an entry in
 * SpeedViewState or TimerViewState.Type keeps this test in step without edits.
 */
package com.lanvivan.app.audio2.ui.tabs

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.audio2.ui.Player2Activity
import com.lanvivan.app.audio2.ui.SpeedViewState
import com.lanvivan.app.audio2.ui.timer.TimerViewState
import com.lanvivan.injection.AppEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class SetupTabFragmentTest {

    @Test
    fun theSetupTabOverThePlayerOffersEverySpeedAndEverySleepTimer() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Every bind to the audio service fails here, so the activity starts without it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val params = PlayerParams(Audiobook(uuid = "audio-1", title = "Audio"))
        val screen = AppEntryPoint.fromContext(app).getAppScreenRouter().getPlayerSection(params) as ActivityScreen
        val activity = Robolectric.buildActivity(Player2Activity::class.java, screen.createIntent(app)).setup().get()

        val tab = SetupTabFragment()
        // commitNow followed by idling the main looper leaves the tab's view created, and any
        // posted adapter setup done, before the carousels are read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = tab.requireView()
        // A missing view or a null adapter makes !! throw a NullPointerException, so the test
        // fails with an error rather than an assertion message.
        assertEquals(SpeedViewState.values().size, view.findViewById<PlayerCarouselView>(R.id.first_carousel)!!.adapter!!.itemCount)
        assertEquals(TimerViewState.Type.values().size, view.findViewById<PlayerCarouselView>(R.id.second_carousel)!!.adapter!!.itemCount)
    }
}
