package com.lanvivan.app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of one group of [GroupViewHolder]: the first [visibleLimit] items of [data], each in a view
 * made by the view creator and filled by the view binder (item, index).
 */
internal class GroupItemsAdapter<V : View, D>(
    private val data: List<D>,
    private val visibleLimit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var viewCreator: (Context) -> V
    private lateinit var viewBinder: (V, D, Int) -> Unit

    fun setViewCreator(creator: (Context) -> V) {
        viewCreator = creator
    }

    fun setViewBinder(binder: (V, D, Int) -> Unit) {
        viewBinder = binder
    }

    override fun getItemCount(): Int = minOf(data.size, visibleLimit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(viewCreator(parent.context)) {}

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        viewBinder(holder.itemView as V, data[position], position)
    }
}
