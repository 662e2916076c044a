/*
 * Shows a list of emotions, with one EmotionView per row and a click callback that receives the
 * tapped emotion. Assigning the list diffs it against the previous one and dispatches the updates
 * with no offset.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.EmotionView
import app.diff.dispatchUpdatesToAdapter
import app.book.model.Emotion
import ui.recycler.adapter.BaseRecyclerAdapter

class EmotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var emotions: List<Emotion> = emptyList()
        set(value) {
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Identity uses the same equals check as contents. An emotion whose fields
                    // change is therefore treated as one removed and one inserted row, not as a
                    // changed row.
                    return emotions[oldItemPosition] == value[newItemPosition]
                }

                override fun getOldListSize(): Int {
                    return emotions.size
                }

                override fun getNewListSize(): Int {
                    return value.size
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return emotions[oldItemPosition] == value[newItemPosition]
                }
            }, false)
            // The field is set before dispatch so that rebinds see the new list.
            field = value
            diffResult.dispatchUpdatesToAdapter(this@EmotionAdapter, 0, null)
        }
    /**
     * Read when a row is clicked, so it can be set or changed after the rows exist.
     */
    var onItemClickListener: ((Emotion) -> Unit)? = null

    override fun getItemCount(): Int {
        return emotions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as EmotionView).apply {
            val emotion = emotions[position]
            this.emotion = emotion
            // The listener is set again on each bind, capturing the emotion for this position.
            setOnClickListener {
                onItemClickListener?.invoke(emotion)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmotionView(parent.context).let { BaseRecyclerAdapter.SimpleViewHolder(it) }
    }
}
