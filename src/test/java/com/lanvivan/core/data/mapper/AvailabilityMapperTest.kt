/*
 * Checks AvailabilityMapper in both directions between Availability and its wire form, which is a
 * reason string plus an isAvailable flag.
 */
package com.lanvivan.core.data.mapper

import app.book.model.Availability
import com.lanvivan.core.model.UnavailabilityReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AvailabilityMapperTest {

    @Test
    fun `every reason with a wire string comes back as itself`() {
        // UNKNOWN is skipped because it has no wire string; every other reason must survive
        // toReasonString followed by toAvailability.
        UnavailabilityReason.values().filter { it != UnavailabilityReason.UNKNOWN }.forEach { reason ->
            val wire = AvailabilityMapper.toReasonString(Availability.Unavailable(reason))
            assertEquals(Availability.Unavailable(reason), AvailabilityMapper.toAvailability(wire, isAvailable = false))
        }
    }

    @Test
    fun `only an explicit true is available, and an unknown reason falls back to UNKNOWN`() {
        // isAvailable true wins even when a reason string is present, and a null flag counts as
        // not available.
        assertEquals(Availability.Available, AvailabilityMapper.toAvailability("blocked", isAvailable = true))
        assertEquals(Availability.Unavailable(UnavailabilityReason.UNKNOWN), AvailabilityMapper.toAvailability(null, isAvailable = null))
        // A string that is no reason's wire form maps to UNKNOWN instead of failing.
        assertEquals(Availability.Unavailable(UnavailabilityReason.UNKNOWN), AvailabilityMapper.toAvailability("region", isAvailable = false))
    }

    @Test
    fun `available and unknown have no wire reason`() {
        // Neither Available nor UNKNOWN produces a reason string, so both serialise as null.
        assertNull(AvailabilityMapper.toReasonString(Availability.Available))
        assertNull(AvailabilityMapper.toReasonString(Availability.Unavailable(UnavailabilityReason.UNKNOWN)))
    }
}
