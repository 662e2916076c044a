/*
 * Maps albumId and trackIds to the keys album_id and track_ids, and trackIds defaults to empty.
 */
package com.lanvivan.core.data.remote.model

import json.JsonName

data class MusicAlbumModel(
    @field:JsonName("album_id")
    val albumId: String,
    @field:JsonName("track_ids")
    val trackIds: List<String> = emptyList(),
)
