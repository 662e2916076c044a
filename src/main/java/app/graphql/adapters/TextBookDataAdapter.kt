/*
 * Reads and writes the data of TextBookQuery, whose required textBook object is handed to
 * TypenameWrapperAdapter, which reads __typename and then rewinds to read the same object again as
 * a fragment.
 */
package app.graphql.adapters

import app.queries.TextBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TextBookDataAdapter : Adapter<TextBookQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBookQuery.Data {
    var textBook: TextBookQuery.TextBook? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Built with true as its second argument, since TypenameWrapperAdapter reads the object
        // from its start again with reader.rewind().
        0 -> textBook = TypenameWrapperAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A response without textBook throws NullPointerException.
    return TextBookQuery.Data(textBook!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: TextBookQuery.Data,
  ) {
    writer.name("textBook")
    // Written as a required object, so value.textBook must not be null.
    TypenameWrapperAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.textBook)
  }

  private val RESPONSE_NAMES = listOf<String>("textBook")
}
