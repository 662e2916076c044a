/*
 * Parses a ComicBookQuery.ComicBook in two passes over one JSON object. It first takes __typename,
 * then rewinds so LibraryItemAdapter can read the fragment's fields from the same object. Writing
 * puts __typename and the fragment's fields into that one object. ComicBookAdapter passes a
 * buffered reader through obj(true), which makes the rewind possible there.
 */
package app.graphql.adapters

import app.books2.LibraryItemAdapter
import app.queries.ComicBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter4 : Adapter<ComicBookQuery.ComicBook> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ComicBookQuery.ComicBook {
    var __typename: String? = null
    // The first pass only assigns __typename, and the loop exits once selectName no longer returns
    // 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // This runs after the rewind, so LibraryItemAdapter starts at the first field of the object,
    // including __typename.
    val fullComicBookFragment = LibraryItemAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required; if it is missing, the !! throws a NullPointerException after the
    // fragment has been read.
    return ComicBookQuery.ComicBook(
      __typename = __typename!!,
      fullComicBookFragment = fullComicBookFragment
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComicBookQuery.ComicBook
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written without a name of their own, merging them into the same object
    // right after __typename.
    LibraryItemAdapter.toJson(writer, customScalarAdapters, value.fullComicBookFragment)
  }
}
