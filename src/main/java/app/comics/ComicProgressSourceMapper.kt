/*
 * Converts each ComicProgressSource to a fixed storage string and back, so a progress source can
 * be kept as text; the string does not always match the enum name, since SYNC is stored as
 * "remote_sync".
 */
package app.comics

import com.lanvivan.data.sync.comic.ComicProgressSource

class ComicProgressSourceMapper {

    fun toStorageValue(source: ComicProgressSource) =
        when (source) {
            ComicProgressSource.SYNC -> "remote_sync"
            ComicProgressSource.LOCAL_SYNTHESIS -> "local_synthesis"
            ComicProgressSource.LOCAL_CONSUMPTION -> "local_consumption"
            ComicProgressSource.LOCAL_GQL -> "local_gql"
            ComicProgressSource.REMOTE_GQL -> "remote_gql"
            ComicProgressSource.CARD -> "card"
        }

    /**
     * Must list the same strings as toStorageValue; any other string, empty included, throws
     * IllegalArgumentException instead of falling back to a default.
     */
    fun fromStorageValue(value: String) =
        when (value) {
            "remote_sync" -> ComicProgressSource.SYNC
            "local_synthesis" -> ComicProgressSource.LOCAL_SYNTHESIS
            "local_consumption" -> ComicProgressSource.LOCAL_CONSUMPTION
            "local_gql" -> ComicProgressSource.LOCAL_GQL
            "remote_gql" -> ComicProgressSource.REMOTE_GQL
            "card" -> ComicProgressSource.CARD
            else -> throw IllegalArgumentException("Unknown progress source value '$value'")
        }
}
