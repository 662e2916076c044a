package plus.request

import app.graphql.input2.LocationInput
import geo.GeoLocationProvider

internal class GeoLocationInputFactory(private val geoLocationProvider: GeoLocationProvider) {

    /**
     * Always returns null, so requests never carry a location, even though a location request is
     * started.
     */
    fun createInput(): LocationInput? {
        geoLocationProvider.requestLocation()
        // No location input is built from the requested location.
        return null
    }
}
