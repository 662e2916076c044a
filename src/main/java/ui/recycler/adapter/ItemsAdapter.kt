package ui.recycler.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain list adapter whose rows are views of one kind: [onCreateCard] builds a row's view from the
 * list's context, [onBindCard] fills it with the item at a position. [submitList] replaces the items.
 */
open class ItemsAdapter<T, V : View>(
    private val onCreateCard: (Context) -> V,
    private val onBindCard: (V, T, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val items: MutableList<T> = mutableListOf()

    open fun submitList(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(onCreateCard(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        onBindCard(holder.itemView as V, items[position], position)
    }
}
