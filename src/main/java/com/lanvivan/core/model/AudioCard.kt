/*
 * Audio playback card for ICard, holding progress, speed and episode position. ICard's createdAt,
 * isArchived, isPrivate, isFinished and progressTime are read from accessedAt, isInChildLibrary,
 * isHidden, hasNewEpisodes and finishedAt.
 */
package com.lanvivan.core.model

/**
 * Only the episode fields, hasNewEpisodes and previewFinishedInCycle have defaults, so every other
 * field must be passed.
 */
data class AudioCard(
    override val uuid: String,
    val progress: Int,
    val speed: Float,
    override val state: ICard.State,
    val isHidden: Boolean,
    val isInChildLibrary: Boolean,
    val startedAt: Long,
    val accessedAt: Long,
    val finishedAt: Long,
    val currentEpisodeUuid: String? = null,
    val currentEpisodePosition: Int? = null,
    val hasNewEpisodes: Boolean = false,
    val previewFinishedAt: Long,
    val previewFinishedInCycle: String? = null,
) : ICard {
    override val createdAt: Long
        get() = accessedAt
    override val isArchived: Boolean
        get() = isInChildLibrary

    override val isPrivate: Boolean
        get() = isHidden
    override val isFinished: Boolean
        get() = hasNewEpisodes
    override val progressTime: Long
        get() = finishedAt
}
