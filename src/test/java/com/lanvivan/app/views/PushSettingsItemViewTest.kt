/*
 * Checks that PushSettingsItemView, bound to a push group, shows that group's label and passes the
 * group and the new checked state to its listener when the toggle changes.
 */
package com.lanvivan.app.views

import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanvivan.R
import com.lanvivan.core.model.PushSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushSettingsItemViewTest {

    @Test
    fun switchingTheToggleReportsTheBoundGroup() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup().use {
            val activity = controller.get()
            val view = PushSettingsItemView(activity)
            val reported = mutableListOf<Pair<PushSettings.Group, Boolean>>()
            view.onGroupCheckedChangedListener = { group, checked -> reported += group to checked }

            view.bind(PushSettings.Group.LIKES)
            // Setting isChecked in code triggers the toggle's change callback, the same as a user
            // tap.
            view.findViewById<CompoundButton>(R.id.toggle)!!.isChecked = true

            assertEquals(activity.getString(R.string.likes), view.findViewById<TextView>(R.id.valueText)!!.text.toString())
            // Exactly one report arrives, and it carries the bound group.
            assertEquals(listOf(PushSettings.Group.LIKES to true), reported)
        }
    }
}
