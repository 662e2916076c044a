/*
 * Reads an author object as BookFragment.Author in two passes over the same JSON object: first
 * __typename, then AuthorAdapter for personFragment after a rewind. toJson writes __typename and
 * lets AuthorAdapter add its own keys.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypedBookFragmentAdapter : Adapter<BookFragment.Author> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookFragment.Author {
        // __typename field
        var typename: String? = null

        // The loop stops at the first result other than 0; a repeated __typename overwrites the
        // earlier value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // reader.rewind() runs before AuthorAdapter reads the same object, so this order must stay.
        reader.rewind()
        val personFragment = AuthorAdapter.fromJson(reader, customScalarAdapters)

        // Only typename is null-checked; a missing __typename throws NullPointerException.
        return BookFragment.Author(
                typename = typename!!,
                personFragment = personFragment
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookFragment.Author) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        AuthorAdapter.toJson(writer, customScalarAdapters, value.personFragment)
    }
}
