/*
 * Property delegate over a nullable ReadStateHolder whose setter ends in afterChange, the only
 * step that reaches the adapter.
 */
package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Notifies position 5 when the value changes to a non-null one.
 */
internal class ComicbookStateObserver(
    initialValue: BookModel.State.ReadStateHolder?,
    private val adapter: IBookAdapter
) : ObservableProperty<BookModel.State.ReadStateHolder?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: BookModel.State.ReadStateHolder?,
        newValue: BookModel.State.ReadStateHolder?
    ) {
        // Clearing skips the refresh: holder to null posts nothing, while null to holder
        // refreshes.
        if (oldValue != newValue && newValue != null) {
            adapter.notifyItemChanged(5)
        }
    }
}
