/*
 * Maps the GraphQL availability fragment onto the core Availability model, translating each schema
 * unavailability reason into the core reason of the same name.
 */
package app.mapper

import app.books2.AvailabilityFragment
import app.book.model.Availability
import com.lanvivan.graphql.schema.type.UnavailabilityReason

fun AvailabilityFragment.OnAvailable.toAvailableStatus(): Availability.Available = Availability.Available

fun AvailabilityFragment.OnUnavailable.toUnavailableReason() =
    Availability.Unavailable(
        reason = when (this.reason) {
            UnavailabilityReason.AGE_RATING_RESTRICTION -> com.lanvivan.core.model.UnavailabilityReason.AGE_RATING_RESTRICTION
            UnavailabilityReason.BLOCKED -> com.lanvivan.core.model.UnavailabilityReason.BLOCKED
            UnavailabilityReason.DEMAND -> com.lanvivan.core.model.UnavailabilityReason.DEMAND
            UnavailabilityReason.PUBLISHER_RIGHTS -> com.lanvivan.core.model.UnavailabilityReason.PUBLISHER_RIGHTS
            UnavailabilityReason.PUSHKIN -> com.lanvivan.core.model.UnavailabilityReason.PUSHKIN
            // The schema's unknown placeholder maps to the core UNKNOWN reason.
            UnavailabilityReason.UNKNOWN__ -> com.lanvivan.core.model.UnavailabilityReason.UNKNOWN
        }
    )

// Falls back to Available when the state is neither available nor unavailable.
fun AvailabilityFragment.toAvailability(): Availability =
    this.state.onAvailable?.toAvailableStatus()
        ?: this.state.onUnavailable?.toUnavailableReason()
        ?: Availability.Available
