/*
 * Checks the content description of the cover image in PlayerCoverTabFragment when the fragment is
 * added over Player2Activity. The description must contain the title. With narrators, it must name
 * them as "Ann, Bob" without square brackets. Both tests go through coverDescriptionOf, which
 * opens the player with the audio service unbindable and reads the description.
 */
package com.lanvivan.app.audio2.ui.tabs

import android.content.ComponentName
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.book.model.Author
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.audio2.ui.Player2Activity
import com.lanvivan.injection.AppEntryPoint
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class PlayerCoverTabFragmentTest {

    @Test
    fun theCoverTabOverThePlayerDescribesTheBooksCover() {
        assertTrue(coverDescriptionOf(Audiobook(uuid = "audio-1", title = "Cover book")).contains("Cover book"))
    }

    @Test
    fun theCoverDescriptionNamesTheNarratorsAsPlainText() {
        // A Kotlin list's toString would print its items inside square brackets, so the "[" check
        // catches the list being shown as is.
        val narrators = listOf(Author("n1", "Ann"), Author("n2", "Bob"))
        val description = coverDescriptionOf(Audiobook(uuid = "audio-2", title = "Two voices", narrators = narrators))

        assertTrue(description, description.contains("Ann, Bob"))
        assertFalse(description, description.contains("["))
    }

    /** Opens the player for the audiobook, adds the cover tab over it and reads the cover's description. */
    private fun coverDescriptionOf(audiobook: Audiobook): String {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val params = PlayerParams(audiobook)
        val screen = AppEntryPoint.fromContext(app).getAppScreenRouter().getPlayerSection(params) as ActivityScreen
        val activity = Robolectric.buildActivity(Player2Activity::class.java, screen.createIntent(app)).setup().get()

        val tab = PlayerCoverTabFragment()
        // commitNow adds the tab to the activity's content view at once, so the fragment has a
        // view right away; the idle then runs any work it posts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails the test if the layout has no cover image view.
        val cover = tab.requireView().findViewById<ImageView>(R.id.image_view_cover)!!
        return cover.contentDescription.toString()
    }
}
