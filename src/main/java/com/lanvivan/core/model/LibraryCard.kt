/*
 * Library reading card for ICard, holding reading position, file details and upload status.
 * ICard's createdAt, isArchived, progressTime, isPrivate and isFinished are read from accessedAt,
 * isInChildLibrary, finishedAt, isHidden and hasNewEpisodes.
 */
package com.lanvivan.core.model

data class LibraryCard(
    override val uuid: String,
    val progress: Int,
    override val state: ICard.State,
    val isHidden: Boolean,
    val isInChildLibrary: Boolean,
    val startedAt: Long,
    val accessedAt: Long,
    val finishedAt: Long,
    val documentUuid: String?,
    val sizeBytes: Long?,
    val chapterUuid: String?,
    val fragment: String?,
    val cfi: String?,
    val currentEpisodeUuid: String?,
    val currentEpisodePosition: Int?,
    val hasNewEpisodes: Boolean,
    val previewFinishedAt: Long,
    val previewFinishedInCycle: String? = null,
    val isUploaded: Boolean?,
    val fileName: String? = null,
) : ICard {
    override val createdAt: Long
        get() = accessedAt
    override val isArchived: Boolean
        get() = isInChildLibrary
    override val progressTime: Long
        get() = finishedAt

    override val isPrivate: Boolean
        get() = isHidden
    override val isFinished: Boolean
        get() = hasNewEpisodes
}
