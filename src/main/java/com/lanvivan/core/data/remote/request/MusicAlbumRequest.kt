/*
 * Wraps a single audiobook UUID for use as a request payload.
 */
package com.lanvivan.core.data.remote.request

data class MusicAlbumRequest(
    val audiobookUuid: String
)
