/*
 * Holds one feed story; activists and resources stay raw JsonArray values, so their element shape
 * is not fixed here.
 */
package com.lanvivan.core.data.remote.model

import com.google.gson.JsonArray

data class FeedStoryModel(
    val id: String,
    val type: String,
    val createdAt: Long,
    val primaryLink: String?,
    val activistsType: String,
    val activists: JsonArray,
    val originContent: List<ContentElement>?,
    val content: List<ContentElement>?,
    val resourcesCount: Int,
    val resourcesType: String,
    val resources: JsonArray
) {
    /**
     * One piece of story text; deeplink is null when absent.
     */
    data class ContentElement(
        val text: String,
        val deeplink: String?
    )
}
