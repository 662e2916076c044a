/*
 * Builds PlaqueWidgetsLevel.ContentDescription by reading __typename, calling reader.rewind(), and
 * then passing the whole object to TemplatedTextAdapter for the fragment, so the reader must
 * support rewind(). writeFields follows the same order: __typename first, then
 * TemplatedTextAdapter writes into the same object with no field name of its own.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedPlanAdapter : Adapter<PlaqueWidgetsLevel.ContentDescription> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidgetsLevel.ContentDescription {
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // Because rewind returns to the object's first key, this second pass sees __typename too. The
    // fragment result is stored whole, not split into separate fields.
    val plaqueContentDescription = TemplatedTextAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required. If it never appeared, !! throws NullPointerException, but only after
    // the fragment has already been parsed.
    return PlaqueWidgetsLevel.ContentDescription(
            __typename = typename!!,
            plaqueContentDescription = plaqueContentDescription
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetsLevel.ContentDescription) {
    writeFields(writer, customScalarAdapters, value)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetsLevel.ContentDescription) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TemplatedTextAdapter.toJson(writer, customScalarAdapters, value.plaqueContentDescription)
  }
}
