package app.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Lists are untyped, so keySelector must accept any element, null included, and return keys with
 * consistent equals.
 */
class DiffCallback(
    private val oldList: List<*>,
    private val newList: List<*>,
    private val keySelector: Any?.() -> Any?
) : DiffUtil.Callback() {
    override fun e(): Int = oldList.size
    override fun d(): Int = newList.size

    // Compares the whole items
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    // Compares only the keys picked by keySelector
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].keySelector() == newList[newItemPosition].keySelector()
    }
}
