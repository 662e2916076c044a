/*
 * Forwards any more-button press as a BOOKSHELVES header click, ignoring which button fired; a
 * null callback makes presses do nothing.
 */
package com.lanvivan.app.adapters

private class BookshelvesMoreButtonListener(
    private val headerClick: ((SearchCommonTabAdapter.HeaderType) -> Unit)?
) : (GroupViewHolder.MoreButton) -> Unit {
    override fun invoke(button: GroupViewHolder.MoreButton) {
        headerClick?.invoke(SearchCommonTabAdapter.HeaderType.BOOKSHELVES)
    }
}
