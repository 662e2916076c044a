/*
 * Walks MessageStatusController through the life of its status view. The bubble's max width is 0
 * until a view is attached, then it is the timeline max-width dimension. bindStatusView moves the
 * view into a FrameLayout preview but refuses a plain View. removeView puts the view back into its
 * old parent at its old index. select with text hidden sets selected and activated; deselect with
 * text shown clears both.
 */
package app.chat.files

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.yandex.messaging.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageStatusControllerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theStatusGoesIntoAPreviewAndBackToItsPlaceWithItsWidthAndStates() {
        val controller = MessageStatusController()
        assertEquals(0, controller.maxBubbleWidth())

        val home = LinearLayout(context)
        val first = View(context)
        val status = View(context)
        home.addView(first)
        home.addView(status)
        home.addView(View(context))
        controller.attachStatusView(status)
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.timeline_message_max_width), controller.maxBubbleWidth())

        val preview = FrameLayout(context)
        // A plain View is refused; the FrameLayout below is accepted.
        assertFalse(controller.bindStatusView(View(context)))
        assertTrue(controller.bindStatusView(preview))
        assertSame(preview, status.parent)

        controller.removeView(status)
        assertSame(home, status.parent)
        // Index 1 is where status sat, between first and the trailing view.
        assertEquals(1, home.indexOfChild(status))

        controller.select()
        controller.onTextHidden()
        assertTrue(status.isSelected && status.isActivated)
        controller.deselect()
        controller.onTextShown()
        assertFalse(status.isSelected || status.isActivated)
    }
}
