/*
 * Tests an ActionSheet built with a message and one spam option. The latest shown dialog must show
 * the report_spam row with its label and hide report_abuse. Clicking the row must run the option's
 * callback and close the dialog.
 */
package app.chat.requests2

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.yandex.messaging.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ActionSheetTest {

    @Test
    fun reportSheetShowsOnlyTheBoundOptionAndReportsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var reported = false

        ActionSheet.ActionSheetBuilder(activity)
            .setMessage2(R.string.report_abusive_user_title)
            .addSpamOption(R.string.report_abusive_user_ok) { reported = true }
            .build()
            .show12()

        val dialog = ShadowDialog.getLatestDialog()
        val spam = dialog.findViewById<TextView>(R.id.report_spam)!!
        assertEquals(View.VISIBLE, spam.visibility)
        // The row shows the text of the string resource passed to addSpamOption.
        assertEquals("Report", spam.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.report_abuse)!!.visibility)

        spam.performClick()

        assertTrue(reported)
        assertFalse(dialog.isShowing)
    }
}
