/*
 * Checks DialogTopView after bindContent is given only a left icon and a title. The left button
 * shows. The right button, which has no icon, stays INVISIBLE so the title keeps its position. The
 * missing subtitle and the turned-off divider are GONE, and the left action runs on click. Views
 * are looked up by id after insertInto places the view into a slot.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DialogTopViewTest {

    @Test
    fun aMissingIconKeepsItsPlaceAndAMissingSubtitleCollapses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val topView = DialogTopView(activity)
        var closed = false
        // The action is set before binding and insertion, yet it must still fire afterwards.
        topView.setLeftAction { closed = true }

        topView.bindContent(leftIconRes = R.drawable.msg_ic_16_close, title = "Status duration", showDivider = false)

        val root = BrickSlotView(activity)
        topView.insertInto(root)
        val left = root.findViewById<View>(R.id.dialog_top_left_button)!!
        assertEquals(View.VISIBLE, left.visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.dialog_top_right_button)!!.visibility)
        assertEquals("Status duration", root.findViewById<TextView>(R.id.dialog_top_title)!!.text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.dialog_top_subtitle)!!.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.dialog_top_divider)!!.visibility)

        // A real click on the found view, not a direct call, so the listener wiring is tested.
        left.performClick()
        assertTrue(closed)
    }
}
