/*
 * Reads and writes a QuoteFragment in two passes over the same object: __typename and the book
 * union come from named fields, then the reader is rewound so QuoteAdapter can parse the object
 * again for its own fields. The caller must pass a reader that can rewind, such as one buffered by
 * obj(true).
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object BookFragmentAdapter: Adapter<QuoteFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteFragment {
    var __typename: String? = null
    var book: QuoteFragment.Book? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Buffered so BookUnionAdapter2 can rewind inside the book object for its type-conditioned
        // fragments.
        1 -> book = BookUnionAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields again from the start of the object.
    reader.rewind()
    val quoteWithoutBookFragment = QuoteAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename or book throws NullPointerException at the !! checks.
    return QuoteFragment(
        __typename!!,
        book!!,
        quoteWithoutBookFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("book")
    BookUnionAdapter2.obj(true).toJson(writer, customScalarAdapters, value.book)
    // QuoteAdapter writes its fields into the same object, under no name of its own.
    QuoteAdapter.toJson(writer, customScalarAdapters, value.quoteWithoutBookFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "book"
  )
}
