/*
 * A list row that draws a bookshelf with Compose, driven by three state flags that callers can
 * change to redraw the row without rebinding it. Clicks go to an optional SelectionCallback, and
 * in the layout editor the row shows a fixture shelf.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.compose.components.snippets.drawBookshelf
import com.lanvivan.core.ui.view.BaseViewHolder
import app.download.ui.DownloadState
import app.fixtures.BookshelfFixtures
import model.Identifiable

class BookshelfListItem(context: Context, attrs: AttributeSet? = null) : BaseListItem<Identifiable>(context, attrs) {

    var listener: SelectionCallback? = null
    /**
     * These flags are Compose state, so assigning any of them recomposes the row with the new
     * value.
     */
    var showCreator by mutableStateOf(true)
    var showArrow by mutableStateOf(true)
    var bookshelfIsSelected by mutableStateOf(false)

    init {
        if (isInEditMode) {
            setPreviewItem(BookshelfFixtures.mainShelf)
        }
    }

    class ViewHost(bookshelfListItem: BookshelfListItem) :
        BaseViewHolder(bookshelfListItem)

    @Composable
    override fun renderItem(item: Identifiable, state: DownloadState) {
        /**
         * Items must be Bookshelf instances; any other Identifiable makes this cast throw.
         */
        SnippetContent(item as Bookshelf, state)
    }

    @Composable
    protected fun SnippetContent(
        item: Bookshelf,
        state: DownloadState,
    ) {
        // The type badge is always hidden here; every click is reported as onDeselected for this
        // shelf and is dropped while listener is null.
        drawBookshelf(
            item,
            showTypeBadge = false,
            showCreator = showCreator,
            showArrow = showArrow,
            isSelected = bookshelfIsSelected,
            onClick =  { listener?.onDeselected(item) }
        )
    }

    fun setPreviewItem(bookshelf: Bookshelf) {
        initialItem = bookshelf
    }
}
