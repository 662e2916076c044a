/*
 * Opens the feature-info dialog for USERS_RATING. It checks that the dialog shows and that onShown
 * receives the title and subtitle strings joined by one space.
 */
package com.lanvivan.core.ui.dialogs.feature

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.lanvivan.core.tanker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FeatureInfoDialogTest {

    @Test
    fun showsTheDialogAndReportsItsText() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        // Stays null until onShown runs, so a callback that never fires fails the assertion.
        var shownText: String? = null

        val dialog = activity.showFeatureInfoDialog(FeatureInfo.USERS_RATING, onShown = { shownText = it })
        // Runs the queued main-looper work, so the dialog is shown and onShown has run.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(R.string.users_rating_title) + " " + activity.getString(R.string.users_rating_subtitle),
            shownText,
        )
    }
}
