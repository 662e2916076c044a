/*
 * Maps each ProgressSource to a string and back, and the two methods invert each other for all six
 * constants; unlike the consumption converter, this is a class that needs an instance.
 */
package app.sync.reading

import com.lanvivan.data.sync.reading.ProgressSource
import com.lanvivan.data.sync.reading.ProgressSource.CARD
import com.lanvivan.data.sync.reading.ProgressSource.LOCAL_CONSUMPTION
import com.lanvivan.data.sync.reading.ProgressSource.LOCAL_GQL
import com.lanvivan.data.sync.reading.ProgressSource.LOCAL_SYNTHESIS
import com.lanvivan.data.sync.reading.ProgressSource.REMOTE_GQL
import com.lanvivan.data.sync.reading.ProgressSource.SYNC

class ProgressSourceConverter {
    fun toValue(source: ProgressSource): String {
        return when (source) {
            // SYNC is written as "remote_sync", not its own name, so the string cannot be derived
            // from the constant name.
            SYNC -> "remote_sync"
            LOCAL_SYNTHESIS -> "local_synthesis"
            LOCAL_CONSUMPTION -> "local_consumption"
            LOCAL_GQL -> "local_gql"
            CARD -> "card"
            REMOTE_GQL -> "remote_gql"
        }
    }

    /**
     * Only the six exact strings produced by toValue are accepted; any other value, including a
     * different case, throws IllegalArgumentException.
     */
    fun fromValue(value: String): ProgressSource {
        return when (value) {
            "remote_sync" -> SYNC
            "local_synthesis" -> LOCAL_SYNTHESIS
            "local_consumption" -> LOCAL_CONSUMPTION
            "local_gql" -> LOCAL_GQL
            "card" -> CARD
            "remote_gql" -> REMOTE_GQL
            else -> throw IllegalArgumentException("Unknown progress source value '$value'")
        }
    }
}
