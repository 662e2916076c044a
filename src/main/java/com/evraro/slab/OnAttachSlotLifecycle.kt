/*
 * Calls onAttach with the wrapped slot view the first time it is created while attached, then
 * unbinds so it fires only once.
 */
package com.evraro.slab

internal class OnAttachSlotLifecycle(
    private val wrapped: SlotView,
    private val onAttach: (SlotView) -> Unit,
) :  LifecycleBinding() {

    init {
        attachTo(wrapped)
    }

    override fun onDestroy() {
        super.onDestroy()
        onAttach(wrapped)
        detach()
    }
}
