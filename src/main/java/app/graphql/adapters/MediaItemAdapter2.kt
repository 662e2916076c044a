/*
 * Decodes a page entry of the contents-from-timestamp query, whose concrete kind is given by
 * __typename. The entry is filled with up to four fragment models chosen by that name. fromJson
 * reads __typename first and requires it. For each of the four type names it then tests a match
 * and, on a match, rewinds and lets that fragment's adapter read the whole object. toJson writes
 * __typename and appends the fields of every fragment that is not null into the same object.
 */
package app.graphql.adapters

import app.books2.AudioBookSyncItem
import app.books2.AudioBookSyncItemAdapter
import app.books2.BookDocumentProgressAdapter
import app.books2.BookStateAdapter
import app.books2.ComicBookSyncItem
import app.books2.ReadingProgressAdapter
import app.books2.TextBookSyncItem
import app.books2.TextSerialSyncItem
import app.queries.GetContentsFromTimestampQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

object MediaItemAdapter2 : Adapter<GetContentsFromTimestampQuery.Page> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetContentsFromTimestampQuery.Page {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every fragment check below needs the type name, so a missing __typename stops decoding with
    // an IllegalStateException.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // Each matching fragment re-reads the object from the start.
    var audioBookSyncItem: AudioBookSyncItem? = null
    // evaluate is true when typename is among the listed possible types. For example, typename
    // "TextBook" matches only the second check, so the result has textBookSyncItem set and the
    // other three fragments null.
    if(possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(),
            typename, customScalarAdapters.adapterContext, null)) {
      // An earlier fragment or the __typename scan has already consumed the fields, so the reader
      // must go back to the object's start first.
      reader.rewind()
      audioBookSyncItem = AudioBookSyncItemAdapter.fromJson(reader, customScalarAdapters)
    }
    var textBookSyncItem: TextBookSyncItem? = null
    if(possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(),
            typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      textBookSyncItem = BookStateAdapter.fromJson(reader, customScalarAdapters)
    }

    var textSerialSyncItem: TextSerialSyncItem? = null
    if(possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(),
            typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      textSerialSyncItem = ReadingProgressAdapter.fromJson(reader, customScalarAdapters)
    }

    var comicBookSyncItem: ComicBookSyncItem? = null
    if(possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(),
            typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      comicBookSyncItem = BookDocumentProgressAdapter.fromJson(reader, customScalarAdapters)

    }

    // Arguments are positional, so their order must match the Page constructor: typename, then
    // audio, text book, text serial and comic fragments.
    return GetContentsFromTimestampQuery.Page(
      typename
    ,audioBookSyncItem
    ,textBookSyncItem
    ,textSerialSyncItem
    ,comicBookSyncItem)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetContentsFromTimestampQuery.Page,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Null fragments are skipped, so an unmatched type writes only __typename.
    if(value.audioBookSyncItem !=null ) {
      AudioBookSyncItemAdapter.toJson(writer, customScalarAdapters, value.audioBookSyncItem)
    }

    if(value.textBookSyncItem != null )
      BookStateAdapter.toJson(writer, customScalarAdapters, value.textBookSyncItem)
    if(value.textSerialSyncItem!= null )
      ReadingProgressAdapter.toJson(writer, customScalarAdapters, value.textSerialSyncItem)
    if(value.comicBookSyncItem !=null )
      BookDocumentProgressAdapter.toJson(writer, customScalarAdapters, value.comicBookSyncItem)


  }
}
