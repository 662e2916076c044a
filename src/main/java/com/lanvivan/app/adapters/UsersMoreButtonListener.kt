/*
 * Forwards any more-button press as a USERS header click; a null callback leaves the press
 * unhandled.
 */
package com.lanvivan.app.adapters

private class UsersMoreButtonListener(
    private val headerClick: ((SearchCommonTabAdapter.HeaderType) -> Unit)?
) : (GroupViewHolder.MoreButton) -> Unit {
    override fun invoke(button: GroupViewHolder.MoreButton) {
        headerClick?.invoke(SearchCommonTabAdapter.HeaderType.USERS)
    }
}
