/*
 * Extensions that apply DiffUtil results to a RecyclerView adapter and scroll a list.
 * dispatchUpdatesToAdapter forwards each insert, remove, change and move, shifting positions by
 * offset so the diffed list can sit after other rows. It logs each event at verbose level only
 * when a tag is given.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.common.logger.Logger

/**
 * offset is the adapter position of the diffed list's first item: with offset 2, an insert at 0 of
 * count 3 becomes notifyItemRangeInserted(2, 3). A null tag turns off logging.
 */
fun DiffUtil.DiffResult.dispatchUpdatesToAdapter(adapter: RecyclerView.Adapter<*>, offset: Int, tag: String?) {
    dispatchUpdatesTo(
        object : ListUpdateCallback {
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                if (tag != null) {
                    val priority = Logger.Priority.VERBOSE
                    // Checked before the message is built, so no string is formatted when verbose
                    // logs are filtered out.
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "onChanged(): position = $position, count = $count", null)
                    }
                }
                adapter.notifyItemRangeChanged(offset + position, count, payload)
            }

            override fun onInserted(position: Int, count: Int) {
                if (tag != null) {
                    val priority = Logger.Priority.VERBOSE
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "onInserted(): position = $position, count = $count", null)
                    }
                }
                adapter.notifyItemRangeInserted(offset + position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                if (tag != null) {
                    val priority = Logger.Priority.VERBOSE
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "onRemoved(): position = $position, count = $count", null)
                    }
                }
                adapter.notifyItemRangeRemoved(offset + position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                if (tag != null) {
                    val priority = Logger.Priority.VERBOSE
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "onMoved(): fromPosition = $fromPosition, toPosition = $toPosition", null)
                    }
                }
                // Both ends are shifted, since DiffUtil gives move positions in the diffed list's
                // own coordinates.
                adapter.notifyItemMoved(offset + fromPosition, offset + toPosition)
            }
        }
    )
}

/**
 * A Unit payload makes the payloads list passed to onBindViewHolder non-empty, so the bind can
 * tell this partial change from a full rebind.
 */
fun RecyclerView.Adapter<*>.notifyItemChangedWithUnitPayload(position: Int) =
    notifyItemChanged(position, Unit)

fun RecyclerView.scrollToTopIfNotEmpty() {
    // Read once so the null check and the item count apply to the same adapter; with no adapter or
    // zero items nothing scrolls.
    val currentAdapter = adapter
    // Moves the list to its first item
    if (currentAdapter != null && currentAdapter.itemCount > 0) scrollToPosition(0)
}
