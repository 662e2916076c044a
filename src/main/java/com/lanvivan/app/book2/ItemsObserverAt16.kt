package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes list changes for position 16.
 * Notifies with position 16 when the list changes.
 */
internal class ItemsObserverAt16(
    initialValue: List<*>,
    private val adapter: IBookAdapter
) : ObservableProperty<List<*>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<*>,
        newValue: List<*>
    ) {
        // Lists compare by content, so a new list with the same elements skips the notify for
        // position 16.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(16)
        }
    }
}
