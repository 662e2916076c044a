/*
 * Plain value pairing an album id with its ordered list of track ids.
 */
package com.lanvivan.core.model

data class MusicAlbum(
    val albumId: String,
    val trackIds: List<String>,
)
