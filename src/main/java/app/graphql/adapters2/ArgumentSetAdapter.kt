package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An InSetPredicate names one argument and may carry an int set, a string set, both or neither.
 */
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
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> argName = Adapters.a.fromJson(reader, customScalarAdapters)
        // The set itself may be null, but its elements may not.
        1 -> intSet = Adapters.b(Adapters.a(Adapters.b)).fromJson(reader, customScalarAdapters)
        2 -> stringSet = Adapters.b(Adapters.a(Adapters.a)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only argName is required; either set can be missing from the response.
    return InSetPredicate(argName = argName!!, intSet = intSet, stringSet = stringSet)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InSetPredicate) {
    writer.r2("argName")
    Adapters.a.toJson(writer, customScalarAdapters, value.argName)
    writer.r2("intSet")
    // Both sets are always written, null ones included, so the key set stays fixed whatever is
    // filled in.
    Adapters.b(Adapters.a(Adapters.b)).toJson(writer, customScalarAdapters, value.intSet)
    writer.r2("stringSet")
    Adapters.b(Adapters.a(Adapters.a)).toJson(writer, customScalarAdapters, value.stringSet)
  }
}
