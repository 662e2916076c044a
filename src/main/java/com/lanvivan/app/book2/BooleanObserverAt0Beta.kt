/*
 * Boolean property delegate; after each set, afterChange tells the adapter to rebind item 0 if the
 * flag flipped.
 */
package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes Boolean property changes. Notifies position 0 when the value changes.
 */
internal class BooleanObserverAt0Beta(
    initialValue: Boolean,
    private val adapter: IBookAdapter
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // Setting false over false, or true over true, sends nothing.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(0)
        }
    }
}
