/*
 * Serializes SeriesItemsParamsInput for requests, writing cursor, order and step only when each is
 * Optional.Present, while fromJson always throws. With all three Absent nothing is written, and
 * the caller's object stays empty.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import app.graphql.input.SeriesItemsParamsInput

object PaginationInputAdapter: Adapter<SeriesItemsParamsInput> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesItemsParamsInput {
     throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesItemsParamsInput
  ) {
    // The Present check comes before writer.name so an Absent field leaves no key without a value.
    // Present(null) still writes the key, and the Nullable adapter then writes a JSON null.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      // nullable() lets Present(null) through as null, and any other order is written as its
      // rawValue. For example, cursor Present("c"), order Absent and step Present(null) give
      // "cursor":"c","step":null.
      SeriesOrderAdapter.nullable().optional().toJson(writer,
          customScalarAdapters, value.order)
    }
    if (value.step is Optional.Present) {
      writer.name("step")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.step)
    }
  }
}
