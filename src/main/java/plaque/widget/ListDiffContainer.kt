/*
 * Mirrors a list of arbitrary items into the child views of a ViewGroup, one holder per child,
 * without a RecyclerView. submitList swaps in the new list and runs DiffUtil with the
 * caller-supplied identity and content predicates. It then replays the resulting inserts,
 * removals, moves and changes directly on the container's children and on the parallel holders
 * list. Holders that are created, changed or moved get flagged during that replay. A single pass
 * afterwards renumbers every holder and asks the subclass to bind only the flagged ones.
 */
package plaque.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.plaque.StringCallback
import com.yandex.plus.plaquesdk.R

internal abstract class ListDiffContainer(
    viewGroup: ViewGroup,
    errorHandler: StringCallback,
    itemsSame: (first: Any, second: Any) -> Boolean,
    contentsSame: (first: Any, second: Any) -> Boolean,
) {

    private var items: List<Any> = emptyList()
    /**
     * Kept index-aligned with the container's children; every update step edits both at the same
     * index.
     */
    private val holders: MutableList<WidgetHolder> = ArrayList()
    private val container: ViewGroup = viewGroup
    private val errorHandler: StringCallback = errorHandler
    private val itemsSame: (first: Any, second: Any) -> Boolean = itemsSame
    private val contentsSame: (first: Any, second: Any) -> Boolean = contentsSame
    private val updateCallback: ListUpdateCallback = ListUpdates()

    protected fun getItems(): List<Any> {
        return items
    }

    /**
     * items is replaced before diffing, so getItems already returns the new list when onBindHolder
     * runs. Example: old [A,B] and new [A,C,B] give onInserted(1,1), so only the new holder at
     * index 1 is bound; B's holder is just renumbered to 2.
     */
    fun submitList(newList: List<Any>) {
        val oldList = items
        items = newList
        DiffUtil.calculateDiff(
            ItemDiffCallback(
                oldList = oldList,
                newList = newList,
                owner = this
            )
        ).dispatchUpdatesTo(updateCallback)
        // Runs after the whole dispatch, because DiffUtil positions shift as each update is
        // applied and only the final indices are valid for binding.
        refreshHolders()
    }

    protected abstract fun onCreateHolder(parent: ViewGroup, viewType: Int): WidgetHolder

    protected abstract fun onBindHolder(holder: WidgetHolder, position: Int)

    // Updates holder positions and rebinds the holders marked during the diff dispatch.
    private fun refreshHolders() {
        for (i in holders.indices) {
            val holder = holders[i]
            holder.setPosition(i)
            if (holder.isRecycled) {
                this.onBindHolder(holder, i)
            }
            // Clearing the flag means the next submitList rebinds only what its own diff touches.
            holder.setRecycledFlag(false)
        }
    }

    private fun createHolder(i: Int): WidgetHolder {
        val holder = this.onCreateHolder(container, i)
        // The tag lets recycleViewTagged map a child view back to its holder during onChanged and
        // onMoved.
        holder.view.setTag(
            R.id.plaque_sdk_micro_widget_view_holder_tag,
            holder
        )
        holder.view.layoutDirection = container.layoutDirection
        return holder
    }

    private fun recycleChildAt(i: Int) {
        val childView = container.getChildAt(i)
        // A missing child is reported through errorHandler and skipped instead of throwing.
        childView ?: return errorHandler.onResult("Has not child at position $i")
        recycleViewTagged(childView)
    }

    private fun recycleViewTagged(view: View) {
        val holder = view.getTag(R.id.plaque_sdk_micro_widget_view_holder_tag)
        if (holder !is WidgetHolder) {
            errorHandler.onResult("Has not tag at ${view::class.java.simpleName}")
            return
        }
        markRecycled(holder)
    }

    private fun markRecycled(holder: WidgetHolder) {
        holder.setRecycledFlag(true)
    }

    /**
     * The recycled flag means "bind on the next refresh", not reuse; position is written only by
     * refreshHolders.
     */
    abstract class WidgetHolder {

        abstract val view: View

        private var recycled = false

        private var position = 0

        fun setPosition(position: Int) {
            this.position = position
        }

        fun setRecycledFlag(recycled: Boolean) {
            this.recycled = recycled
        }

        val isRecycled: Boolean
            get() = recycled

    }

    private inner class ListUpdates : ListUpdateCallback {

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            for (i in position until (position + count)) {
                recycleChildAt(i)
            }
        }

        override fun onInserted(position: Int, count: Int) {
            // Each new holder is flagged because it has no content until refreshHolders binds it.
            for (i in position until position + count) {
                val holder = createHolder(i)
                holders.add(i, holder)
                markRecycled(holder)
                container.addView(
                    holder.view,
                    i,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            // Removes at the same index count times, since each removal shifts later children
            // down; onRemoved(2,3) drops original indices 2, 3 and 4.
            for (i in 0 until count) {
                container.removeViewAt(position)
                holders.removeAt(position)
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            // The same view object is reinserted at toPosition, and the holders list is moved
            // identically to keep the two aligned.
            val childView = container.getChildAt(fromPosition)!!
            recycleViewTagged(childView)
            container.removeViewAt(fromPosition)
            container.addView(
                childView,
                toPosition,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            holders.add(toPosition, holders.removeAt(fromPosition))
        }

    }

    /**
     * DiffUtil consults areContentsTheSame only for pairs that areItemsTheSame accepted, so
     * contentsSame decides between an onChanged and no update at all.
     */
    private class ItemDiffCallback(
        private val oldList: List<Any>,
        private val newList: List<Any>,
        private val owner: ListDiffContainer
    ) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return owner.contentsSame(oldList[oldItemPosition], newList[newItemPosition])
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return owner.itemsSame(oldList[oldItemPosition], newList[newItemPosition])
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

    }

}
