/*
 * Checks that opening MeldedorActivity for an audiobook starts MeldedorService. It then checks
 * that pressing back finishes the screen and broadcasts the STOP_MELDEDOR action.
 */
package com.lanvivan.meldedor.ui

import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.meldedor.MeldedorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class MeldedorActivityTest {

    @Test
    fun theSpeakerScreenStartsItsServiceAndBackOnAnIdleSessionStopsTheSpeaker() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric binds no media browser service: the audio service stays unbound, as on a run.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val intent = MeldedorActivity.createIntent(app, Audiobook(uuid = "audio-1", title = "Audio"), null)
        val activity = Robolectric.buildActivity(MeldedorActivity::class.java, intent).setup().get()

        // nextStartedService takes the earliest service start the shadow recorded, so
        // MeldedorService has to be the first service started.
        assertEquals(MeldedorService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // Goes through the dispatcher, so any back callbacks the screen registered run.
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
        // broadcastIntents holds every broadcast sent so far, so the stop action may appear
        // anywhere among them.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.lanvivan.STOP_MELDEDOR" })
    }
}
