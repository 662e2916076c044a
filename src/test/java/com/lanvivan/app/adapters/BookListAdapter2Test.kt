/*
 * Checks that the first submitItems on BookListAdapter2 produces one row more than the books it
 * gets (3 rows for 2 books). It also checks that the insert and remove notifications sum to
 * itemCount, so a RecyclerView that follows them stays in step.
 */
package com.lanvivan.app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.book.model.Audiobook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookListAdapter2Test {

    @Test
    fun firstBooksReportTheLeadingRowAsInsertedToo() {
        val adapter = BookListAdapter2()
        // The rows a RecyclerView counts from the adapter's notifications.
        var rows = adapter.itemCount
        // The counter adds inserted ranges and subtracts removed ones; change and move
        // notifications leave the count alone, so they are not overridden.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount }
        })

        adapter.submitItems(listOf(Audiobook(uuid = "a"), Audiobook(uuid = "b")))

        // Two books plus one leading row make 3, and rows, which started from the empty count,
        // must also have reached 3.
        assertEquals(3, adapter.itemCount)
        assertEquals(adapter.itemCount, rows)
    }
}
