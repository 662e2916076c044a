/*
 * Converts between Android Location and GeoPoint, copying only latitude and longitude.
 */
package com.lanvivan.core.storage.preferences.reader

import android.location.Location

fun Location.toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

fun GeoPoint.toLocation(): Location {
    return Location("gps").also {
        it.latitude = lat
        it.longitude = lng
    }
}
