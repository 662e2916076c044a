/*
 * Describes a quote received from the remote side: its text, optional comment, reader position
 * (cfi, progress), likes, comment count and linked book or serial, with identity and sync fields
 * supplied as RemoteModel and SyncableModel overrides.
 */
package com.lanvivan.core.data.remote.model

import base.RemoteModel

data class QuoteModel(
    override val uuid: String,
    val content: String,
    val comment: String?,
    val state: String?,
    override val createdAt: Long,
    val likesCount: Int,
    val liked: Boolean,
    val likerUsers: List<UserProfileModel>,
    val commentsCount: Int,
    val color: Int,
    val cfi: String?,
    val permanentHidden: Boolean,
    val progress: Int?,
    override val changesCount: Long,
    override val creator: UserProfileModel?,
    val book: BookModel?,
    val serial: BookModel?,
) : RemoteModel(), SyncableModel {

    companion object {
        const val STATE_REMOVED = "removed"
    }

    /**
     * True only when state equals "removed"; a null or any other state counts as not removed.
     */
    override val isRemoved: Boolean
        get() = state == STATE_REMOVED

    /**
     * Carries only the fields a client edits; unlike the model, cfi is non-null here.
     */
    data class Dto(
        val content: String,
        val comment: String?,
        val cfi: String,
        val color: Int,
        val isHidden: Boolean,
        val progress: Int?,
    )

    data class Group(
        val allQuotesCount: Int,
        val quote: QuoteModel?,
    )
}
