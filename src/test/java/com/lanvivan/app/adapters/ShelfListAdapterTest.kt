/*
 * Checks that turning showNoResultsOnYourLanguage on for an empty ShelfListAdapter adds one notice
 * row, and that turning it off removes that row again. After each change, an observer's running
 * count of inserted minus removed rows must equal itemCount.
 */
package com.lanvivan.app.adapters

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShelfListAdapterTest {

    @Test
    fun noticeWithoutBooksIsReportedAsARowThatComesAndGoes() {
        val adapter = ShelfListAdapter()
        // The rows a RecyclerView counts from the adapter's notifications.
        var rows = adapter.itemCount
        // Counts rows only from insert and remove notifications, starting from the adapter's empty
        // count.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount }
        })

        adapter.showNoResultsOnYourLanguage = true
        assertEquals(1, adapter.itemCount)
        assertEquals(adapter.itemCount, rows)

        // Unless the adapter reports a removal, rows stays at 1 while itemCount drops to 0.
        adapter.showNoResultsOnYourLanguage = false
        assertEquals(0, adapter.itemCount)
        assertEquals(adapter.itemCount, rows)
    }
}
