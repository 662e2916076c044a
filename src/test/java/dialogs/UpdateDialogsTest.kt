/*
 * Opens the update-required dialog in a Robolectric AppCompat activity, presses its buttons and
 * checks which activity start was recorded, if any. The positive button should send an ACTION_VIEW
 * intent for the market details page of this package unless no app handles it. The negative button
 * should start nothing.
 */
package dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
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
@Config(sdk = [35])
class UpdateDialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
        .setup().get()

    private fun shown(): AlertDialog {
        UpdateDialogs.showUpdateRequiredDialog(activity)
        // Idling runs the work queued on the main thread, so the dialog is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun updateOpensTheStorePageOfThisApp() {
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=${activity.packageName}", started.data.toString())
    }

    @Test
    fun updateWithNoStoreAppStartsNothingAndDoesNotThrow() {
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, so this test passes only if the dialog handles that.
        shadowOf(activity.application).checkActivities(true)

        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun cancelOnlyClosesTheDialog() {
        shown().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
