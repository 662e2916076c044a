/*
 * Reads and writes the relations object of PublisherQuery, made of three optional objects, books,
 * audiobooks and comicbooks, each with its own adapter. Every field goes through
 * obj(true).nullable(), so a JSON null or an absent field leaves null, and Relations is built
 * without any !! check.
 */
package app.graphql.adapters

import app.queries.PublisherQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object MediaCollectionAdapter : Adapter<PublisherQuery.Relations> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublisherQuery.Relations {
    var books: PublisherQuery.Books? = null
    var audiobooks: PublisherQuery.Audiobooks? = null
    var comicbooks: PublisherQuery.Comicbooks? = null
    while (true) {
      // The index follows the order of RESPONSE_NAMES: 0 is books, 1 is audiobooks, 2 is
      // comicbooks, and anything else ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> books = SourceRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> audiobooks = ProfileRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> comicbooks = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PublisherQuery.Relations(books, audiobooks, comicbooks)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PublisherQuery.Relations,
  ) {
    // All three names are written even when a value is null, so the output carries explicit nulls.
    writer.name("books")
    SourceRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.books)
    writer.name("audiobooks")
    ProfileRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.audiobooks)
    writer.name("comicbooks")
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.comicbooks)
  }

  private val RESPONSE_NAMES = listOf<String>("books", "audiobooks", "comicbooks")
}
