/*
 * Adapts UserLibraryContentFilter for Apollo by storing it as its raw GraphQL string. fromJson
 * resolves the string through fromRawValue, and toJson writes rawValue. LibraryPageInputAdapter
 * uses it for the optional contentFilter field.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.UserLibraryContentFilter
import app.graphql.json.JsonWriter2

internal object UserLibraryContentFilterAdapter : Adapter<UserLibraryContentFilter> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLibraryContentFilter {
        // The !! makes a JSON null throw here. A nullable filter has to be handled by wrapping
        // this adapter, as nullable() does.
        val rawValue = reader.nextString()!!
        return UserLibraryContentFilter.fromRawValue(rawValue)
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UserLibraryContentFilter
    ) {
        // Only the raw string is written, with no object wrapper around it.
        writer.value(value.rawValue)
    }
}
