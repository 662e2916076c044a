/*
 * Converts a person object between JSON and PersonQuery.Person by reading only __typename itself
 * and handing the rest of the same object to two fragment adapters. fromJson scans for __typename,
 * then rewinds the reader before each fragment adapter so both see the object from its first
 * field. toJson writes __typename and lets both fragment adapters write their fields after it into
 * the same object.
 */
package app.graphql.adapters

import app.books2.PersonFragment
import app.books2.AuthorAdapter as PersonFragmentAdapter
import app.books2.SubscriptionPersonFragment
import app.books2.SubscriptionAdapter as SubscriptionPersonFragmentAdapter
import app.queries.PersonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object AuthorAdapter : Adapter<PersonQuery.Person> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PersonQuery.Person {
        var typename: String? = null
        // selectName gives 0 for __typename and any other result ends the scan, so a repeated
        // __typename keeps the last value read.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each fragment adapter reads the same object from its start again
        reader.rewind()
        val personFragment: PersonFragment = PersonFragmentAdapter.fromJson(reader,
                customScalarAdapters)
        reader.rewind()
        val subscriptionPersonFragment: SubscriptionPersonFragment =
                SubscriptionPersonFragmentAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException when the object had no __typename field.
        return PersonQuery.Person(
            __typename = typename!!,
            personFragment = personFragment,
            subscriptionPersonFragment = subscriptionPersonFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonQuery.Person,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PersonFragmentAdapter.toJson(writer, customScalarAdapters, value.personFragment)
        SubscriptionPersonFragmentAdapter.toJson(writer, customScalarAdapters,
                value.subscriptionPersonFragment)
    }
}
