/*
 * Builds a Location from raw coordinates, tagged with the GPS provider unless another provider is
 * given.
 */
package app.platform

import android.location.Location
import android.location.LocationManager

fun createLocation(latitude: Double, longitude: Double, provider: String = LocationManager.GPS_PROVIDER): Location {
    return Location(provider).apply {
        this.latitude = latitude
        this.longitude = longitude
    }
}
