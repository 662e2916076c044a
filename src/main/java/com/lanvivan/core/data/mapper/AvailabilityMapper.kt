/*
 * Translates between Availability and its string reason code in both directions.
 */
package com.lanvivan.core.data.mapper

import app.book.model.Availability
import com.lanvivan.core.model.UnavailabilityReason

object AvailabilityMapper {

    fun toReasonString(availability: Availability): String? {
        // Only Unavailable carries a reason; Available, and UNKNOWN or any other reason without a
        // code, yield null.
        return when ((availability as? Availability.Unavailable)?.reason) {
            UnavailabilityReason.DEMAND -> "demand"
            UnavailabilityReason.PUSHKIN -> "pushkin"
            UnavailabilityReason.PUBLISHER_RIGHTS -> "publisher_rights"
            UnavailabilityReason.AGE_RATING_RESTRICTION -> "age_rating_restriction"
            UnavailabilityReason.BLOCKED -> "blocked"
            else -> null
        }
    }

    fun toAvailability(reason: String?, isAvailable: Boolean?): Availability {
        return when {
            // The reason is consulted only when isAvailable is not true, so null and false both
            // give Unavailable. An unrecognised or null reason becomes UNKNOWN, which means
            // Unavailable(UNKNOWN) survives a round trip through toReasonString and back.
            isAvailable == true -> Availability.Available
            else -> Availability.Unavailable(
                reason = when (reason) {
                    "demand" -> UnavailabilityReason.DEMAND
                    "pushkin" -> UnavailabilityReason.PUSHKIN
                    "publisher_rights" -> UnavailabilityReason.PUBLISHER_RIGHTS
                    "age_rating_restriction" -> UnavailabilityReason.AGE_RATING_RESTRICTION
                    "blocked" -> UnavailabilityReason.BLOCKED
                    else -> UnavailabilityReason.UNKNOWN
                }
            )
        }
    }
}
