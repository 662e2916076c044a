/*
 * Closed set of context-menu actions, each passing a fixed dismissible flag to the base class.
 * Dismiss, Cancel and Note pass false; every other action passes true. Quote, Update,
 * ChangeQuoteAccessLevel and PickColor carry their own parameters.
 */
package com.lanvivan.reader.book.ui.page.contextmenu

import com.lanvivan.reader.book.ui.page.UiColor

sealed class ContextMenuAction2(val dismissible: Boolean) {
    object Dismiss : ContextMenuAction2(dismissible = false)
    object Search : ContextMenuAction2(dismissible = true)
    object Share : ContextMenuAction2(dismissible = true)
    object Cancel : ContextMenuAction2(dismissible = false)
    object Note : ContextMenuAction2(dismissible = false)
    object Highlight : ContextMenuAction2(dismissible = true)
    data class Quote(val color: UiColor) : ContextMenuAction2(dismissible = true)
    /**
     * The color is private but still takes part in the generated equals and hashCode.
     */
    data class Update(private val color: UiColor) : ContextMenuAction2(dismissible = true)
    data class ChangeQuoteAccessLevel(val makeHidden: Boolean, val shouldShowResult: Boolean = true) : ContextMenuAction2(dismissible = true)
    data class PickColor(val color: UiColor) : ContextMenuAction2(dismissible = true)
}
