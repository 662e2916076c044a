/*
 * Converts an availability object to SnippetTextBookFragment.Availability and back, in the same
 * shape as the full-text availability but with AgeRestrictionAdapter supplying the second
 * fragment. fromJson reads only __typename in its loop, then hands the rewound reader to
 * SubscriptionsAdapter and then AgeRestrictionAdapter. write emits __typename and then the fields
 * of both fragments, in that order, into one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContentRefAdapter : Adapter<SnippetTextBookFragment.Availability> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetTextBookFragment.Availability {

    var typename: String? = null
    var subscriptionsFragment: SubscriptionsFragment? = null
    var ageRestrictionFragment: AgeRestrictionFragment? = null

    while (true) {
      // RESPONSE_NAMES has one entry, so only case 0 is handled and any other result ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each fragment reads the same object again from its start
    reader.rewind()
    subscriptionsFragment = SubscriptionsAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    // The second rewind is required because SubscriptionsAdapter has already moved the reader through
    // the object.
    ageRestrictionFragment = AgeRestrictionAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws when the object lacks __typename; the two fragments are passed on without
    // a check.
    return SnippetTextBookFragment.Availability(
      __typename = typename!!,
      subscriptionsFragment = subscriptionsFragment,
      ageRestrictionFragment = ageRestrictionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnippetTextBookFragment.Availability) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnippetTextBookFragment.Availability) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SubscriptionsAdapter.toJson(writer, customScalarAdapters, value.subscriptionsFragment)
    AgeRestrictionAdapter.toJson(writer, customScalarAdapters, value.ageRestrictionFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
