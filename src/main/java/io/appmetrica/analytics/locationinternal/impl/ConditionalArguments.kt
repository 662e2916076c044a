/*
 * Pairs an Arguments set with a Precondition of charge types and app states.
 */
package io.appmetrica.analytics.locationinternal.impl

data class ConditionalArguments(
    val precondition: Precondition,
    val arguments: Arguments,
)
