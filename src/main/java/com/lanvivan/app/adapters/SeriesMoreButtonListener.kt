/*
 * Forwards any more-button press as a SERIES header click; a null callback turns the press into a
 * no-op.
 */
package com.lanvivan.app.adapters

private class SeriesMoreButtonListener(
    private val headerClick: ((SearchCommonTabAdapter.HeaderType) -> Unit)?
) : (GroupViewHolder.MoreButton) -> Unit {
    override fun invoke(button: GroupViewHolder.MoreButton) {
        headerClick?.invoke(SearchCommonTabAdapter.HeaderType.SERIES)
    }
}
