package com.lanvivan.core.data.remote.model


/**
 * Remote library card for one document; uuid and changesCount come from SyncableModel, and book is
 * optional, so bookWithCard throws when it is null.
 */
data class LibraryCardModel(
    override val uuid: String,
    val documentUuid: String?,
    val state: String,
    val startedAt: Long,
    val accessedAt: Long,
    val finishedAt: Long,
    val progress: Int,
    val fragment: String?,
    val cfi: String?,
    val chapterUuid: String?,
    override val changesCount: Long,
    val `public`: Boolean,
    val isInChildLibrary: Boolean,
    val sizeApprox: Long,
    val currentEpisodeUuid: String?,
    val currentEpisodePosition: Int?,
    val hasNewEpisodes: Boolean?,
    val previewFinishedAt: Long,
    val previewFinishedInCycle: String?,
    val book: BookModel? = null,
    val isUploaded: Boolean,
) : SyncableModel {
    // The book carrying a copy of this card whose own book reference is dropped.
    val bookWithCard: BookModel
        get() = book!!.copy(libraryCard = this.copy(book = null))

    /**
     * A card counts as removed only when state equals STATE_REMOVED exactly; any other or unknown
     * state string is treated as present.
     */
    override val isRemoved: Boolean
        get() = state == STATE_REMOVED

    /**
     * Outgoing subset of card fields; unlike the card, text fields here are non-null.
     */
    data class Dto(
        val state: String,
        val progress: Int,
        val `public`: Boolean,
        val isInChildLibrary: Boolean,
        val fragment: String,
        val cfi: String,
        val chapterUuid: String,
        val currentEpisodeUuid: String,
        val currentEpisodePosition: Int?,
    )

    /**
     * Known values of state; the field itself is a plain string and is not restricted to these.
     */
    companion object {
        const val STATE_REMOVED: String = "removed"
        const val STATE_READING: String = "reading"
        const val STATE_PENDING: String = "pending"
        const val STATE_FINISHED: String = "finished"
    }
}
