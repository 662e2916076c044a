/*
 * Forwards an author picked in a best-match related section to an optional ItemListener, giving
 * the holder's root view as the clicked view.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.ItemListener
import com.lanvivan.core.model.Author

internal class AuthorClickHandler(
    private val handler: ItemListener<Author>?,
    private val holder: SearchCommonTabAdapter.AuthorBestMatchRelatedViewHolder
) : (Author) -> Unit {

    override fun invoke(author: Author) {
        onAuthorClicked(author)
    }

    private fun onAuthorClicked(author: Author) {
        // Both position arguments are fixed at 0, and with a null handler the click is dropped.
        handler?.onItemClick(author, holder.itemView, 0, 0)
    }
}
