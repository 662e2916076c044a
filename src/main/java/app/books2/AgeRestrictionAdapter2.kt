/*
 * Converts the age restriction JSON object to and from AvailabilityFragment.AgeRestriction.
 * fromJson reads the fields in any order, and toJson always writes name and then value. The caller
 * opens and closes the enclosing object around both methods.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AgeRestrictionAdapter2 : Adapter<AvailabilityFragment.AgeRestriction> {
  private val RESPONSE_NAMES: List<String> = listOf("name", "value")

  /**
   * Both fields are required: a missing name or value leaves its variable null, and the !! in the
   * return then throws. If a field appears more than once, its last value wins, because each match
   * overwrites the variable.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilityFragment.AgeRestriction {
    var name: String? = null
    var value: Int? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AvailabilityFragment.AgeRestriction(
      name!!,
      value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailabilityFragment.AgeRestriction) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("value")
    IntAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
