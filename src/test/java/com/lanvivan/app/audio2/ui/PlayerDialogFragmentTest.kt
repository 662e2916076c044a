/*
 * Checks the player's car mode card. Opening the player menu and tapping its car mode item should
 * add a PlayerDialogFragment under CAR_MODE_TAG. The card shows the rewind step in seconds and a
 * Play description while nothing plays. Its close button should remove it again. The main looper
 * is idled after each click so dialogs and fragment transactions settle before the next lookup.
 */
package com.lanvivan.app.audio2.ui

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.injection.AppEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class PlayerDialogFragmentTest {

    @Test
    fun thePlayerMenusCarModeOpensTheCardAndItsTopButtonClosesIt() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val params = PlayerParams(Audiobook(uuid = "audio-1", title = "Audio"))
        val screen = AppEntryPoint.fromContext(app).getAppScreenRouter().getPlayerSection(params) as ActivityScreen
        val activity = Robolectric.buildActivity(Player2Activity::class.java, screen.createIntent(app)).setup().get()

        // The player's menu, then its car mode item.
        activity.findViewById<View>(R.id.player2Menu)!!.performClick()
        // Idling lets the menu dialog show, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.carMode)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if no fragment carries the tag or if it has another type.
        val card = activity.supportFragmentManager.findFragmentByTag(Player2Activity.CAR_MODE_TAG) as PlayerDialogFragment
        // requireView throws if the card has no view yet. In the label check below, integer
        // division drops any remainder, so for example 15_500 ms would read "15".
        val view = card.requireView()
        // The rewind button's label is the rewind step in seconds.
        assertEquals(
            (PlayerPreferences.playerRewindMs / 1000L).toString(),
            view.findViewById<TextView>(R.id.textViewRewind)!!.text.toString(),
        )
        // Nothing plays yet, so the play button offers to play.
        assertEquals("Play", view.findViewById<View>(R.id.imageViewPlayPause)!!.contentDescription.toString())

        // Closing must remove the fragment, not just hide it, since the lookup below expects null.
        view.findViewById<View>(R.id.buttonClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(Player2Activity.CAR_MODE_TAG))
    }
}
