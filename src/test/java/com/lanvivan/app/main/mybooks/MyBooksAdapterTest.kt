/*
 * The test checks one adapter change: giving MyBooksAdapter a first bookshelf must change the view
 * type at position 5 and must report a range change that covers 5, so the row shown there is bound
 * again.
 */
package com.lanvivan.app.main.mybooks

import androidx.recyclerview.widget.RecyclerView
import app.fixtures.BookshelfFixtures
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyBooksAdapterTest {

    @Test
    fun firstBookshelfRebindsTheTitleRowThatWasASpacer() {
        val adapter = MyBooksAdapter()
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                // Records every position in each changed range; for example, start 4 with count 3
                // adds 4, 5 and 6.
                changed += positionStart until positionStart + itemCount
            }
        })
        // Read before any bookshelf is set, as the baseline that the new type must differ from.
        val spacerType = adapter.getItemViewType(5)

        adapter.bookshelves = listOf(BookshelfFixtures.mainShelf)

        assertNotEquals(spacerType, adapter.getItemViewType(5))
        assertTrue(changed.toString(), 5 in changed)
    }
}
