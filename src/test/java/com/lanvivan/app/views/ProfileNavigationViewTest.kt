/*
 * Checks that clicking the quotes item of ProfileNavigationView passes QUOTES to the click
 * listener, shows the quotes counter as the item's title, and sends one tracker event. The tracker
 * is replaced through TrackerHolder with a lambda that records control, type and action.
 */
package com.lanvivan.app.views

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.analytics14.TrackerHolder
import com.lanvivan.R
import com.lanvivan.core.ui.utils.NavigationItemKind
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileNavigationViewTest {

    @Test
    fun clickingAnItemOpensItsKindAndTracksIt() {
        val clicks = mutableListOf<List<String?>>()
        // The first tracker records the first three arguments and ignores the fourth. The second
        // tracker does nothing.
        TrackerHolder.setTrackers({ control, type, action, _ -> clicks += listOf(control, type, action) }, { _, _ -> })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup().use {
            val view = ProfileNavigationView(controller.get())
            val opened = mutableListOf<NavigationItemKind>()
            view.onItemClickListener = { opened += it }
            // The expected tracked type below, "my_quotes", is paired with this own-profile
            // setting.
            view.setMyself(true)
            // quotes is 7, a value no other counter uses, so the title check can only match the
            // quotes counter.
            view.setCounters(
                ProfileNavigationView.Counters(
                    added = 1, impressions = 2, quotes = 7, finished = 3, downloaded = null, all = 4,
                    series = ProfileNavigationView.Counters.Counter(0, false), persons = 5,
                )
            )

            val quotes = view.findViewById<NavigationItemView>(R.id.itemQuotes)!!
            // performClick runs the listeners synchronously, so both lists are filled before the
            // assertions.
            quotes.performClick()

            assertEquals("7", quotes.findViewById<TextView>(R.id.titleText)!!.text.toString())
            assertEquals(listOf(NavigationItemKind.QUOTES), opened)
            assertEquals(listOf(listOf("list_item", "my_quotes", "quotes")), clicks)
        }
    }
}
