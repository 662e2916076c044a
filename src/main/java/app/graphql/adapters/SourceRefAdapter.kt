package app.graphql.adapters

import app.queries.PublisherQuery.Books
import app.books2.TextbookItemsFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads PublisherQuery Books: it takes "__typename", then parses the whole object with
 * TextbookItemsFragmentAdapter.
 */
object SourceRefAdapter : Adapter<Books> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Books {
    var actual: String? = null
    while(true) {
      // Reading stops at the first name other than "__typename".
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> StringAdapter.fromJson(reader, customScalarAdapters).also { actual = it }
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object
    reader.rewind()
    // After the rewind, TextbookItemsFragmentAdapter sees every field, "__typename" included.
    val d = TextbookItemsFragmentAdapter.fromJson(reader, customScalarAdapters)
    return Books(
      __typename = actual!!,
      textbookItemsFragment = d
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Books) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Books) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are appended flat after "__typename".
    TextbookItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.textbookItemsFragment)
  }
}
