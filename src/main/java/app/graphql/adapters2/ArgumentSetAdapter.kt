/*
 * Converts an InSetPredicate to and from its JSON object form. fromJson reads fields in whatever
 * order they arrive, matching each name against its position in RESPONSE_NAMES, and toJson writes
 * the same three fields back in a fixed order. argName is required, while either set may be null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters2.PlaquePredicate.InSetPredicate

object ArgumentSetAdapter : Adapter<InSetPredicate> {
  private val RESPONSE_NAMES = listOf(
    "argName",
    "intSet",
    "stringSet"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InSetPredicate {
    var argName: String? = null
    var intSet: List<Int>? = null
    var stringSet: List<String>? = null
    loop@ while (true) {
      // selectName gives the index of the next field name within RESPONSE_NAMES. Index 0 reads
      // argName, 1 reads intSet and 2 reads stringSet. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> argName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> intSet = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        2 -> stringSet = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If argName never appeared, !! throws here. An absent intSet or stringSet stays null and is
    // passed through as is.
    return InSetPredicate(argName = argName!!, intSet = intSet, stringSet = stringSet)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InSetPredicate) {
    writer.name("argName")
    StringAdapter.toJson(writer, customScalarAdapters, value.argName)
    writer.name("intSet")
    IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.intSet)
    writer.name("stringSet")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.stringSet)
  }
}
