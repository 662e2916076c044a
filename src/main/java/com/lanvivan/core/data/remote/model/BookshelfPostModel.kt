/*
 * Carries one shelf post as received remotely, with its creator, optional parent shelf and like
 * and comment data.
 */
package com.lanvivan.core.data.remote.model

import com.google.gson.JsonElement
import base.RemoteModel

/**
 * createdAt is non-null here, and resource stays untyped JSON beside the resourceType string.
 */
data class BookshelfPostModel(
    val uuid: String,
    val annotation: String?,
    override val createdAt: Long,
    val readersCount: Int,
    val likes: Int,
    val likerUsers: List<UserProfileModel>,
    val liked: Boolean,
    val commentsCount: Int,
    override val creator: UserProfileModel?,
    val bookshelf: BookshelfModel?,
    val resourceType: String?,
    val resource: JsonElement?,
    val position: Int?
) : RemoteModel()
