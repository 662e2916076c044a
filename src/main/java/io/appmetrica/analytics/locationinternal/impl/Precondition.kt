/*
 * Lists the charge types and application states that the precondition holds.
 */
package io.appmetrica.analytics.locationinternal.impl

data class Precondition(
    val chargeTypes: List<*>,
    val appStates: List<*>,
)
