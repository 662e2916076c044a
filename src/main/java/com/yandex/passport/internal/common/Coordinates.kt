package com.yandex.passport.internal.common

/** Written from its caller (NetworkInfoProvider): a last known location, in degrees. */
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
)
