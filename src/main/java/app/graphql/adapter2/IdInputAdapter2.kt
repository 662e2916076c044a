/*
 * Serializes an id input object as {"id": ...}. This is a write-only adapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operation.UserOperation as IdInput

object IdInputAdapter2 : Adapter<IdInput> {
    /**
     * Input objects are only ever sent, never read back, so any call to fromJson throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdInput {
        throw IllegalStateException("Input type used in output position")
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdInput) {
        writer.name("id")
        // Only the id is written. No other property of the value is serialized.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
