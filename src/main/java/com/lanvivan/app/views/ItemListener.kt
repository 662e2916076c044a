package com.lanvivan.app.views

import android.view.View

/**
 * Clicks on an item of a list group: [groupPosition] is the group's place in the list, [position] the
 * item's place in its group. The action is the row's own button (follow and the like).
 */
interface ItemListener<T> {
    fun onItemClick(item: T, view: View, groupPosition: Int, position: Int)

    fun onItemAction(item: T, view: View, groupPosition: Int, position: Int) {}

    /**
     * The row's selection callback: selecting is the row's action, deselecting a plain click (as
     * [SimpleFollowableItemListener]); the group position is read when the callback fires.
     */
    fun createListener(view: View, position: Int, groupPosition: () -> Int): SelectionCallback {
        return object : SelectionCallback {
            @Suppress("UNCHECKED_CAST")
            override fun onSelected(item: Any?) = onItemAction(item as T, view, groupPosition(), position)

            @Suppress("UNCHECKED_CAST")
            override fun onDeselected(item: Any?) = onItemClick(item as T, view, groupPosition(), position)
        }
    }
}
