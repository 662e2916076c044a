/*
 * Converts the Person object of PersonV2Query: a __typename string, a required relations object
 * read by BookCreditsAdapter, and an optional person fragment whose fields sit directly in the
 * same JSON object. fromJson first reads the two named fields. Then, if the includePerson variable
 * evaluates to true, it rewinds and lets PersonAdapter read the object a second time. writeValue
 * mirrors this and appends the fragment fields only when a fragment is present.
 */
package app.graphql.adapters

import app.books2.FullPersonFragment
import app.books2.PersonAdapter
import app.queries.PersonV2Query.Person
import app.queries.PersonV2Query.Relations
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.variable

object RelatedItemAdapter : Adapter<Person> {
    private val RESPONSE_NAMES = listOf("__typename", "relations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Person {
        var typename: String? = null
        var relations: Relations? = null
        var fullPersonFragment: FullPersonFragment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> relations = BookCreditsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The person fragment is only read when the includePerson variable is set
        if (variable("includePerson").evaluate(customScalarAdapters.adapterContext.variables(), null, customScalarAdapters.adapterContext, null)) {
            // Rewinding takes the reader back to the start of this object, which the name loop has
            // already consumed, so PersonAdapter can find its own fields. This needs a reader that
            // supports rewind.
            reader.rewind()
            fullPersonFragment = PersonAdapter.fromJson(reader, customScalarAdapters)
        }

        // __typename and relations are required and throw at !! when missing; fullPersonFragment
        // stays null whenever includePerson is false.
        return Person(
                __typename = typename!!,
                relations = relations!!,
                fullPersonFragment = fullPersonFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Person) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Person) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("relations")
        BookCreditsAdapter.obj().toJson(writer, customScalarAdapters, value.relations)
        val collectionPerson = value.fullPersonFragment
        if (collectionPerson != null) {
            // No name is written first: PersonAdapter adds its fields to the object already open
            // for __typename and relations.
            PersonAdapter.toJson(writer, customScalarAdapters, collectionPerson)
        }
    }

}
