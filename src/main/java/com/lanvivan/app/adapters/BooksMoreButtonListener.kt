/*
 * Forwards any more-button press as a BOOKS header click, whichever button fired; a null callback
 * makes it a no-op.
 */
package com.lanvivan.app.adapters

private class BooksMoreButtonListener(
    private val headerClick: ((SearchCommonTabAdapter.HeaderType) -> Unit)?
) : (GroupViewHolder.MoreButton) -> Unit {
    override fun invoke(button: GroupViewHolder.MoreButton) {
        headerClick?.invoke(SearchCommonTabAdapter.HeaderType.BOOKS)
    }
}
