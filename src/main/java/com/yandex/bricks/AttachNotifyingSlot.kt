package com.yandex.bricks

/**
 * Slot that calls onAttach callback once wrapped slot was really attached
 */
internal class AttachNotifyingSlot(private val wrapped: BrickSlotView, private val onAttach: (BrickSlotView) -> Unit) : SingleViewBrick() {
    init {
        attach(wrapped)
    }

    override fun onCreate() {
        super.onCreate()

        // Runs once the wrapped slot has been created, then detaches itself so the callback fires
        // only once.
        onAttach(wrapped)

        // This slot is not needed anymore
        detach()
    }
}
