/*
 * Feeds poll answer options into a RecyclerView and turns taps into either an immediate vote or a
 * selection change. The host supplies rows along with the single-choice, vote-locked and
 * total-votes settings through setItems, and may set isFinished on its own. It reads
 * selectedIndices to find the picked options. Every row is re-bound whenever one of these flags
 * changes.
 */
package com.yandex.messaging.internal.view.timeline.poll.options

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R

internal class PollMessageOptionAdapter(
    context: Context,
    private val onVoteCallback: (itemIndex: Int) -> Unit,
    private val onItemsStateChangedCallback: () -> Unit

) : RecyclerView.Adapter<PollMessageOptionViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    internal val items: MutableList<PollMessageAnswerOption> = mutableListOf()

    internal var singleChoice: Boolean = false
        set(value) {
            field = value
            notifyItemRangeChanged(0, items.size)
        }

    internal var isFinished: Boolean = false
        set(value) {
            field = value
            notifyItemRangeChanged(0, items.size)
        }

    internal var voteLocked: Boolean = false
        set(value) {
            field = value
            notifyItemRangeChanged(0, items.size)
        }

    internal var votesTotal: Int = 0
        set(value) {
            field = value
            notifyItemRangeChanged(0, items.size)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PollMessageOptionViewHolder {
        val itemView = inflater.inflate(R.layout.msg_vh_poll_message_answer_option, parent, false)
        // Taps are ignored while finished or vote-locked. In single choice, a tap selects the row
        // and votes at once, leaving other rows' flags unchanged. In multiple choice, the row
        // takes the checkbox state and the host is only told that the selection changed.
        return PollMessageOptionViewHolder(itemView) { index, isChecked ->
            if (isFinished || voteLocked) {
                return@PollMessageOptionViewHolder
            }

            if (singleChoice) {
                items[index].isSelected = true
                onVoteCallback(index)
            } else {
                items[index].isSelected = isChecked
                onItemsStateChangedCallback()
            }
        }
    }

    override fun onBindViewHolder(holder: PollMessageOptionViewHolder, position: Int) {
        val answerOption = items[position]
        holder.bind(answerOption, isFinished, singleChoice, voteLocked, votesTotal)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Indices of selected rows in list order; with rows 0 and 2 selected this gives [0, 2].
     */
    internal val selectedIndices get() = items.withIndex().filter { it.value.isSelected }.map { it.index }

    internal fun setItems(
        newItems: List<PollMessageAnswerOption>,
        singleChoice: Boolean,
        voteLocked: Boolean,
        votesTotal: Int
    ) {
        // Each assignment triggers a range change on the old rows before the list is swapped and a
        // full change is sent.
        this.singleChoice = singleChoice
        this.voteLocked = voteLocked
        this.votesTotal = votesTotal
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    internal fun clearSelection() {
        // Changes only the flags and notifies nothing, so visible checkboxes update on the next
        // bind.
        items.forEach { it.isSelected = false }
    }
}
