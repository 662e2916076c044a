/*
 * Converts the TRANSITION_LANGUAGE enum to and from its raw string form in GraphQL JSON.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.TRANSITION_LANGUAGE
import json.JsonWriter2

object TransitionLanguageAdapter : Adapter<TRANSITION_LANGUAGE> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TRANSITION_LANGUAGE {
        // A null token throws at the !!; the string itself is resolved by fromRawValue.
        return TRANSITION_LANGUAGE.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: TRANSITION_LANGUAGE
    ) {
        // Writes rawValue, the same string fromJson accepts, so a value round-trips unchanged.
        writer.value(value.rawValue)
    }
}
