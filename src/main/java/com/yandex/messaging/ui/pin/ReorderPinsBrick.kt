/*
 * Lets the user reorder pinned chats by dragging vertically, then saves the new order. On attach
 * it wires the RecyclerView to the adapter, a divider decoration and an ItemTouchHelper, and feeds
 * pinned chats from the provider into the adapter. Drags change only the adapter's list; nothing
 * is sent until the save button runs the reorder action with the adapter's current items. Success
 * closes the screen through the router, and failure shows a toast. onDetach clears the adapter and
 * removes the decoration so the next attach does not stack a second one.
 */
package com.yandex.messaging.ui.pin

import android.graphics.Canvas
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.bricks.BaseBrick
import app.navigation3.Router
import chat.pins.ReorderPinnedChatsAction
import com.yandex.messaging.R
import com.yandex.messaging.internal.net.NoInternetException
import com.yandex.messaging.internal.view.chat.ChatStateFlowProvider
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ReorderPinsBrick @Inject constructor(
    override val ui: ReorderPinsScreen2,
    private val reorderPinsAdapter: ReorderPinsAdapter,
    private val getPinnedChatsUseCase: ChatStateFlowProvider,
    private val reorderPinsUseCase: ReorderPinnedChatsAction,
    private val router: Router,
) : BaseBrick() {

    /**
     * Holds the in-flight save, so a repeated tap cancels the earlier request before starting a
     * new one.
     */
    private var reorderJob: Job? = null
    private val mHelper = ItemTouchHelper(DragCallback())
    private var dividerDecoration: RecyclerView.ItemDecoration? = null

    private inner class DragCallback : ItemTouchHelper.Callback() {
        private var isSelected = false
        /**
         * onChildDraw runs on every frame of a drag, and this flag lets the raise animation start
         * once per drag; clearView sets it back for the next drag.
         */
        private var canRaise = true

        /**
         * Swipe flags are zero in getMovementFlags, so this is left empty.
         */
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Once the drag ends, the item is lowered back to zero elevation.
            viewHolder.itemView.animate().translationZ(0f).setDuration(200)
                .setInterpolator(AccelerateInterpolator()).start()
            canRaise = true
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            // Only up and down drags are allowed, and the zero second argument turns swiping off.
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            if (canRaise) {
                viewHolder.itemView.animate().apply {
                    translationZ(16f)
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
                canRaise = false
            }
            if (isSelected) {
                viewHolder.itemView.animate().apply {
                    translationZ(0f)
                    duration = 200
                    interpolator = AccelerateInterpolator()
                    start()
                }
                canRaise = true
                isSelected = false
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        /**
         * Returning true accepts every target, so ItemTouchHelper goes on to call onMoved, where
         * the adapter performs the move.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            return true
        }

        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            fromPos: Int,
            target: ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
        ) {
            // Positions are adapter positions; dragging the item at 3 above the one at 2 calls
            // moveItem(3, 2).
            reorderPinsAdapter.moveItem(fromPos, toPos)
        }
    }

    init {
        // Set in init, so the listener is registered once per brick instance, not on every attach.
        ui.reorderPinsButton.setOnClickListener { view: View -> onSaveClick(view) }
    }

    private fun onSaveClick(view: View) {
        reorderJob?.cancel()
        reorderJob = brickScope.launch {
            // Sends the order the adapter holds now, including drags made since the last list was
            // submitted.
            val result = reorderPinsUseCase.execute(reorderPinsAdapter.getItems())
            if (result.isSuccess) {
                router.close()
            }
            // Only a NoInternetException gets the network message; every other failure gets the
            // generic reorder error.
            if (result.isFailure) {
                if (result.exceptionOrNull() is NoInternetException) {
                    Toast.makeText(
                        ui.ctx,
                        R.string.connection_status_no_network,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        ui.ctx,
                        R.string.reorder_pins_error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        val recyclerView = ui.reorderPinsRecycler
        // The same helper is reused on each attach, so only one handles the drag gestures.
        mHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = reorderPinsAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        val context = ui.ctx
        val layoutManager = LinearLayoutManager(context)
        // Child views are returned to the recycled pool when the RecyclerView detaches from the
        // window.
        layoutManager.setRecycleChildrenOnDetach(true)
        recyclerView.layoutManager = layoutManager
        // The theme is passed so theme attributes inside the drawable resolve against the view's
        // context.
        val divider = recyclerView.context.resources.getDrawable(
            R.drawable.msg_divider_item,
            recyclerView.context.theme
        )
        val decoration = PinDividerDecoration(divider)
        // Kept in a field so onDetach removes exactly this instance.
        dividerDecoration = decoration
        recyclerView.addItemDecoration(decoration)
        // Each emission is passed to submitList. The collection runs in brickScope and is started
        // again on every attach.
        getPinnedChatsUseCase.observe(Unit)
            .onEach { reorderPinsAdapter.submitList(it) }
            .launchIn(brickScope)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the adapter on detach detaches it from this RecyclerView; onAttach sets it
        // again.
        ui.reorderPinsRecycler.adapter = null
        // Without this removal, each new attach would add another decoration and draw dividers
        // twice.
        dividerDecoration?.let { ui.reorderPinsRecycler.removeItemDecoration(it) }
        dividerDecoration = null
    }
}
