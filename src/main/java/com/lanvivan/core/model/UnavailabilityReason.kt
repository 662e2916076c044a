/*
 * Enumerates reasons content may be unavailable, including an UNKNOWN value.
 */
package com.lanvivan.core.model

enum class UnavailabilityReason {
    AGE_RATING_RESTRICTION,
    BLOCKED,
    DEMAND,
    PUBLISHER_RIGHTS,
    PUSHKIN,
    UNKNOWN;
}
