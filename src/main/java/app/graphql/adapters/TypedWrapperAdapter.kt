/*
 * Converts the narrator object of PersonV2Query. __typename is read first, then the reader is
 * rewound and QuotesPageAdapter parses the whole object again into audiobookItemsFragment. toJson
 * writes __typename and then the fragment's fields beside it in the same object.
 */
package app.graphql.adapters

import app.books2.QuotesPageAdapter
import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypedWrapperAdapter : Adapter<PersonV2Query.Narrator> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): PersonV2Query.Narrator {
    var typename: kotlin.String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding resets the reader to the object's first field. A response lacking __typename
    // throws NullPointerException at typename!! only after the fragment has been parsed.
    reader.rewind()
    val audiobookItems = QuotesPageAdapter.fromJson(reader, customScalarAdapters)

    return PersonV2Query.Narrator(
      __typename = typename!!,
      audiobookItemsFragment = audiobookItems
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonV2Query.Narrator) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    QuotesPageAdapter.toJson(writer, customScalarAdapters, value.audiobookItemsFragment)
  }
}
