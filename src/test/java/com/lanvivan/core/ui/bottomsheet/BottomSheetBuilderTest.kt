/*
 * Builds and shows a bottom sheet with a handle header and a single text view as its content, then
 * checks that each piece lands in its stub inside the dialog. The context is wrapped in a Material
 * theme before it is used to build the sheet.
 */
package com.lanvivan.core.ui.bottomsheet

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BottomSheetBuilderTest {

    @Test
    fun contentSheetShowsItsContentUnderTheHandle() {
        val context: Context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light,
        )

        val dialog = BottomSheetBuilder2.create(context, 0)
            .header(HandleHeaderFactory)
            .content { parent, _ -> TextView(parent.context).apply { text = "content" } }
            .show()
        // Runs the work queued on the main looper, so the dialog is fully shown before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<ViewGroup>(R.id.content_stub)!!
        assertEquals("content", (content.getChildAt(0) as TextView).text)
        // The header stub holds exactly one view, the one made by HandleHeaderFactory.
        assertEquals(1, dialog.findViewById<ViewGroup>(R.id.header_stub)!!.childCount)
    }
}
