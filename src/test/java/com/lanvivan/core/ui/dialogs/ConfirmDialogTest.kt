/*
 * Shows ConfirmDialog twice in an AppCompat activity. The test clicks positive on the first and
 * negative on the second, and expects the callback to receive true, then false.
 */
package com.lanvivan.core.ui.dialogs

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConfirmDialogTest {

    @Test
    fun answersWhichButtonWasPressed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup() creates the activity.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val answers = mutableListOf<Boolean>()

        ConfirmDialog.show(activity, "Title", "Message") { answers += it }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ConfirmDialog.show(activity, "Title", "Message") { answers += it }
            .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs the work the clicks posted to the main looper, so both callbacks have fired before
        // the list is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true, false), answers)
    }
}
