package com.yandex.plus.home.api.location

/** Written from its callers: a point on the map, in degrees. */
public data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
)
