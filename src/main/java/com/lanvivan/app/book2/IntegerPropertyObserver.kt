package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes Integer property changes for position 0.
 * Notifies with position 0 on change.
 */
internal class IntegerPropertyObserver(
    initialValue: Int?,
    private val adapter: IBookAdapter
) : ObservableProperty<Int?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Int?,
        newValue: Int?
    ) {
        // Null counts as a distinct value: going from 5 to null, or null to 5, notifies position
        // 0; null to null does not.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(0)
        }
    }
}
