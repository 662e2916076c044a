/*
 * Describes a syncable audio card (listening state, progress, flags and timestamps), optionally
 * carrying its audiobook.
 */
package com.lanvivan.core.data.remote.model


data class AudioCardModel(
    override val uuid: String,
    val progress: Int,
    val state: String,
    val hidden: Boolean,
    val isInChildLibrary: Boolean,
    override val changesCount: Long,
    val startedAt: Long,
    val accessedAt: Long,
    val finishedAt: Long,
    val previewFinishedAt: Long,
    val previewFinishedInCycle: String?,
    val audiobook: AudiobookModel?,
) : SyncableModel {

    /**
     * Requires a non-null audiobook, else throws; nests a copy of this card with its audiobook
     * cleared, so the nested card holds no audiobook of its own.
     */
    val audiobookWithCard: AudiobookModel
        get() = audiobook!!.copy(audioCard = copy(audiobook = null))

    /**
     * Only the removed state counts as removed.
     */
    override val isRemoved: Boolean
        get() = state == STATE_REMOVED

    data class Dto(
        val state: String,
        val progress: Int,
        val hidden: Boolean,
        val isInChildLibrary: Boolean,
    )

    companion object {

        const val STATE_LISTENING = "listening"
        const val STATE_FINISHED = "finished"
        const val STATE_PENDING = "pending"
        const val STATE_REMOVED = "removed"
    }
}
