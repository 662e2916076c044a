package app.graphql.input2

/**
 * GraphQL input for a point on the map, as graphql.adapters.LocationAdapter writes it: latitude,
 * longitude and the accuracy of the fix. The targeting location names it twice, for the device's
 * coordinates and for the pin the user placed.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
)

typealias GeoPointCoordinatesInput = Coordinates

typealias GeoPointPositionInput = Coordinates
