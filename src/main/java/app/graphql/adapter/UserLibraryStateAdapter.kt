/*
 * Adapts UserLibraryState for Apollo as its raw GraphQL string. LibraryPageInputAdapter uses it to
 * write the required state field. fromJson resolves strings through fromRawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.UserLibraryState
import app.graphql.json.JsonWriter2

internal object UserLibraryStateAdapter : Adapter<UserLibraryState> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLibraryState {
        // The !! throws on a JSON null, because state is read as a non-null enum.
        val rawValue = reader.nextString()!!
        return UserLibraryState.fromRawValue(rawValue)
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UserLibraryState
    ) {
        // The state goes out as its rawValue string.
        writer.value(value.rawValue)
    }
}
