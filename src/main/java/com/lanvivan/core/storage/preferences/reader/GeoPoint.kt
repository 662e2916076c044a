package com.lanvivan.core.storage.preferences.reader

import java.io.Serializable

/**
 * A saved location for the sunrise and sunset night mode: latitude and longitude in degrees.
 */
data class GeoPoint(
    val lat: Double,
    val lng: Double,
) : Serializable
