/*
 * Converts an author fragment between JSON and AuthorFragmentModels.Author by reading __typename
 * itself and handing the whole object to AuthorAdapter. Both directions work inside one object
 * that the caller has already opened, so the author's fields and __typename end up side by side.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object AuthorFragmentAdapter : Adapter<AuthorFragmentModels.Author> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorFragmentModels.Author {
    var __typename: String? = null

    // selectName gives the index of a matched name in RESPONSE_NAMES, and any other result ends
    // the loop, so only __typename is taken here.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    val author = AuthorAdapter.fromJson(reader, customScalarAdapters)

    // If __typename never appeared, !! throws instead of building a partial model.
    return AuthorFragmentModels.Author(
      __typename = __typename!!,
      author = author
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AuthorFragmentModels.Author) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AuthorAdapter.toJson(writer, customScalarAdapters, value.author)
  }
}
