/*
 * Tells DiffUtil that two list items are the same only when they are equal.
 */
package chunk.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the items of a [SlabListBase] by equality.
 */
class ChunkDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * A changed item counts as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
