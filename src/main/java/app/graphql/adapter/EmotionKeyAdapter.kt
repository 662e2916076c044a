/*
 * Maps the EmotionKey enum to and from its raw JSON string, reading through fromRawValue and
 * writing rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.EmotionKey
import json.JsonWriter2

object EmotionKeyAdapter: Adapter<EmotionKey> {

    /**
     * A JSON null here fails at the !! with a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmotionKey =
        EmotionKey.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: EmotionKey) {
        writer.value(value.rawValue)
    }

}
