/*
 * Maps the top-level PersonV2Query data, which holds one optional person, to and from
 * PersonV2Query.Data through RelatedItemAdapter.
 */
package app.graphql.adapters

import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PersonWrapperAdapter: Adapter<PersonV2Query.Data> {
  private val RESPONSE_KEYS = listOf("person")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): PersonV2Query.Data {
    var person: PersonV2Query.Person? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(true) buffers the person object before RelatedItemAdapter reads it, which lets that
        // adapter rewind. nullable() maps a JSON null to a null person, the same result as a
        // missing key.
        0 -> person = RelatedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PersonV2Query.Data(
      person = person,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PersonV2Query.Data,
  ) {
    writer.name("person")
    RelatedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.person)
  }
}
