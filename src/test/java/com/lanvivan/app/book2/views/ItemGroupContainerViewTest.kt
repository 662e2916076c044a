/*
 * Binds two strings into an ItemGroupContainerView with maxCount 5. It checks that one view is
 * added per item, in list order, and that the all-items button is shown with a count in
 * parentheses.
 */
package com.lanvivan.app.book2.views

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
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
class ItemGroupContainerViewTest {

    @Test
    fun showsOneViewPerItemAndOffersAllWhenMoreItemsExist() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup().use {
            val activity = controller.get()
            val view = ItemGroupContainerView(activity)
            // The all-items handler is set before bindItems, so the button has an action by the
            // time it is shown.
            view.onAllClick = {}

            // viewCreator makes one TextView per item and viewBinder writes the item into it. The
            // cast in viewBinder holds because both lambdas deal only with strings and TextViews.
            view.bindItems(
                items = listOf("first", "second"),
                maxCount = 5,
                viewCreator = { context -> TextView(context) },
                viewBinder = { item, itemView -> (itemView as TextView).text = item as String },
            )

            val content = view.requireViewById<LinearLayout>(R.id.groupContent)
            assertEquals(2, content.childCount)
            assertEquals("second", (content.getChildAt(1) as TextView).text.toString())
            val button = view.requireViewById<Button>(R.id.button)
            assertEquals(View.VISIBLE, button.visibility)
            // The label shows maxCount, 5, and not the two items that were bound.
            assertEquals("${activity.getString(R.string.all_more)} (5)", button.text.toString())
        }
    }
}
