/*
 * Converts an AgeRestrictionFragment to and from a JSON object with one optional field,
 * ageRestriction, and hands that nested object to NameValueAdapter.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object AgeRestrictionAdapter: Adapter<AgeRestrictionFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgeRestrictionFragment {
    var ageRestriction: AgeRestrictionFragment.AgeRestriction? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is read unbuffered, and a JSON null gives null; if the key never
        // appears, ageRestriction also stays null instead of throwing.
        0 -> ageRestriction = NameValueAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AgeRestrictionFragment(
        ageRestriction
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AgeRestrictionFragment) {
    // The key is written even when the value is null, so the output always carries ageRestriction.
    writer.name("ageRestriction")
    NameValueAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.ageRestriction)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "ageRestriction"
  )
}
