package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes Boolean property changes for positions 1, 2, 3, 4.
 * Notifies with those positions when the value changes.
 */
internal class BooleanObserverAt1_2_3_4(
    initialValue: Boolean,
    private val adapter: IBookAdapter
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // One flip refreshes four positions, in the order 1, 2, 3, 4; an unchanged write notifies
        // none of them.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(1)
            adapter.notifyItemChanged(2)
            adapter.notifyItemChanged(3)
            adapter.notifyItemChanged(4)
        }
    }
}
