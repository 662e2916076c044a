/*
 * Reads a page of UserGroupedQuotesQuery as one object read twice. The first pass finds
 * __typename, and after rewinding, the second pass lets QuoteTotalAdapter read the fragment
 * fields. The caller must supply a reader that can rewind, such as a buffered obj(true) wrapper.
 */
package app.graphql.adapters

import app.books2.QuoteTotalAdapter
import app.queries.UserGroupedQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameGroupAdapter : Adapter<UserGroupedQuotesQuery.Page> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserGroupedQuotesQuery.Page {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // Unlike the per-type checks in MediaItemAdapter, no type check guards this read, so every
    // page has its fragment read.
    val userGroupedQuoteFragment = QuoteTotalAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required. If the first pass never saw it, !! throws, after the fragment has
    // already been read.
    return UserGroupedQuotesQuery.Page(
      __typename = typename!!,
      userGroupedQuoteFragment = userGroupedQuoteFragment,
    )
  }

  /**
   * Writes __typename and then the fragment's fields into the same object, without opening a
   * nested one.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserGroupedQuotesQuery.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    QuoteTotalAdapter.toJson(writer, customScalarAdapters, value.userGroupedQuoteFragment)
  }
}
