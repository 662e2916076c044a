/*
 * Converts ComicBookQuery's data object to and from JSON. Its one required "comicBook" field is
 * handled by TypenameFragmentAdapter4 through a buffered object wrapper.
 */
package app.graphql.adapters

import app.queries.ComicBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ComicBookAdapter : Adapter<ComicBookQuery.Data> {
  val RESPONSE_NAMES = listOf("comicBook")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookQuery.Data {
    var comicBook_: ComicBookQuery.ComicBook? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so TypenameFragmentAdapter4 can rewind and read it
        // twice: once for __typename and once for the fragment fields.
        0 -> comicBook_ = TypenameFragmentAdapter4.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing "comicBook" field makes the !! throw a NullPointerException. If the field is
    // repeated, the last value read wins.
    return ComicBookQuery.Data(
      comicBook = comicBook_!!
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComicBookQuery.Data
  ) {
    writer.name("comicBook")
    TypenameFragmentAdapter4.obj(true).toJson(writer, customScalarAdapters,
        value.comicBook)
  }
}
