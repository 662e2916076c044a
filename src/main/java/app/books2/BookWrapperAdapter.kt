/*
 * Reads a CurrentPosition object whose fields come from one unconditional fragment. The typename
 * is scanned first, then the reader is rewound and PageViewAdapter parses the same object. toJson
 * writes the typename followed by the fragment's fields in that same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookWrapperAdapter : Adapter<ComicBookSyncItem.CurrentPosition> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookSyncItem.CurrentPosition {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read again from the start of the same object
    reader.rewind()
    // No type check guards this fragment, so it is read for every typename.
    val comicDocumentPosition = PageViewAdapter.fromJson(reader, customScalarAdapters)

    return ComicBookSyncItem.CurrentPosition(
        __typename = __typename!!,
        comicDocumentPosition = comicDocumentPosition
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: ComicBookSyncItem.CurrentPosition) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PageViewAdapter.toJson(writer, customScalarAdapters, value.comicDocumentPosition)
  }
}
