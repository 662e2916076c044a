/*
 * Serializes LanguageInput as a request input and refuses to parse it.
 */
package app.graphql.adapter2

import app.graphql.operation2.LanguageInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object LanguageInputAdapter2 : com.apollographql.apollo3.api.Adapter<LanguageInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageInput {
        // Any attempt to read this type from a response throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LanguageInput) {
        // No object is opened here; the key is written into whatever object the caller has begun.
        writer.name("language")
        // Only the language field is written; it uses AnyAdapter.
        AnyAdapter.toJson(writer, customScalarAdapters, value.language)
    }
}
