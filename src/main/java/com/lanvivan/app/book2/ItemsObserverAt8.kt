package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes list changes for position 8.
 * Notifies with position 8 when the list changes.
 */
internal class ItemsObserverAt8(
    initialValue: List<*>,
    private val adapter: IBookAdapter
) : ObservableProperty<List<*>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<*>,
        newValue: List<*>
    ) {
        // Lists compare by content, so a new list with the same elements skips the notify for
        // position 8.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(8)
        }
    }
}
