/*
 * Hosts a Compose BookSnippet for one Book inside a view-based list item. The chainable setters
 * write into Compose state, so the snippet recomposes when they change. Download-button taps go to
 * a BookActionListener according to the download state, and taps on the snippet body go to
 * onBookLongPressed unless clicks are disabled.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.lanvivan.core.ui.compose.components.snippets.BookSnippetParams
import com.lanvivan.core.ui.compose.components.snippets.BookSnippet
import com.lanvivan.core.ui.view.BaseViewHolder
import app.download.ui.DownloadState
import app.fixtures.BookFixtures
import model.Book
import util.unreachable

class BookListItem(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseListItem<Book>(context, attrs) {

    var listener: BookActionListener? = null

    /**
     * These are Compose state rather than plain fields, so changing them after the item is shown
     * triggers recomposition.
     */
    private val showDownloadButtonState = mutableStateOf(value = true)
    private val showBookTypeState = mutableStateOf(value = true)
    var preventClickIfBlocked: Boolean by mutableStateOf(true)
    private val clickDisabledState = mutableStateOf(value = false)

    init {
        // In the layout editor a fixture book is shown, so the preview has content without real
        // data.
        if (isInEditMode) {
            initialItem = BookFixtures.zoopark
        }
    }

    /** While disabled, a tap on the snippet does nothing (the download action still works). */
    fun setClickDisabled(disabled: Boolean): BookListItem = apply {
        clickDisabledState.value = disabled
    }

    fun setDownloadButtonVisible(needToShow: Boolean): BookListItem = apply {
        showDownloadButtonState.value = needToShow
    }

    /**
     * showBookType defaults to true, so a call that omits it shows a type label that was hidden
     * before.
     */
    fun setItem(book: Book, showBookType: Boolean = true): BookListItem = apply {
        initialItem = book
        showBookTypeState.value = showBookType
    }

    @Composable
    override fun renderItem(item: Book, state: DownloadState) {
        SnippetContent(item, state)
    }

    @Composable
    protected fun SnippetContent(item: Book, state: DownloadState) {
        // Download taps are routed by state: Add selects the book, Downloading and Indeterminate
        // report a cover click, NotDownloaded reports a deletion, and Downloaded calls
        // unreachable(). With no listener set, each of the other taps does nothing.
        BookSnippet(
            book = item,
            showType = showBookTypeState.value,
            downloadState = state,
            params = BookSnippetParams(
                showDownloadButton = showDownloadButtonState.value,
                preventClickIfBlocked = preventClickIfBlocked
            ),
            onDownloadClick = {
                when (state) {
                    is DownloadState.Add -> listener?.onBookSelected(item)
                    is DownloadState.Downloaded -> unreachable()
                    is DownloadState.Downloading -> listener?.onBookCoverClicked(item)
                    is DownloadState.Indeterminate -> listener?.onBookCoverClicked(item)
                    is DownloadState.NotDownloaded -> listener?.onBookDeleted(item)
                }
            },
            onClick = if (clickDisabledState.value) null else {
                { listener?.onBookLongPressed(item) }
            }
        )
    }

    class BookListItemViewHolder(bookListItem: BookListItem) : BaseViewHolder(bookListItem)
}
