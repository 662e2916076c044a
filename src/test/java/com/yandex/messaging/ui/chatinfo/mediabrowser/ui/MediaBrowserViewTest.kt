/*
 * Inflates the media browser view in a themed AppCompat activity and checks its first state: tabs
 * shown, search field and clear button hidden. It also checks the tab model directly: three tabs,
 * no search hint for Photos, and "Search files" for the tab at position 1.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaBrowserViewTest {

    @Test
    fun mediaBrowserOpensOnItsTabsWithSearchClosedAndOnlyFilesAndLinksSearchable() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() runs its lifecycle, so it is already in
        // place when the view is inflated.
        controller.get().setTheme(com.lanvivan.R.style.Theme_Lanvivan)
        // use closes the controller after the block, even when an assertion fails.
        controller.setup().use {
            val activity = controller.get()
            val view = MediaBrowserView(activity)

            assertEquals(View.VISIBLE, view.tabLayout.visibility)
            assertEquals(View.GONE, view.searchInput.visibility)
            assertEquals(View.GONE, view.clearInputButton.visibility)
            assertEquals(3, MediaBrowserTab.tabCount())
            // The Photos tab returns null, meaning it offers no search.
            assertNull(MediaBrowserTab.Photos.getSearchHint(activity))
            assertEquals("Search files", MediaBrowserTab.fromPosition(1).getSearchHint(activity))
        }
    }
}
