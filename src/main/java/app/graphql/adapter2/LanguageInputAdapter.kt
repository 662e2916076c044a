/*
 * Serializes the language variable of FamilyInviteData for sending; fromJson always throws
 * IllegalStateException because this type only goes out.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operation.FamilyInviteData

object LanguageInputAdapter : Adapter<FamilyInviteData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FamilyInviteData =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: FamilyInviteData
    ) {
        writer.name("language")
        // AnyAdapter writes the value by its runtime type, such as a map, list, string or number,
        // rather than requiring one fixed scalar.
        AnyAdapter.toJson(writer, customScalarAdapters, value.language)

    }
}
