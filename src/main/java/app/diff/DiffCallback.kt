/*
 * Feeds DiffUtil two untyped lists, treating items with equal keySelector results as the same item
 * and using equals() to decide whether that item's content changed.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil

class DiffCallback(
    private val oldList: List<*>,
    private val newList: List<*>,
    private val keySelector: Any?.() -> Any?
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    // Compares the whole items
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    // Compares only the keys picked by keySelector
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // keySelector runs as an extension on a nullable receiver, so null entries are matched by
        // the key it returns for null.
        return oldList[oldItemPosition].keySelector() == newList[newItemPosition].keySelector()
    }
}
