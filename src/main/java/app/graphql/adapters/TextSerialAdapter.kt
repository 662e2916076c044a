/*
 * Reads and writes the top-level data of TextSerialQuery. Its one required field, "textSerial", is
 * handed to TypenameAndFeedbackAdapter inside a buffered obj(true) wrapper, the same wrapping used
 * elsewhere here for objects whose adapters must revisit their fields.
 */
package app.graphql.adapters

import app.queries.TextSerialQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object TextSerialAdapter : Adapter<TextSerialQuery.Data> {
    private val RESPONSE_NAMES = listOf("textSerial")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TextSerialQuery.Data {
        var textSerial: TextSerialQuery.TextSerial? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> textSerial = TypenameAndFeedbackAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without "textSerial" throws a NullPointerException here.
        return TextSerialQuery.Data(textSerial!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: TextSerialQuery.Data,
    ) {
        writer.name("textSerial")
        // Uses the same buffered wrapper as on reading, so the braces around the nested object
        // come from obj() and not from TypenameAndFeedbackAdapter.
        TypenameAndFeedbackAdapter.obj(true).toJson(writer, customScalarAdapters,
            value.textSerial)
    }
}
