/*
 * Shows the episodes sheet for a serial with three episodes in a Robolectric activity. It checks
 * that the sheet is showing, has the given header title and has one row for each episode title.
 * The clock passed in always reads 0.
 */
package episodes

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.book.model.Book2
import app.book.model.EpisodeInfo
import app.sync.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EpisodesDialogTest {

    @Test
    fun theSerialsEpisodesSheetOpensUnderItsTitleWithTheEpisodes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A MaterialComponents theme is set because Material views check for one when they are
        // inflated.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val episodes = (1..3).map { Book2(uuid = "e$it", title = "Episode $it", extraInfo = EpisodeInfo("serial", it, null)) }
        val clock = object : Clock {
            override fun currentTimeMillis() = 0L
        }

        EpisodesDialog.show(activity, clock, episodes, "The serial", true, false) {}
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("The serial", dialog.findViewById<TextView>(app.episodes.R.id.headerTitleView)!!.text.toString())
        // Each episode title must be found somewhere under the dialog's window decor view; a count
        // of three shows that none is missing.
        val rows = (1..3).mapNotNull { dialog.window!!.decorView.findViewWithText("Episode $it") }
        assertEquals(3, rows.size)
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and the
     * first match is returned.
     */
    private fun android.view.View.findViewWithText(text: String): android.view.View? {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull()
    }
}
