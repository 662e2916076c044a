/*
 * Forwards any more-button press as a COMICBOOKS header click; with a null callback the press is
 * dropped.
 */
package com.lanvivan.app.adapters

private class ComicbooksMoreButtonListener(
    private val headerClick: ((SearchCommonTabAdapter.HeaderType) -> Unit)?
) : (GroupViewHolder.MoreButton) -> Unit {
    override fun invoke(button: GroupViewHolder.MoreButton) {
        headerClick?.invoke(SearchCommonTabAdapter.HeaderType.COMICBOOKS)
    }
}
