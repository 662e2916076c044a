/*
 * Opens the player activity with the intent the app's screen router builds for an audiobook, puts
 * a PlayerDescriptionTabFragment over its content and checks what the tab shows. The caption is
 * expected to show the book title, and the view with id title is expected to show the annotation
 * without its HTML paragraph tags.
 */
package com.lanvivan.app.audio2.ui.tabs

import android.content.ComponentName
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.audio2.ui.Player2Activity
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
class PlayerDescriptionTabFragmentTest {

    @Test
    fun theDescriptionTabOverThePlayerShowsTheTitleAndTheAnnotation() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric makes every bind to this service component fail, so the player activity
        // comes up without a running audio service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val audiobook = Audiobook(uuid = "audio-1", title = "Audio", annotation = "<p>A story told aloud.</p>")
        // The cast throws if the router returns any screen other than an ActivityScreen. The
        // intent it creates carries the PlayerParams into Player2Activity.
        val screen = AppEntryPoint.fromContext(app).getAppScreenRouter().getPlayerSection(PlayerParams(audiobook)) as ActivityScreen
        val activity = Robolectric.buildActivity(Player2Activity::class.java, screen.createIntent(app)).setup().get()

        val tab = PlayerDescriptionTabFragment()
        // commitNow runs the transaction at once, and idling the main looper then runs work posted
        // while the tab started, so requireView returns a finished view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = tab.requireView()
        assertEquals("Audio", view.findViewById<TextView>(R.id.caption)!!.text.toString())
        // The annotation is passed as "<p>A story told aloud.</p>" but the expected text has no
        // tags, so the tab must render the markup rather than show it raw.
        assertEquals("A story told aloud.", view.findViewById<TextView>(R.id.title)!!.text.toString())
    }
}
