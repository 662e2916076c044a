/*
 * Turns a press of a group's more button into a request for the audiobooks header by passing
 * HeaderType.AUDIOBOOKS to an optional callback.
 */
package com.lanvivan.app.adapters

/**
 * Callback handler for the "more audiobooks" button click
 */
internal class AudiobooksMoreButtonHandler(
    private val action: ((header: SearchCommonTabAdapter.HeaderType) -> Unit)?
) : (GroupViewHolder.MoreButton) -> Unit {

    override fun invoke(button: GroupViewHolder.MoreButton) {
        onMoreAudiobooksClicked(button)
    }

    private fun onMoreAudiobooksClicked(button: GroupViewHolder.MoreButton) {
        // The pressed button is not read, and a null action makes the press do nothing.
        action?.invoke(SearchCommonTabAdapter.HeaderType.AUDIOBOOKS)
    }
}
