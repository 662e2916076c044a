/*
 * Renders one row of a lazy list of folder items by index, choosing the row composable from the
 * item's subtype. Each branch builds a click callback that passes the item's id to either the
 * filter handler or the chat handler. It also gives the row an item-placement animation modifier
 * taken from the item scope, so rows animate when the list reorders.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import components.OutMessageCompanion
import components.folderChatRegularItem
import components.folderChatSavedItem
import components.folderHiddenChatItem
import chat.folders.FolderItem
import ui.shapes.d_2

internal class FilterListItemsContent(
    private val items: List<FolderItem>,
    private val onFilterClick: (Any?) -> Unit,
    private val painter: d_2,
    private val onChatClick: (Any?) -> Unit
) {

    /**
     * Call this from lazy item content with the index the list supplies; an index outside items
     * throws from the list lookup.
     */
    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        val item = items[index]
        when (item) {
            is FolderItem.FilterItem -> {
                // Keying remember on the handler and the item keeps one lambda across
                // recompositions, so a new one is built only when either of them changes.
                val clickCallback = remember(onFilterClick, item) {
                    {
                        onFilterClick(item.id)
                    }
                }
                // Filter rows are the only ones that also receive the painter.
                OutMessageCompanion.filterItem(
                    item,
                    clickCallback,
                    painter,
                    with(scope) { Modifier.animateItemPlacement() }
                )
            }

            is FolderItem.SavedMessagesChatItem -> {
                val clickCallback = remember(onChatClick, item) {
                    {
                        onChatClick(item.id)
                    }
                }
                // Saved and hidden rows get only the callback and modifier, not the item itself.
                folderChatSavedItem(
                    clickCallback,
                    with(scope) { Modifier.animateItemPlacement() }
                )
            }

            is FolderItem.RegularChatItem -> {
                val clickCallback = remember(onChatClick, item) {
                    {
                        onChatClick(item.id)
                    }
                }
                folderChatRegularItem(
                    item,
                    clickCallback,
                    with(scope) { Modifier.animateItemPlacement() }
                )
            }

            is FolderItem.HiddenChatItem -> {
                val clickCallback = remember(onChatClick, item) {
                    {
                        onChatClick(item.id)
                    }
                }
                folderHiddenChatItem(
                    clickCallback,
                    with(scope) { Modifier.animateItemPlacement() }
                )
            }
        }
    }
}
