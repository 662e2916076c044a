/*
 * Decodes PlaqueWidgetGroup.TypedProperties in two passes over one JSON object. The first pass
 * reads only __typename; then the reader is rewound and ContentAlignmentDataAdapter reads the
 * fragment's own fields from that same object, so the reader must support rewind. toJson writes
 * __typename and then lets the fragment adapter write its fields into the same object, so they sit
 * flat beside __typename rather than nested.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameWithNestedAdapter : Adapter<PlaqueWidgetGroup.TypedProperties> {

  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidgetGroup.TypedProperties {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    val result_typedWidgetGroupProperties = ContentAlignmentDataAdapter.fromJson(reader, customScalarAdapters)

    return PlaqueWidgetGroup.TypedProperties(
      __typename = typename!!,
      typedWidgetGroupProperties = result_typedWidgetGroupProperties,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetGroup.TypedProperties) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ContentAlignmentDataAdapter.toJson(writer, customScalarAdapters, value.typedWidgetGroupProperties)
  }
}
