/*
 * Reads and writes AuthorFragmentModels as an object with one required narrators array, each of
 * whose elements AuthorFragmentAdapter handles.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object NarratorsAdapter : Adapter<AuthorFragmentModels> {
  private val RESPONSE_NAMES: List<String> = listOf("narrators")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorFragmentModels {
    var narrators: List<AuthorFragmentModels.Author>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array, so an empty array yields an empty list. obj(true) asks for
        // each element object to be buffered before its adapter reads it.
        0 -> narrators = AuthorFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent narrators key throws NullPointerException here.
    return AuthorFragmentModels(
        narrators = narrators!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: AuthorFragmentModels) {
    writer.name("narrators")
    AuthorFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.narrators)
  }
}
