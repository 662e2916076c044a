/*
 * Reads and writes the author object of PersonV2Query, whose books, audiobooks and comicbooks
 * entries are each nullable and each use their own adapter. Every child adapter is wrapped with
 * obj(true), which buffers the child object so that its adapter can rewind and read it more than
 * once.
 */
package app.graphql.adapters

import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object BooksAdapter2 : Adapter<PersonV2Query.Author> {
  private val RESPONSE_NAMES: List<String> = listOf("books", "audiobooks", "comicbooks")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonV2Query.Author {
    var books: PersonV2Query.BooksEntry? = null
    var audiobooks: PersonV2Query.AudiobooksEntry? = null
    var comicbooks: PersonV2Query.ComicbooksEntry? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering is needed because TypenameFragmentAdapter3, used for audiobooks, reads
        // __typename and then calls rewind to read the fragment fields from the same object.
        0 -> books = TypedFieldAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        1 -> audiobooks =
            TypenameFragmentAdapter3.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        2 -> comicbooks =
            TypenameEntryAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return PersonV2Query.Author(
      books = books,
      audiobooks = audiobooks,
      comicbooks = comicbooks,
    )
  }

  /**
   * All three names are written even when an entry is null, so the output holds each key with a
   * null value rather than leaving it out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonV2Query.Author) {
    writer.name("books")
    TypedFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.books)
    writer.name("audiobooks")
    TypenameFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.audiobooks)
    writer.name("comicbooks")
    TypenameEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.comicbooks)
  }
}
