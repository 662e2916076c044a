/*
 * Carries one shelf as received from the remote side: counts, viewer flags such as following and
 * editable, optional authors and role-grouped creators, and a nullable state string whose two
 * named values sit in the companion.
 */
package com.lanvivan.core.data.remote.model

import com.lanvivan.core.model.AgeRestriction
import app.book.model.Availability
import base.RemoteModel

/**
 * Remote shelf data; creator and createdAt override members of RemoteModel, and
 * createdAt may be null here.
 */
data class BookshelfModel(
    val uuid: String,
    val title: String,
    val annotation: String?,
    val cover: ImageModel?,
    val followersCount: Int,
    val booksCount: Int,
    val postsCount: Int,
    val following: Boolean,
    val editable: Boolean,
    val lastDocumentAt: Long,
    val state: String?,
    override val creator: UserProfileModel?,
    val authors: List<AuthorModel>?,
    val notificationsEnabled: Boolean,
    override val createdAt: Long?,
    val resourceCreators: List<ResourceCreatorsModel>?,
    val availability: Availability?,
    val ageRestriction: AgeRestriction?
) : RemoteModel() {
    /**
     * Pairs one role with its creator list; both are non-null inside each group, though the outer
     * list may be null.
     */
    data class ResourceCreatorsModel(
        val creators: List<AuthorModel>,
        val role: AuthorRoleModel
    )

    companion object {
        /**
         * Kept as plain strings, so the state field can still hold any other value or null.
         */
        const val STATE_PUBLISHED = "published"
        const val STATE_HIDDEN = "hidden"
    }
}
