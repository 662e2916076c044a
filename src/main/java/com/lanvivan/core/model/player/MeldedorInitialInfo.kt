package com.lanvivan.core.model.player

import app.book.model.Audiobook

/**
 * What a smart speaker is asked to play when the audiobook moves to it: the device, the audiobook,
 * its music album with the album's track ids, and the track and position to start from.
 */
data class MeldedorInitialInfo(
    val deviceId: String,
    val audiobook: Audiobook,
    val albumId: String,
    val trackIds: List<String>,
    val trackIndex: Int,
    val trackPositionInMs: Long,
)
