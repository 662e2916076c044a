/*
 * Splits the row count into content rows plus extra rows, and reports every row as the
 * empty-content view type while the base adapter is empty or getContent() returns null. Subclasses
 * supply both counts, the content and the per-row data view types. ContentObserver is a property
 * delegate that refreshes all rows when the observed value changes.
 */
package com.lanvivan.app.adapters

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ui.recycler.adapter.BaseRecyclerAdapter

abstract class CountedAdapter : BaseRecyclerAdapter() {

    abstract fun getContentCount(): Int
    abstract fun getExtraCount(): Int

    abstract fun getContent(): Any?

    final override fun getDataCount(): Int = getContentCount() + getExtraCount()

    final override fun getItemViewType(position: Int): Int {
        return if (isEmpty()) {
            VIEW_TYPE_EMPTY_CONTENT
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * True when content is null even if the counts are non-zero, so a subclass with fixed content
     * rows still shows only empty-content rows until content arrives.
     */
    final override fun isEmpty(): Boolean {
        return super.isEmpty() || hasNoContent()
    }

    private fun hasNoContent() = getContent() == null

    inner class ContentObserver<T> : ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            super.afterChange(property, oldValue, newValue)
            // Equality check skips the full refresh when an equal value is reassigned.
            if (oldValue != newValue) {
                onContentChanged()
            }
        }
    }

    /**
     * All rows are refreshed, since extra rows change view type when content becomes null or non-null.
     */
    private fun onContentChanged() {
        notifyItemRangeChanged(0, getDataCount())
    }

    companion object {
        private const val VIEW_TYPE_EMPTY_CONTENT = 8002
    }

}
