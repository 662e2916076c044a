/*
 * Converts a CfiFragment to and from a JSON object with two string fields, start and end, using
 * StringAdapter for each. fromJson takes the fields in any order, and toJson writes start before
 * end.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object RangeAdapter : Adapter<CfiFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfiFragment {
        var start: String? = null
        var end: String? = null

        // For example, {"end": "b", "start": "a"} sets end, then start, and the loop stops at the
        // object's end.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> start = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> end = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required; a missing one throws NullPointerException at its !!.
        return CfiFragment(
            start = start!!,
            end = end!!,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CfiFragment,
    ) {
        writer.name("start")
        StringAdapter.toJson(writer, customScalarAdapters, value.start)
        writer.name("end")
        StringAdapter.toJson(writer, customScalarAdapters, value.end)
    }

    private val responseNames = listOf("start", "end")
}
