/*
 * Writes a LocationInput as JSON fields, emitting each of coordinates, geoId and geoPinPosition
 * only when its Optional is Present. An Absent field leaves out both its name and its value, while
 * a Present null is written as null. Reading throws an IllegalStateException.
 */
package graphql.adapters

import app.graphql.input2.LocationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public object GeoInputAdapter : Adapter<LocationInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationInput =
      error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationInput,
  ) {
    // present() unwraps the Optional.Present value, and nullable() lets a null location through;
    // obj() wraps LocationAdapter for writing a nested object.
    if (value.coordinates is Optional.Present) {
      writer.name("coordinates")

      LocationAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.coordinates)
    }
    if (value.geoId is Optional.Present) {
      writer.name("geoId")

      // For example, geoId Present(null) writes "geoId": null, while Absent writes nothing.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.geoId)
    }
    if (value.geoPinPosition is Optional.Present) {
      writer.name("geoPinPosition")

      LocationAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.geoPinPosition)
    }
  }
}
