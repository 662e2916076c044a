package com.lanvivan.app.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cover.BookCoverView
import com.lanvivan.core.model.AnalyticsBookModel

/** The covers of the search top result's related content: a cover per book, filled by [binder]. */
class BestMatchRelatedSliderAdapter(
    private val creator: (Context) -> BookCoverView,
    private val binder: (BookCoverView, AnalyticsBookModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<AnalyticsBookModel> = emptyList()

    /** Keeps only the books of [related]. */
    fun setItems(related: List<*>) {
        items = related.filterIsInstance<AnalyticsBookModel>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(creator(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binder(holder.itemView as BookCoverView, items[position], position)
    }
}
