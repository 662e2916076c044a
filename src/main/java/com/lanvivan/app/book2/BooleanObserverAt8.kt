package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes Boolean property changes for position 8.
 * Notifies with position 8 when the value changes.
 */
internal class BooleanObserverAt8(
    initialValue: Boolean,
    private val adapter: IBookAdapter
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // Writing the same Boolean again is ignored; only a flip from false to true or back
        // notifies position 8.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(8)
        }
    }
}
