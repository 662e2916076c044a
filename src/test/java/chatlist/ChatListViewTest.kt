/*
 * Builds ChatListView in a set-up activity and checks that the pager's inner RecyclerView never
 * shows overscroll and that the toolbar and meeting-indication slots exist.
 */
package chatlist

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatListViewTest {

    @Test
    fun pagerHasNoOverScrollAndSlotsAreFound() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before the view is created, so its inflation sees a MaterialComponents
        // theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)

        val view = ChatListView(activity)

        // The pager's first child is read as the RecyclerView that holds its pages.
        val pages = view.viewPager.getChildAt(0) as RecyclerView
        assertEquals(View.OVER_SCROLL_NEVER, pages.overScrollMode)
        assertNotNull(view.toolbarSlot)
        assertNotNull(view.meetingIndicationSlot)
    }
}
