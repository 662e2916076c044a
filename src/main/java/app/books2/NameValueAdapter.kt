/*
 * Converts an age restriction with a string name and an integer value between JSON and
 * AgeRestrictionFragment.AgeRestriction. The fields may arrive in any order, and if a key repeats,
 * its last value wins.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object NameValueAdapter : Adapter<AgeRestrictionFragment.AgeRestriction> {
  private val RESPONSE_NAMES: List<String> = listOf("name", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AgeRestrictionFragment.AgeRestriction {
    var name: String? = null
    var value: Int? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Both fields are required: if either key is missing, the !! throws a NullPointerException
    // instead of building a partial object.
    return AgeRestrictionFragment.AgeRestriction(
      name = name!!,
      value = value!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: AgeRestrictionFragment.AgeRestriction
  ) {
    // Output order is fixed as name then value, whatever order the input had.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("value")
    IntAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
