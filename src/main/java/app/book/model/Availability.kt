/*
 * Models whether content can be accessed; the factory maps a boolean to Available or Unavailable.
 */
package app.book.model

import com.lanvivan.core.model.UnavailabilityReason
import java.io.Serializable

sealed class Availability : Serializable {

    data object Available : Availability()

    data object RestrictedByUnknownAccessLevels : Availability()

    data class Unavailable(val reason: UnavailabilityReason = UnavailabilityReason.UNKNOWN) : Availability() {
        override fun toString(): String = "Unavailable(reason=${reason})"
    }

    companion object AvailabilityFactory {
        /**
         * Never yields RestrictedByUnknownAccessLevels; false always gives Unavailable with the
         * UNKNOWN reason.
         */
        fun of(available: Boolean): Availability {
            return if (available) Available else Unavailable(UnavailabilityReason.UNKNOWN)
        }
    }

}
