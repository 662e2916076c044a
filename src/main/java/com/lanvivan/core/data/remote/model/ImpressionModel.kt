/*
 * Describes one remote impression: text, author, likes, comment count, emotions and an attached
 * resource kept as raw JSON, with a smaller Dto carrying only content and emotion strings.
 */
package com.lanvivan.core.data.remote.model

import base.RemoteModel
import com.google.gson.JsonElement

data class ImpressionModel(
    override val uuid: String = "",

    val content: String? = null,

    val state: String? = null,

    override val createdAt: Long = 0,

    val likesCount: Int = 0,

    val liked: Boolean = false,

    val likerUsers: List<UserProfileModel>,

    val commentsCount: Int = 0,

    override val changesCount: Long = 0,

    override val creator: UserProfileModel? = null,

    val resourceType: String? = null,

    val resource: JsonElement? = null,

    val emotions: List<EmotionModel>? = null
) : RemoteModel(), SyncableModel {
    /**
     * Derived from state, not stored: true only for exactly STATE_REMOVED, so a null or any other
     * state counts as present.
     */
    override val isRemoved: Boolean
        get() = state == STATE_REMOVED

    data class Dto(
        val content: String?,
        val emotions: List<String>?
    )

    companion object {
        const val RESOURCE_TYPE_BOOK = "book"
        const val RESOURCE_TYPE_COMICBOOK = "comicbook"
        const val RESOURCE_TYPE_AUDIOBOOK = "audiobook"
        const val STATE_REMOVED = "removed"
    }
}
