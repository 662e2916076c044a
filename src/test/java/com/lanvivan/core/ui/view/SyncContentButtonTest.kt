/*
 * Verifies that SyncContentButton's loading mode disables the button, hides its label and shows
 * its spinner, and that leaving loading mode restores all three.
 */
package com.lanvivan.core.ui.view

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.base.CommonPreferences
import com.lanvivan.core.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SyncContentButtonTest {

    @Test
    fun loadingSwapsTheLabelForTheSpinnerAndBack() {
        // The context is wrapped in an AppCompat light theme before the button is constructed from
        // it.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            androidx.appcompat.R.style.Theme_AppCompat_Light,
        )
        // Preferences are initialised with the same context before the button is built.
        CommonPreferences.init(context)
        // The two-argument constructor gets an attribute set that holds no attributes.
        val button = SyncContentButton(context, Robolectric.buildAttributeSet().build())
        // The label and spinner are child views found by id; the !! makes a missing id fail the
        // test at once.
        val label = button.findViewById<View>(R.id.buttonText)!!
        val spinner = button.findViewById<View>(R.id.progressBar)!!

        button.setLoading(true)
        assertFalse(button.isEnabled)
        assertEquals(View.GONE, label.visibility)
        assertEquals(View.VISIBLE, spinner.visibility)

        // Turning loading off must undo each change: the button is enabled again, the label is
        // visible and the spinner is GONE rather than merely INVISIBLE.
        button.setLoading(false)
        assertTrue(button.isEnabled)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals(View.GONE, spinner.visibility)
    }
}
