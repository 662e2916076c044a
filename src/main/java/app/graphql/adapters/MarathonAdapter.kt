/*
 * Parses and writes the top-level data of MarathonQuery, whose only field, marathon, may be null,
 * while MarathonItemAdapter handles the object inside.
 */
package app.graphql.adapters

import app.queries.MarathonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object MarathonAdapter : Adapter<MarathonQuery.Data> {
  private val FIELD_NAMES = listOf<String>("marathon")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarathonQuery.Data {
    var marathon: MarathonQuery.Marathon? = null
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        // obj() adds the start and end of the nested object around MarathonItemAdapter, and
        // nullable() turns a JSON null into a null marathon before that adapter is called.
        0 -> marathon = MarathonItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent marathon key is not an error here, because no !! is applied and the result simply
    // holds null.
    return MarathonQuery.Data(
      marathon = marathon
    )

  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: MarathonQuery.Data
  ) {
    writer.name("marathon")
    MarathonItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.marathon)
  }
}
