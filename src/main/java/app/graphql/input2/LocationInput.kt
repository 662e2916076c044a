/*
 * Location input whose coordinates, geoId and pin position are each independently optional and
 * default to Absent.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.Optional

data class LocationInput(
  val coordinates: Optional<app.graphql.input2.GeoPointCoordinatesInput?> = Optional.Absent,
  val geoId: Optional<kotlin.Int?> = Optional.Absent,
  val geoPinPosition: Optional<app.graphql.input2.GeoPointPositionInput?> = Optional.Absent,
)
