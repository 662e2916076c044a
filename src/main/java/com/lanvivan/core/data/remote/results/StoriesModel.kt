/*
 * Holds story entries as a Result subtype, each bundling text, colors, images and user details.
 */
package com.lanvivan.core.data.remote.results

/**
 * Not a data class, so two instances compare by reference.
 */
class StoriesModel(val stories: List<StoryModel>) : Result() {
    /**
     * Nullable fields like imageUrl, emoji and month may be null; the others are required.
     */
    data class StoryModel(
        val id: String,
        val imageUrl: String?,
        val language: String,
        val emoji: List<String>?,
        val textHead: String,
        val textBody: String,
        val month: Int?,
        val topReaderPercentile: Int?,
        val titleHead: String?,
        val titleBody: String?,
        val footerHead: String?,
        val footerBody: String?,
        val titleColor: String,
        val textColor: String,
        val userHead: String,
        val userHeadColor: String,
        val userpicUrl: String,
        val buttonText: String?,
        val backgroundColor: String?,
    )
}
