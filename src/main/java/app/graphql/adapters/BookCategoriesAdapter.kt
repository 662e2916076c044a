/*
 * Converts the JSON object holding a translator's book, audiobook and comic book entries into
 * PersonV2Query.Translator and back. fromJson pulls names from the reader one at a time and hands
 * each value to the matching entry adapter. toJson writes the three fields in a fixed order
 * through the same adapters. Every field is optional, so a missing key and an explicit null both
 * leave that entry null.
 */
package app.graphql.adapters

import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object BookCategoriesAdapter : Adapter<PersonV2Query.Translator> {
  /**
   * Each position here is the index that selectName returns, so this list's order must match the
   * when branches in fromJson: 0 is books, 1 is audiobooks and 2 is comicbooks.
   */
  private val RESPONSE_NAMES: List<String> = listOf("books", "audiobooks", "comicbooks")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonV2Query.Translator {
    var books: PersonV2Query.TranslatorBooksEntry? = null
    var audiobooks: PersonV2Query.AudiobooksAltEntry? = null
    var comicbooks: PersonV2Query.TranslatorComicbooksEntry? = null
    loop@ while (true) {
      val __name = reader.selectName(RESPONSE_NAMES)
      when (__name) {
        0 -> books =
            TypedEdgeAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        1 -> audiobooks =
            TypedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> comicbooks =
            TypenameNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PersonV2Query.Translator(
      books = books,
      audiobooks = audiobooks,
      comicbooks = comicbooks
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonV2Query.Translator
  ) {
    writer.name("books")
    TypedEdgeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.books)
    writer.name("audiobooks")
    TypedFragmentAdapter.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.audiobooks)
    writer.name("comicbooks")
    TypenameNodeAdapter.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.comicbooks)
  }
}
