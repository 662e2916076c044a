package plus.request

import app.graphql.input2.LocationInput
import geo.GeoLocationProvider

internal class GeoLocationInputFactory(private val geoLocationProvider: GeoLocationProvider) {

    /**
     * Always returns null, so requests never carry a location, even though the provider is asked
     * for one.
     */
    fun createInput(): LocationInput? {
        geoLocationProvider.getGeoLocation()
        // No location input is built from the location read.
        return null
    }
}
