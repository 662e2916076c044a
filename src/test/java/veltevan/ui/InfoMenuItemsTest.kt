/*
 * Checks that the info menu gives one entry per action, and that each entry's click sends its own
 * event. Clicking in list order must give support, help and about-app, in that order. The items
 * are built inside setContent and copied out, and the main looper is run so the composition has
 * happened before the clicks.
 */
package veltevan.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.os.Looper
import com.yx360.design.compose.atoms.DsEditAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InfoMenuItemsTest {

    @Test
    fun eachInfoEntrySendsItsOwnEvent() {
        val events = mutableListOf<ButtonEvent>()
        var items: List<DsEditAction.ActionEntry> = emptyList()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { items = createInfoMenuItems { events += it } }
        shadowOf(Looper.getMainLooper()).idle()

        // Each click adds to events through the callback passed to the builder. The asserted list
        // therefore also fixes the order of the entries.
        items.forEach { it.onClick() }
        assertEquals(
            listOf(ButtonEvent.SupportButtonClick, ButtonEvent.HelpButtonClick, ButtonEvent.AboutAppButtonClick),
            events,
        )
    }
}
