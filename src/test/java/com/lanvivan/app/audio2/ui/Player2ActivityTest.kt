/*
 * Checks that Player2Activity, opened for an audiobook through the intent from the app's screen
 * router, shows its three tabs in order. Only the cover fragment should be added at start.
 * Selecting the third tab should then resume the description fragment. Binding to the audio
 * service is declared unbindable, so the player starts without a service.
 */
package com.lanvivan.app.audio2.ui

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.google.android.material.tabs.TabLayout
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.audio2.ui.tabs.PlayerCoverTabFragment
import com.lanvivan.app.audio2.ui.tabs.PlayerDescriptionTabFragment
import com.lanvivan.injection.AppEntryPoint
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
class Player2ActivityTest {

    @Test
    fun thePlayerShowsItsTabsTheCoverFirst() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val params = PlayerParams(Audiobook(uuid = "audio-1", title = "Audio"))
        // The intent comes from the router's screen, as in the app; the cast fails the test if the
        // player section is not an ActivityScreen.
        val screen = AppEntryPoint.fromContext(app).getAppScreenRouter().getPlayerSection(params) as ActivityScreen
        val activity = Robolectric.buildActivity(Player2Activity::class.java, screen.createIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.player2TabLayout)!!
        assertEquals(listOf("Cover", "Speed and timer", "Description"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // single() also fails if any fragment besides the cover tab is present at start.
        assertTrue(activity.supportFragmentManager.fragments.single() is PlayerCoverTabFragment)

        // Index 2 is the "Description" tab in the order asserted above.
        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // any is used because the cover fragment may still be in the manager after the switch.
        assertTrue(activity.supportFragmentManager.fragments.any { it is PlayerDescriptionTabFragment && it.isResumed })
    }
}
