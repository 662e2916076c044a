/*
 * Writes the language, serviceName and theme variables of a CollectUserContactsQuery in that
 * order; as an input-only adapter, its fromJson always throws IllegalStateException.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operation.CollectUserContactsQuery

object ServiceThemeInputAdapter : Adapter<CollectUserContactsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectUserContactsQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectUserContactsQuery) {
        writer.name("language")
        // language goes through AnyAdapter, so its JSON shape follows the value's runtime type,
        // while serviceName and theme are written as strings.
        AnyAdapter.toJson(writer, customScalarAdapters, value.language)

        writer.name("serviceName")
        StringAdapter.toJson(writer, customScalarAdapters, value.serviceName)

        writer.name("theme")
        StringAdapter.toJson(writer, customScalarAdapters, value.theme)

    }
}
