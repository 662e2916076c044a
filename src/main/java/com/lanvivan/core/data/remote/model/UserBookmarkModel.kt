/*
 * Holds one bookmark record from remote data: a cfi position, its content, optional progress and
 * state, plus creation, change-count and creator metadata. Removal is worked out from state, not
 * stored, and Dto carries only cfi, content and progress.
 */
package com.lanvivan.core.data.remote.model

import base.RemoteModel

data class UserBookmarkModel(
    override val uuid: String,
    val cfi: String,
    val content: String,
    val progress: Int?,
    val state: String?,
    override val createdAt: Long,
    override val changesCount: Long,
    override val creator: UserProfileModel?,
    val bookUuid: String,
    val bookInitUuid: String? = null,
) : RemoteModel(), SyncableModel {
    /**
     * True only when state is exactly "removed"; a null state or any other value, including a
     * different case, counts as not removed.
     */
    override val isRemoved: Boolean
        get() = (state == STATE_REMOVED)

    data class Dto(
        val cfi: String,
        val content: String,
        val progress: Int?,
    )

    companion object {
        const val STATE_REMOVED = "removed"
    }
}
