/*
 * Checks that SettingsItemView reads its title and description from custom layout attributes
 * passed to its two-argument constructor. It exposes the title as itemTitle and puts the
 * description in its description TextView.
 */
package com.lanvivan.app.views

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanvivan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsItemViewTest {

    @Test
    fun titleAndDescriptionComeFromTheLayoutAttributes() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup().use {
            val activity = controller.get()
            // Robolectric builds an AttributeSet holding the two custom attributes, as if they had
            // been inflated from XML.
            val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemTitle, "Notifications")
                .addAttribute(R.attr.itemDescription, "Pushes and e-mails")
                .build()

            val view = SettingsItemView(activity, attrs)

            assertEquals("Notifications", view.itemTitle)
            assertEquals("Pushes and e-mails", view.findViewById<TextView>(R.id.text_view_item_description)!!.text.toString())
        }
    }
}
