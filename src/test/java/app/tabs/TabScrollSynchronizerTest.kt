/*
 * Links a vertical content list to a horizontal tab strip through TabScrollSynchronizer, with a
 * mapper that gives each tab four content rows. Both lists are real RecyclerViews measured and
 * laid out at 400 by 400 pixels, with 100-pixel square items, so four rows fit on screen. The test
 * selects a tab and then checks the first fully visible content row and the position held by the
 * tab strip's indicator decoration.
 */
package app.tabs

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.yandex.messaging.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabScrollSynchronizerTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Messaging_Activity_Standalone)

    private class Rows(private val count: Int, private val size: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    private fun list(orientation: Int, count: Int) = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, orientation, false)
        adapter = Rows(count, 100)
        layOut()
    }

    private fun RecyclerView.layOut() {
        // An exact 400-pixel size on both axes gives the list a fixed viewport, independent of any
        // parent.
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 400)
    }

    @Test
    fun selectingTabJumpsContentToItsFirstRowAndMovesTheIndicator() {
        val content = list(RecyclerView.VERTICAL, 40)
        val tabs = list(RecyclerView.HORIZONTAL, 10)
        // Each tab owns four content rows.
        val sync = TabScrollSynchronizer(content, tabs, object : TabScrollSynchronizer.TabPositionMapper {
            override fun toAdapterPosition(tabPosition: Int) = tabPosition * 4
            override fun toTabPosition(adapterPosition: Int) = adapterPosition / 4
        })
        // Building the synchronizer adds exactly one decoration to the tab strip: the indicator
        // read back below.
        assertEquals(1, tabs.itemDecorationCount)

        sync.setSelectedTab(3)
        // A second layout pass applies the scroll requested by the tab selection before visible
        // positions are read.
        content.layOut()

        // Tab 3 maps to row 3 × 4 = 12, which is laid out as the top row.
        assertEquals(12, (content.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
        assertEquals(3, (tabs.getItemDecorationAt(0) as TabIndicatorDecoration).selectedPosition)
    }
}
