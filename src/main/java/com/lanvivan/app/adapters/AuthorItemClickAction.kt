/*
 * Reports a click on one author card in an authors group, passing the card's position within the
 * group and the group's adapter position.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.AuthorView
import com.lanvivan.core.model.Author

internal class AuthorItemClickAction(
    private val holder: SearchCommonTabAdapter.AuthorsGroupViewHolder,
    private val author: Author,
    private val view: AuthorView,
    private val position: Int
) : Function0<Unit> {

    override fun invoke() {
        // The handler is fetched from the holder when the click happens and not at construction,
        // and a null result skips the call.
        holder.getItemClickHandler()
            ?.onItemClick(author, view, position, holder.bindingAdapterPosition)
    }
}
