/*
 * Observable property for the adapter's search result; assigning a value that is not equal to the
 * old one refreshes the adapter's pages.
 */
package com.lanvivan.app.adapters

import com.lanvivan.core.model.SearchResult
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SearchResultProperty<T : SearchResult?>(
    initialValue: T,
    private val adapter: SearchBookPagerAdapter
) : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue)
            adapter.notifyDataSetChanged()
    }
}
