/*
 * Reads and writes ActionType as its raw string for Apollo: decoding goes through the enum's
 * safeValueOf, and encoding goes through write.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.ActionType
import json.JsonWriter2

/**
 * Converts the ActionType enum to and from its raw string form.
 */
object ActionTypeEnumAdapter : Adapter<ActionType> {
    /**
     * A JSON null makes !! throw NullPointerException instead of producing a value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionType =
        ActionType.safeValueOf(reader.nextString()!!)

    /**
     * This only delegates to write, so both paths emit the same rawValue.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ActionType) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ActionType) {
        writer.value(value.rawValue)
    }
}
