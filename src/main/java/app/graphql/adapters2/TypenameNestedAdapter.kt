/*
 * Reads and writes a Period built from the object's __typename plus a period value that
 * PeriodAdapter parses from the same JSON object after a rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
object TypenameNestedAdapter : Adapter<Period> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Period {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind returns the reader to the start of the current object, so PeriodAdapter sees
        // every field, including __typename.
        reader.rewind()
        val period = PeriodAdapter.fromJson(reader, customScalarAdapters)
        return Period(
            __typename = __typename!!,
            period = period
        )
    }

    /**
     * There is no beginObject or endObject here: the caller wraps this output, and PeriodAdapter's
     * fields land beside __typename.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Period) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PeriodAdapter.toJson(writer, customScalarAdapters, value.period)
    }
}
