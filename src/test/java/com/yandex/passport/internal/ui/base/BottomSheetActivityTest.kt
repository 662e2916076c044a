/*
 * Builds a BottomSheetActivity intent for the OPEN_WITH dialog type that carries one OpenWithItem,
 * launches it under Robolectric and checks that the shown OpenWithFragment lists the item's name.
 * It then checks that tapping the row starts a main-action intent for the item's package and that
 * the activity finishes. The process component is cleared by reflection and Passport is
 * initialized again, so this test does not reuse a component built by another test in the same
 * process.
 */
package com.yandex.passport.internal.ui.base

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.domik.openwith.OpenWithFragment
import com.yandex.passport.internal.ui.domik.openwith.OpenWithItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomSheetActivityTest {

    /** The "open with" sheet lists the apps it is given; choosing one starts that app and ends the screen. */
    @Test
    fun choosingAnAppOfTheOpenWithSheetStartsIt() {
        // Clearing the static component field lets Passport.initialize build a fresh one;
        // getDeclaredField throws if no field has this name.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        // The item names the test app's own package so the started intent can be checked against
        // context.packageName; a 1×1 bitmap fills the icon.
        val item = OpenWithItem(context.packageName, "Reader", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // The items reach the fragment in its arguments under OpenWithFragment.KEY_ITEMS.
        val arguments = Bundle().apply { putParcelableArrayList(OpenWithFragment.KEY_ITEMS, arrayListOf(item)) }
        val intent = BottomSheetActivity.createIntent(context, BottomSheetActivity.DialogType.OPEN_WITH, PassportTheme.LIGHT, arguments)

        val activity = Robolectric.buildActivity(BottomSheetActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // single() throws unless exactly one fragment is attached, so this also checks that the
        // activity shows nothing but the sheet.
        val sheet = activity.supportFragmentManager.fragments.single() as OpenWithFragment
        // The first child of the items layout is the row for the only item.
        val row = sheet.requireView().findViewById<LinearLayout>(R.id.layout_open_with_items)!!.getChildAt(0)
        assertEquals("Reader", row.findViewById<TextView>(R.id.text_open_with_name)!!.text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertEquals(context.packageName, started.component!!.packageName)
        assertTrue(activity.isFinishing)
    }
}
