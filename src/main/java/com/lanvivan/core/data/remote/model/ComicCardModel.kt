/*
 * Carries a comic card's state, progress, flags and timestamps as a syncable model, optionally
 * with its comicbook attached.
 */
package com.lanvivan.core.data.remote.model


data class ComicCardModel(
    override val uuid: String,
    val progress: Int,
    val state: String, // STATE_*
    val hidden: Boolean,
    val isInChildLibrary: Boolean,
    override val changesCount: Long,
    val startedAt: Long,
    val accessedAt: Long,
    val finishedAt: Long,
    val previewFinishedAt: Long,
    val previewFinishedInCycle: String?,
    val comicbook: ComicbookModel? = null,
) : SyncableModel {

    companion object {
        const val STATE_PENDING = "pending"
        const val STATE_READING = "reading"
        const val STATE_FINISHED = "finished"

        const val STATE_REMOVED = "removed"
    }

    /**
     * Only the exact STATE_REMOVED string marks removal; any other or unknown state string does
     * not.
     */
    override val isRemoved: Boolean
        get() = state == STATE_REMOVED

    /**
     * Throws if comicbook is null; the card copy placed inside drops its own comicbook so the two
     * don't nest recursively.
     */
    val comicbookWithCard: ComicbookModel
        get() = comicbook!!.copy(comicCard = copy(comicbook = null))

    data class Dto(
        val state: String,
        val progress: Int,
        val hidden: Boolean,
        val isInChildLibrary: Boolean,
    )

}
