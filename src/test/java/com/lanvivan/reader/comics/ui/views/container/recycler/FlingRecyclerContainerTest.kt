/*
 * Drives FlingRecyclerContainer's tap navigation inside a Robolectric activity and checks which
 * page it reports. A Pages adapter of five rows, each 500 pixels tall, fills a 1000×500 container,
 * so one page shows at a time. Before each tap the test sets the reading state's page position
 * directly to choose the starting page. After each navigation call it idles the main looper, so
 * scrolling and the listener callbacks run before the asserts.
 */
package com.lanvivan.reader.comics.ui.views.container.recycler

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comics.pages.DataObserver
import app.comics.pages.PageAdapterCallbacks
import app.platform.LayoutFactory
import app.platform.PagesMapper
import com.lanvivan.reader.comics.ui.ReadingState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import position2.OnPositionChangeListener

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FlingRecyclerContainerTest {

    /** Pages of a fixed height, in reading order. */
    private class Pages(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PageAdapterCallbacks {
        override var pagesMapper: PagesMapper = LayoutFactory
        override fun attachDataObserver(dataObserver: DataObserver) = Unit
        override fun detachDataObserver() = Unit
        override fun getItemCount() = count
        /**
         * Each row is a bare view as wide as its parent and 500 pixels tall, the container's own
         * height, so one page fills the viewport.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500) },
        ) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun tappingForwardMovesToTheNextPageAndStopsAtTheLast() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FlingRecyclerContainer(activity)
        container.readingState = ReadingState()
        container.adapter = Pages(5)
        val reported = mutableListOf<Int>()
        container.addOnPositionChangeListener(object : OnPositionChangeListener {
            override fun onPositionChanged(currentPosition: Int, maxPosition: Int, hasTextLayout: Boolean, useBookmarkOffset: Boolean) {
                // Only reports with hasTextLayout set are kept, and each assert reads the last of
                // them.
                if (hasTextLayout) reported += currentPosition
            }
        })
        activity.setContentView(container, ViewGroup.LayoutParams(1000, 500))
        // Idling lets the first layout, and any position report it triggers, run before navigation
        // starts.
        shadowOf(Looper.getMainLooper()).idle()

        // "Next" (hideNavigation) from page 2 shows page 3 and reports it as settled.
        container.readingState.setPagePosition(2)
        container.hideNavigation()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, reported.last())

        // On the last page it stays there; "previous" (showNavigation) goes back one.
        container.readingState.setPagePosition(4)
        container.hideNavigation()
        shadowOf(Looper.getMainLooper()).idle()
        // Page 4 is the last of positions 0..4, so hideNavigation has nowhere to go and the last
        // report is still 4.
        assertEquals(4, reported.last())
        container.showNavigation()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, reported.last())
    }
}
