/*
 * Checks how MediaBrowserTabView switches its empty-state views: showSearchEmptyState shows the
 * no-data screen with either the tab description or the search-empty view, never both, and
 * showNoData hides the no-data screen again.
 */
package app.mediabrowser

import android.app.Activity
import android.view.View
import com.yandex.messaging.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaBrowserTabViewTest {

    @Test
    fun emptyTabShowsItsDescriptionOrTheSearchEmptyStateAndHidesItWhenRowsCome() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = MediaBrowserTabView(activity)
        // The search-empty view is looked up by id under the root, and !! fails the test at once
        // if the layout lacks it.
        val searchEmpty = ui.root.findViewById<View>(R.id.media_browser_tab_search_empty)!!

        ui.showSearchEmptyState(false)
        assertEquals(View.VISIBLE, ui.noDataScreen.visibility)
        assertEquals(View.VISIBLE, ui.descriptionView.visibility)
        assertEquals(View.GONE, searchEmpty.visibility)

        // With true the description is hidden and the search-empty view shown in its place.
        ui.showSearchEmptyState(true)
        assertEquals(View.GONE, ui.descriptionView.visibility)
        assertEquals(View.VISIBLE, searchEmpty.visibility)

        // showNoData is the call for when rows have arrived, and it hides the whole no-data
        // screen.
        ui.showNoData()
        assertEquals(View.GONE, ui.noDataScreen.visibility)
    }
}
