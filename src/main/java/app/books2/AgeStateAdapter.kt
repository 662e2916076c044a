/*
 * Maps a JSON object to AvailabilityFragment and back, handing the nested ageRestriction and state
 * objects to their own adapters. fromJson accepts the two fields in any order and builds the
 * fragment only after the loop ends, while toJson always writes ageRestriction and then state.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AgeStateAdapter: Adapter<AvailabilityFragment> {
  /**
   * Each name's index in this list is the branch number that selectName yields in fromJson, so
   * reordering the list means renumbering the when branches too.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "ageRestriction",
    "state"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilityFragment {
    var ageRestriction: AvailabilityFragment.AgeRestriction? = null
    var state: AvailabilityFragment.State? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ageRestriction = AgeRestrictionAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> state = AvailabilityFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // state is required and a response without it throws a NullPointerException at the !!, while
    // an absent or null ageRestriction simply stays null.
    return AvailabilityFragment(
      ageRestriction = ageRestriction,
      state = state!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailabilityFragment) {
    writer.name("ageRestriction")
    AgeRestrictionAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.ageRestriction)
    writer.name("state")
    AvailabilityFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.state)
  }
}
