/*
 * Bundles the flushing, location and LBS settings with the location filter used alongside them.
 */
package io.appmetrica.analytics.locationinternal.impl

import io.appmetrica.analytics.locationapi.internal.LocationFilter

data class Arguments(
    val flushingArguments: LocationFlushingArguments,
    val locationArguments: LocationArguments,
    val lbsArguments: LbsArguments,
    val locationFilter: LocationFilter,
)
