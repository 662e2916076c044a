/*
 * Turns a press of a group's more button into a request for the authors header by passing
 * HeaderType.AUTHORS to an optional callback.
 */
package com.lanvivan.app.adapters

/**
 * Callback handler for the "more authors" button click
 */
internal class AuthorsMoreButtonHandler(
    private val action: ((header: SearchCommonTabAdapter.HeaderType) -> Unit)?
) : (GroupViewHolder.MoreButton) -> Unit {

    override fun invoke(button: GroupViewHolder.MoreButton) {
        onMoreAuthorsClicked(button)
    }

    private fun onMoreAuthorsClicked(button: GroupViewHolder.MoreButton) {
        // The pressed button is not read, and a null action makes the press a no-op.
        action?.invoke(SearchCommonTabAdapter.HeaderType.AUTHORS)
    }
}
