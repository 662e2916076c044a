/*
 * Converts one search hit of SearchQuery between JSON and objects. fromJson takes __typename,
 * rewinds, and lets the adapter for that type read the same object into one fragment field. toJson
 * writes __typename and then the fields of each non-null fragment straight into the hit's object,
 * without a nested key.
 */
package app.graphql.adapters

import app.books2.AuthorAdapter
import app.books2.AuthorAdapter3
import app.books2.BookAdapter4
import app.books2.BookDetailsAdapter4
import app.books2.BookResponseAdapter
import app.books2.BookWrapperAdapter2
import app.books2.SearchSnippetTextSerialAdapter
import app.books2.SeriesAdapter2
import app.books2.TopicAdapter
import app.books2.UserProfileAdapter
import app.queries.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * One search hit: reads __typename, then rewinds the (buffered) object once for the fragment
 * whose type condition matches it. The other fragment fields stay null; a type not listed here
 * leaves all of them null.
 */
object PageInfoAdapter : Adapter<SearchQuery.Page> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Page {
    var typename: String? = null
    // Only __typename is listed, so the loop ends once selectName returns anything but 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A hit without __typename fails here with an IllegalStateException carrying this message,
    // before any fragment is read.
    checkNotNull(typename) { "__typename was not found" }
    // Rewinding sends the reader back to the object's first field, so the chosen fragment adapter
    // sees every field, __typename included.
    reader.rewind()
    // Each argument compares typename with one literal, so at most one fragment adapter consumes
    // the rewound reader. For "Person", AuthorAdapter fills personFragment and the other nine stay
    // null.
    return SearchQuery.Page(
      __typename = typename,
      searchSnippetAudioBookFragment = if (typename == "AudioBook") BookResponseAdapter.fromJson(reader, customScalarAdapters) else null,
      searchSnippetTextBookFragment = if (typename == "TextBook") BookAdapter4.fromJson(reader, customScalarAdapters) else null,
      searchSnippetComicBookFragment = if (typename == "ComicBook") BookWrapperAdapter2.fromJson(reader, customScalarAdapters) else null,
      searchSnippetTextSerialFragment = if (typename == "TextSerial") SearchSnippetTextSerialAdapter.fromJson(reader, customScalarAdapters) else null,
      bookshelfFragment = if (typename == "Bookshelf") SeriesAdapter2.fromJson(reader, customScalarAdapters) else null,
      personFragment = if (typename == "Person") AuthorAdapter.fromJson(reader, customScalarAdapters) else null,
      publisherFragment = if (typename == "Publisher") AuthorAdapter3.fromJson(reader, customScalarAdapters) else null,
      seriesFragment = if (typename == "Series") BookDetailsAdapter4.fromJson(reader, customScalarAdapters) else null,
      topicFragment = if (typename == "Topic") TopicAdapter.fromJson(reader, customScalarAdapters) else null,
      userFragment = if (typename == "User") UserProfileAdapter.fromJson(reader, customScalarAdapters) else null,
    )
  }

  /**
   * Fragments to write are chosen by nullness, not by __typename, and each non-null one adds its
   * fields to the same object.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // For a hit read as an "AudioBook", only this line writes anything after __typename.
    value.searchSnippetAudioBookFragment?.let { BookResponseAdapter.toJson(writer, customScalarAdapters, it) }
    value.searchSnippetTextBookFragment?.let { BookAdapter4.toJson(writer, customScalarAdapters, it) }
    value.searchSnippetComicBookFragment?.let { BookWrapperAdapter2.toJson(writer, customScalarAdapters, it) }
    value.searchSnippetTextSerialFragment?.let { SearchSnippetTextSerialAdapter.toJson(writer, customScalarAdapters, it) }
    value.bookshelfFragment?.let { SeriesAdapter2.toJson(writer, customScalarAdapters, it) }
    value.personFragment?.let { AuthorAdapter.toJson(writer, customScalarAdapters, it) }
    value.publisherFragment?.let { AuthorAdapter3.toJson(writer, customScalarAdapters, it) }
    value.seriesFragment?.let { BookDetailsAdapter4.toJson(writer, customScalarAdapters, it) }
    value.topicFragment?.let { TopicAdapter.toJson(writer, customScalarAdapters, it) }
    value.userFragment?.let { UserProfileAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
