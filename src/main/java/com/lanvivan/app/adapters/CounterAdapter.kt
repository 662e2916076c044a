/*
 * Shows a list of counters through ListAdapter, which diffs each submitted list using the callback
 * below. Every row is inflated from a layout whose root must be a CounterViewV2. A click reports
 * the clicked view and the counter's id.
 */
package com.lanvivan.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.R
import com.lanvivan.app.book2.views.CounterViewV2

class CounterAdapter(private val onClick: (View, String) -> Unit) :
    ListAdapter<CounterViewV2.Counter, CounterAdapter.CounterViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounterViewHolder {
        return CounterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_counter_v2, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CounterViewHolder, position: Int) {
        // The item is read at bind time, so the listener below captures the counter now at this
        // position.
        val counter = getItem(position)
        holder.counterView.apply {
            setCounter(counter)
            // The listener is replaced on every bind, so a recycled view never reports the id of
            // an earlier counter.
            this.setOnClickListener {
                onClick(this, counter.id)
            }
        }
    }

    class CounterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast fails if the layout root is not a CounterViewV2.
         */
        val counterView: CounterViewV2 = itemView as CounterViewV2
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CounterViewV2.Counter>() {
            override fun areItemsTheSame(
                oldItem: CounterViewV2.Counter, newItem: CounterViewV2.Counter
            ): Boolean {
                // Counters with the same id count as the same row. Any other difference in equals
                // counts as a content change.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CounterViewV2.Counter,
                newItem: CounterViewV2.Counter
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
