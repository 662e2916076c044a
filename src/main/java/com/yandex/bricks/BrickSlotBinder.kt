/*
 * Shows one brick at a time in a slot and follows the slot as bricks replace each other. When an
 * insert happens, the slot's listener hands back the brick, its view and the slot that now stands
 * in its place, and these become the current state. If the current slot is a view with no parent,
 * the insert waits in an AttachNotifyingSlot until that view is created. showBrick drops any
 * waiting insert before it starts a new one.
 */
package com.yandex.bricks

import android.view.View
import assertions.Assertions

class BrickSlotBinder(initialSlot: BrickSlot) {
    private var view: View
    private var currentBrick: Brick? = null

    private var slot: BrickSlot

    private var pendingAttach: AttachNotifyingSlot? = null

    init {
        // A slot that is itself a view is the view; otherwise the slot's own view is used.
        view = (initialSlot as? BrickSlotView) ?: initialSlot.view
        slot = initialSlot
        bindSlot(initialSlot)
    }

    private fun bindSlot(newSlot: BrickSlot) {
        val isUsed = newSlot.isUsed()
        if (!Assertions.isDisabled() && isUsed) {
            Assertions.fail("Trying to wrap already used slot: $newSlot")
        }
        newSlot.setOnInsertListener { brick, brickView, realSlot ->
            onInsert(brick, brickView, realSlot)
        }
    }

    /**
     * Slots that are not views count as attached.
     */
    private fun isSlotAttached(slot: BrickSlot): Boolean = slot !is BrickSlotView || slot.parent != null

    private fun onInsert(brick: Brick, view: View, slot: BrickSlot) {
        currentBrick = brick
        this.slot = slot
        this.view = view
    }

    private fun insertBrick(slot: BrickSlot, brick: Brick) {
        // insert returns the slot that replaces the old one; binding it lets the next showBrick
        // replace this brick in turn.
        bindSlot(slot.insert(brick))
    }

    private fun deferInsert(slot: BrickSlot, brick: Brick) {
        pendingAttach = AttachNotifyingSlot(slot as BrickSlotView) {
            completeDeferredInsert(brick, it)
        }
    }

    private fun completeDeferredInsert(brick: Brick, it: BrickSlotView) {
        insertBrick(it, brick)
        pendingAttach = null
    }

    fun getView(): View {
        return view
    }

    fun showBrick(brick: Brick) {
        if (brick === currentBrick) {
            return
        }

        // Stops an earlier deferred brick from being inserted after this newer one.
        pendingAttach?.detach()
        pendingAttach = null

        if (isSlotAttached(slot)) {
            insertBrick(slot, brick)
        } else {
            deferInsert(slot, brick)
        }
    }
}
