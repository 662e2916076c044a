/*
 * Handles the data root of PersonQuery, reading and writing its optional person field through
 * AuthorAdapter.
 */
package app.graphql.adapters

import app.queries.PersonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PersonAdapter : Adapter<PersonQuery.Data> {
    private val RESPONSE_NAMES = listOf(
        "person",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PersonQuery.Data {
        var person: PersonQuery.Person? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the person object, which AuthorAdapter needs because it calls
                // rewind to read that object three times. nullable() passes a JSON null through as
                // null.
                0 -> person = AuthorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // person stays null when the key is absent as well as when its value is null.
        return PersonQuery.Data(
            person = person
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonQuery.Data,
    ) {
        writer.name("person")
        AuthorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.person)
    }
}
