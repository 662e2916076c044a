package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes Boolean property changes for positions 4, 11 and 1.
 * Notifies with positions [4, 11, 1] when the value changes.
 */
internal class BooleanObserverAt4_11_1(
    initialValue: Boolean,
    private val adapter: IBookAdapter
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // One flip refreshes three positions, in the order 4, 11, 1; an unchanged write notifies
        // none of them.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(4)
            adapter.notifyItemChanged(11)
            adapter.notifyItemChanged(1)
        }
    }
}
