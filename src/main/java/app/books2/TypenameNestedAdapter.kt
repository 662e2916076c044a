/*
 * Reads and writes ComicBookSnippetFragment.ComicBookRef. fromJson reads __typename from a JSON
 * object and then re-reads the same object with FeaturedWorkAdapter; writing follows the same
 * order into one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameNestedAdapter : Adapter<ComicBookSnippetFragment.ComicBookRef> {
  private val typenameKeys = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookSnippetFragment.ComicBookRef {
    var typename: String? = null
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, FeaturedWorkAdapter would start at the end of the object the loop
    // already drained.
    reader.rewind()
    val snippetBookFragment = FeaturedWorkAdapter.fromJson(reader, customScalarAdapters)

    // typename is required here, so an object without __typename throws.
    return ComicBookSnippetFragment.ComicBookRef(
        typename = typename!!,
        snippetBookFragment = snippetBookFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicBookSnippetFragment.ComicBookRef) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicBookSnippetFragment.ComicBookRef) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // The FeaturedWorkAdapter fields go straight after __typename, inside the object the caller
    // opened.
    FeaturedWorkAdapter.toJson(writer, customScalarAdapters, value.snippetBookFragment)
  }
}
