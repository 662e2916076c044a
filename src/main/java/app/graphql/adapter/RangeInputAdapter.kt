/*
 * Writes a CfiInput range as two required string fields, end and then start, in alphabetical
 * order. It cannot be read back, because fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.input.CfiInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object RangeInputAdapter: Adapter<CfiInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfiInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CfiInput) {

        // There is no beginObject or endObject here: the caller opens the object, and this adapter
        // only adds the two pairs.
        writer.run {
            name("end")
            StringAdapter.toJson(writer, customScalarAdapters,value.end)
            name("start")
            StringAdapter.toJson(writer, customScalarAdapters,value.start)

        }
    }
}
