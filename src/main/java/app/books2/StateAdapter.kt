/*
 * Converts FullComicBookFragment.CurrentPosition, whose JSON object carries __typename alongside
 * the fields that PageViewAdapter reads. fromJson reads __typename, rewinds to the object's start
 * and lets PageViewAdapter parse the same object. toJson writes __typename and then
 * PageViewAdapter's fields, without opening a new object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StateAdapter : Adapter<FullComicBookFragment.CurrentPosition> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullComicBookFragment.CurrentPosition {
    // __typename is required: if it is absent, the variable stays null and the !! in the return
    // throws, even when the fragment fields parse.
    var typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val comicDocumentPosition = PageViewAdapter.fromJson(reader, customScalarAdapters)
    
    return FullComicBookFragment.CurrentPosition(
      typename!!,
      comicDocumentPosition
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FullComicBookFragment.CurrentPosition
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PageViewAdapter.toJson(writer, customScalarAdapters, value.comicDocumentPosition)
  }
}
