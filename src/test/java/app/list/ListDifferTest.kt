/*
 * Submits two lists to ListDiffer with equality-based callbacks and counts the updates reported
 * for the second one. Going from a, b, c to a, c, d removes b and inserts d. That gives one
 * insertion, one removal and no change, and currentList becomes the new list.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import org.junit.Assert.assertEquals
import org.junit.Test

class ListDifferTest {

    /**
     * Adds up the item count for each kind of update and ignores positions and moves.
     */
    private class Counts : ListUpdateCallback {
        var inserted = 0
        var removed = 0
        var changed = 0
        override fun onInserted(position: Int, count: Int) { inserted += count }
        override fun onRemoved(position: Int, count: Int) { removed += count }
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) { changed += count }
    }

    @Test
    fun `a new list replaces the old one and only the differences are reported`() {
        val differ = ListDiffer(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        })
        differ.submitList(listOf("a", "b", "c"), Counts())

        val counts = Counts()
        differ.submitList(listOf("a", "c", "d"), counts)

        assertEquals(listOf("a", "c", "d"), differ.currentList)
        assertEquals(1, counts.inserted)
        assertEquals(1, counts.removed)
        assertEquals(0, counts.changed)
    }
}
