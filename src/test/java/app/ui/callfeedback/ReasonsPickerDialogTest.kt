/*
 * Shows ReasonsPickerDialog in a real activity with two reasons, "Echo" already selected. The test
 * lays out the reasons list by hand so its rows exist as view holders, then clicks the second row
 * and then "done". The callback must stay silent until done, and then receive both reasons.
 */
package app.ui.callfeedback

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.feedback.CallFeedbackReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReasonsPickerDialogTest {

    @Test
    fun doneHandsOverTheReasonsTickedInTheList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The Material Components theme is applied to the activity before the dialog is built from
        // it.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val echo = CallFeedbackReason("echo", "Echo")
        val noise = CallFeedbackReason("noise", "Noise")
        var picked: Set<CallFeedbackReason>? = null

        val dialog = ReasonsPickerDialog(activity, listOf(echo, noise), setOf(echo)) { picked = it }
        dialog.show()
        // Runs the work queued on the main looper so the shown dialog's views are in place before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.all_reasons_list)!!
        // The list is measured and laid out by hand, full width and at most 1920 pixels tall, so
        // its rows get view holders.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST),
        )
        list.layout(0, 0, 1080, list.measuredHeight)

        // Ticking "Noise" adds it to the pre-selected "Echo"; nothing is reported before done.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(null, picked)
        dialog.findViewById<View>(R.id.done)!!.performClick()

        // Compared as sets, so the order of ticking doesn't matter.
        assertEquals(setOf(echo, noise), picked)
    }
}
