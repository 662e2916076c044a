/*
 * Lets the user reorder poll answers by vertical drag, with swiping off. Only AnswerViewHolder
 * rows can be picked up or dropped onto, and each move is passed to the view model's moveAnswer as
 * adapter positions. The selected row is lifted while dragged and restored in clearView from
 * originalElevation, which was recorded when the drag began.
 */
package com.yandex.messaging.ui.createpoll

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DensityUtils

internal class CreatePollDragCallback(
    private val viewModel: CreatePollViewModel
) : ItemTouchHelper.Callback() {

    /**
     * One shared value holding the elevation of the row being dragged, captured before it is
     * raised.
     */
    private var originalElevation = 0f

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Elevation is raised only when a drag starts; clearView restores the recorded elevation.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? AnswerViewHolder)?.activate()
            viewHolder?.itemView?.let { originalElevation = it.elevation }
            viewHolder?.itemView?.elevation = DensityUtils.intDpToPxFloat(3)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // no-op required
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.elevation = originalElevation
        (viewHolder as? AnswerViewHolder)?.deactivate()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Swipe flags are 0, so swiping is disabled and onSwiped has nothing to handle.
        return makeMovementFlags(
            if (viewHolder is AnswerViewHolder) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                0
            },
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rejecting other targets keeps answers from swapping with the header, add row, warning or
        // footer items.
        return target is AnswerViewHolder
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        // These are adapter positions; moveAnswer shifts each by one to get answer indices, so
        // positions 2 and 3 swap answers 1 and 2.
        viewModel.moveAnswer(fromPos, toPos)
    }

}
