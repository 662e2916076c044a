/*
 * Reads and writes SectionQuery.Data, whose required section field is handed to
 * SectionDataAdapter.
 */
package app.graphql.adapters

import app.queries.SectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SectionFieldAdapter : Adapter<SectionQuery.Data> {
  private val RESPONSE_NAMES = listOf("section")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SectionQuery.Data {
    var section: SectionQuery.Section? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the section object in memory, so SectionDataAdapter can rewind it
        // after reading __typename.
        0 -> section = SectionDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing section makes !! throw a NullPointerException.
    return SectionQuery.Data(
        section = section!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionQuery.Data) {
    writer.name("section")
    SectionDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.section)

  }
}
