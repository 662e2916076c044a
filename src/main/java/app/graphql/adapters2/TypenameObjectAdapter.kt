/*
 * Reads a PlaqueDisplayRules.IndentRules object that carries its own __typename plus fields
 * handled by AudioBookAdapter, all in one flat JSON object. Reading makes two passes over the same
 * object, joined by reader.rewind. Writing puts __typename first and then lets AudioBookAdapter
 * add its fields next to it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypenameObjectAdapter : Adapter<PlaqueDisplayRules.IndentRules> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueDisplayRules.IndentRules {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Goes back to the start of the object so AudioBookAdapter sees every field, not only those
    // left after the typename scan.
    reader.rewind()
    val plaqueIndent = AudioBookAdapter.fromJson(reader, customScalarAdapters)
    return PlaqueDisplayRules.IndentRules(
     __typename = typename!!,
     plaqueIndent=plaqueIndent
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: PlaqueDisplayRules.IndentRules) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AudioBookAdapter.toJson(writer, customScalarAdapters, value.plaqueIndent)
  }
}
